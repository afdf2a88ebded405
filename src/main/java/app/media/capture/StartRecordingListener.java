/*
 * Starts video recording. It switches the UI to state 2, then hands the unlocked camera to a
 * MediaRecorder set up with camcorder audio, camera video, the display orientation and the
 * activity's profile. Output goes to a timestamped .3gp file under the app's movies directory,
 * after which the recorder and a countdown timer start. If prepare fails, the recorder is reset
 * and the UI returns to state 1.
 */
package app.media.capture;

import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.ui.job.execute.media.CaptureVideoActivity;

public final class StartRecordingListener implements View.OnClickListener {
    public final CaptureVideoActivity activity;

    public StartRecordingListener(final CaptureVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.setUiState(2);
        // One recorder is reused across takes and is created only on first use.
        if (activity.mediaRecorder == null) {
            activity.mediaRecorder = new MediaRecorder();
        }

        // The camera must be unlocked before setCamera so the recorder can take it over; the
        // failure path below locks it again.
        activity.camera.unlock();
        activity.mediaRecorder.setCamera(activity.camera);
        activity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        activity.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        activity.mediaRecorder.setOrientationHint(activity.computeDisplayOrientation());
        // setProfile comes after the audio and video sources are set, because MediaRecorder needs
        // the sources first.
        activity.mediaRecorder.setProfile(activity.camcorderProfile);

        final File mediaStorageDir = new File(activity.getExternalFilesDir(Environment
                .DIRECTORY_MOVIES), "Videos");
        if (!mediaStorageDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            mediaStorageDir.mkdirs();
        }
        final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        activity.outputFile = new File(mediaStorageDir.getPath()
                + File.separator + "VID_" + timestamp + ".3gp");
        activity.mediaRecorder.setOutputFile(activity.outputFile.getAbsolutePath());
        activity.mediaRecorder.setPreviewDisplay(activity.surfaceHolder.getSurface());

        try {
            activity.mediaRecorder.prepare();
        } catch (final IllegalStateException | IOException ex) {
            FieldAgentEventLogger.getInstance().logException(ex);
            ex.printStackTrace();
            activity.mediaRecorder.reset();
            // Takes the camera back and returns to the preview state (1).
            activity.camera.lock();
            activity.setUiState(1);
            return;
        }

        activity.mediaRecorder.start();

        // durationMillis is converted here as a count of seconds: 90 gives "01:30", and 0 gives
        // "00:00".
        final String timeText = String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.SECONDS.toMinutes(activity.durationMillis) % 60,
                TimeUnit.SECONDS.toSeconds(activity.durationMillis) % 60);
        activity.updateCountdownText(0L, timeText);

        // A zero duration means no limit, so the start is Long.MAX_VALUE; otherwise the start is
        // the duration plus one second, in milliseconds, so 90 gives 91000.
        final long startTime = activity.durationMillis == 0 ? Long.MAX_VALUE :
                (activity.durationMillis + 1L) * 1000L;

        activity.countDownTimer = new VideoCountdownTimer(activity, startTime, 1000L,
                startTime, timeText).start();
    }
}
