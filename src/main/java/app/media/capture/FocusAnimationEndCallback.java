/*
 * Autofocus callback for a focus tap that takes no picture: whatever the result, it clears the
 * spin animation and hides the focus indicator, which shows that focusing has ended.
 */
package app.media.capture;

import android.hardware.Camera;
import android.view.View;

import net.brivovex.ui.job.execute.media.CaptureImageActivity;

public final class FocusAnimationEndCallback implements Camera.AutoFocusCallback {
    public final CaptureImageActivity activity;

    public FocusAnimationEndCallback(final CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(final boolean success, final Camera camera) {
        activity.focusView.setAnimation(null);
        activity.focusView.setVisibility(View.GONE);
    }
}
