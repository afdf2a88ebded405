/*
 * Goes back to the live preview on click, leaving the reset of the capture state and buttons to
 * the activity's resetCapture.
 */
package app.media.capture;

import android.view.View;

import net.brivovex.ui.job.execute.media.CaptureImageActivity;

public final class StartPreviewListener implements View.OnClickListener {
    public final CaptureImageActivity activity;

    public StartPreviewListener(final CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.resetCapture();
    }
}
