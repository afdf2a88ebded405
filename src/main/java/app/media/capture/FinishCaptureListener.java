/*
 * Turns the captured photo into the final result. It decodes the image at imagePath, shrinks the
 * longer side to resizeTo, rotates the image to the display orientation, saves it as a new JPEG,
 * deletes the unscaled file, and returns the new path together with the metadata. If there is no
 * image, or the save produces no file, the activity finishes as cancelled.
 */
package app.media.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.File;

import app.fieldagent.api.ApiUtils;
import net.brivovex.ui.job.execute.media.CaptureImageActivity;

public final class FinishCaptureListener implements View.OnClickListener {
    public final CaptureImageActivity activity;

    public FinishCaptureListener(final CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        String path = null;
        if (activity.imagePath != null) {
            final int rotation = activity.computeDisplayOrientation();
            Bitmap bmp = BitmapFactory.decodeFile(activity.imagePath);

            final int sizeTo = activity.resizeTo;
            final int w = bmp.getWidth();
            final int h = bmp.getHeight();
            // The aspect ratio is kept with integer math: w 3000, h 4000 and sizeTo 1000 give a
            // width of 3000 * 1000 / 4000 = 750, so the image becomes 750 x 1000.
            if (h > w && h > sizeTo) {
                final int portraitWidth = w * sizeTo / h;
                bmp = Bitmap.createScaledBitmap(bmp, portraitWidth, sizeTo, false);
            } else if (h < w && w > sizeTo) {
                final int landscapeHeight = h * sizeTo / w;
                bmp = Bitmap.createScaledBitmap(bmp, sizeTo, landscapeHeight, false);
            }

            if (rotation != 0) {
                bmp = ApiUtils.rotateBitmap(bmp, activity, rotation, !activity.isBackFacing());
            }
            final File resizeFile = ApiUtils.saveBitmapAsJpeg(bmp, activity);

            if (resizeFile != null && resizeFile.exists()) {
                path = resizeFile.getAbsolutePath();
            }
        }
        // The original file is deleted and imagePath cleared only once a resized file exists, so a
        // failed save leaves the original on disk.
        if (path != null) {
            final File unscaledFile = new File(activity.imagePath);
            if (unscaledFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                unscaledFile.delete();
            }
            activity.imagePath = null;
            final Intent data = new Intent();
            data.putExtra("full_size_path", path);
            data.putExtra("picture_data", activity.metadata.toString());
            activity.setResult(Activity.RESULT_OK, data);
        } else {
            activity.setResult(Activity.RESULT_CANCELED, null);
        }
        activity.finish();
    }
}
