/*
 * Stops video recording on click; all recorder and camera handling is left to the activity's
 * stopRecording.
 */
package app.media.capture;

import android.view.View;

import net.brivovex.ui.job.execute.media.CaptureVideoActivity;

public final class RecordingStopListener implements View.OnClickListener {
    public final CaptureVideoActivity activity;

    public RecordingStopListener(final CaptureVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.stopRecording();
    }
}
