/*
 * Saves a finished video recording. It writes a PNG thumbnail of outputFile into the app's
 * "thumbnails" folder, copies outputFile into a "Videos" folder under the app files directory, and
 * passes both paths to returnResult. It then deletes the recorded file. Thumbnail problems never
 * stop the save, while a failed copy returns without a result.
 */
package app.media.capture;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.ui.job.execute.media.CaptureVideoActivity;

public final class SaveVideoListener implements View.OnClickListener {
    public final CaptureVideoActivity activity;

    public SaveVideoListener(final CaptureVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // thumbnail
        final File thumbnailDir = new File(activity.getFilesDir(), "thumbnails");
        if (!thumbnailDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            thumbnailDir.mkdirs();
        }

        // File names have one-second precision, so two saves within the same second reuse a name
        // and overwrite the earlier file.
        final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());

        final File thumbnail = new File(thumbnailDir.getPath() + File.separator + timestamp + ".png");

        FileOutputStream fos = null;
        try {
            // The PNG file is opened before the thumbnail is made, so when createVideoThumbnail
            // returns null the file is still created but stays empty, and its path is still passed
            // on below.
            fos = new FileOutputStream(thumbnail);

            final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(
                    activity.outputFile.getAbsolutePath(),
                    1); // mini kind
            if (bitmap != null) {
                bitmap.compress(
                        Bitmap.CompressFormat.PNG, 100, fos);
            }
        } catch (final FileNotFoundException fnfe) {
            FieldAgentEventLogger.getInstance().logException(fnfe);
            fnfe.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (final IOException ioe) {
                ioe.printStackTrace();
            }
        }

        final String thumbnailPath = thumbnail.getAbsolutePath();

        // video
        final File dir = new File(activity.getFilesDir(), "Videos");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }

        // A second timestamp is read here, so the video name can differ by one second from the
        // thumbnail name.
        final String videoTimestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());

        final File savedFile = new File(dir.getPath() + File.separator + "VID_" + videoTimestamp +
                ".mp4");

        boolean copied = false;
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(activity.outputFile);
                outputStream = new FileOutputStream(savedFile);
                final byte[] buffer = new byte[1024];
                int len;
                // The copy runs in 1 KB chunks until read returns -1 at end of file; a 2500-byte
                // file takes reads of 1024, 1024 and 452 bytes.
                while ((len = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, len);
                }
                // copied is set only after the whole loop finishes, so a partial copy never lets
                // the outer finally delete the source.
                copied = true;
            } catch (final FileNotFoundException fnfe) {
                FieldAgentEventLogger.getInstance().logException(fnfe);
                fnfe.printStackTrace();
                // This early return sends no result, and outputFile is kept.
                return;
            } catch (final IOException ioe) {
                // Other read or write errors are only printed; no result is sent and outputFile
                // is kept.
                ioe.printStackTrace();
                return;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (final IOException ioe) {
                    ioe.printStackTrace();
                }
            }

            // returnResult runs only after both streams have been closed, so the copy has been
            // fully written when the caller gets its path.
            activity.returnResult(savedFile.getAbsolutePath(), thumbnailPath);
        } finally {
            // Runs on every path, but deletes outputFile only after a complete copy. outputFile is
            // nulled only when the delete succeeds.
            if (copied && activity.outputFile != null && activity.outputFile.exists()) {
                if (activity.outputFile.delete()) {
                    activity.outputFile = null;
                }
            }
        }
    }
}
