/*
 * A tap focuses without shooting, and only while the capture button is visible; taps are ignored
 * while that button is hidden. The tap starts the spin animation and, if autofocus is supported,
 * asks the camera to focus, with FocusAnimationEndCallback hiding the view when focusing ends.
 */
package app.media.capture;

import android.view.View;

import net.brivovex.ui.job.execute.media.CaptureImageActivity;

public final class FocusClickListener implements View.OnClickListener {
    public final CaptureImageActivity activity;

    public FocusClickListener(final CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.captureButton.getVisibility() == View.VISIBLE) {
            activity.focusView.setVisibility(View.VISIBLE);
            activity.focusView.startAnimation(activity.createSpinAnimation());
            if (activity.autoFocusSupported) {
                try {
                    activity.camera.autoFocus(new FocusAnimationEndCallback(activity));
                } catch (final RuntimeException e) {
                    // autofocus failed; hide the focus indicator
                    activity.focusView.setVisibility(View.GONE);
                }
            }
        }
    }
}
