/*
 * Throws away the current recording on click, leaving all the work to the activity's
 * discardRecording.
 */
package app.media.capture;

import android.view.View;

import net.brivovex.ui.job.execute.media.CaptureVideoActivity;

public final class VideoStartListener implements View.OnClickListener {
    public final CaptureVideoActivity activity;

    public VideoStartListener(final CaptureVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.discardRecording();
    }
}
