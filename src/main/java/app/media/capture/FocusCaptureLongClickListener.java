/*
 * A long press focuses and then shoots. While no image is held, it shows the spinning focus view,
 * disables the capture button and hands off to AutoFocusCaptureCallback. It reaches that callback
 * through camera autofocus, or calls it directly when autofocus is not supported.
 */
package app.media.capture;

import android.view.View;

import net.brivovex.ui.job.execute.media.CaptureImageActivity;

public final class FocusCaptureLongClickListener implements View.OnLongClickListener {
    public final CaptureImageActivity activity;

    public FocusCaptureLongClickListener(final CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View v) {
        if (activity.imagePath == null) {
            activity.updateOrientationLock();
            activity.focusView.setVisibility(View.VISIBLE);
            activity.focusView.setAnimation(activity.createSpinAnimation());
            activity.captureButton.setEnabled(false);
            if (activity.autoFocusSupported) {
                activity.camera.autoFocus(new AutoFocusCaptureCallback(activity));
            } else {
                new AutoFocusCaptureCallback(activity).onAutoFocus(true, activity.camera);
            }
        }
        // Returning true consumes the long press even when an image is already held, so no
        // ordinary click follows it.
        return true;
    }
}
