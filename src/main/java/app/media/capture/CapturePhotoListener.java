/*
 * Takes a photo at once, without autofocus. It locks the orientation, disables the capture button
 * against repeat taps, fires takePicture with the activity's callbacks, and leaves only the
 * capture button shown while the result is pending.
 */
package app.media.capture;

import android.view.View;

import net.brivovex.ui.job.execute.media.CaptureImageActivity;

public final class CapturePhotoListener implements View.OnClickListener {
    public final CaptureImageActivity activity;

    public CapturePhotoListener(final CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.updateOrientationLock();
        activity.captureButton.setEnabled(false);
        activity.camera.takePicture(
                activity.shutterCallback,
                activity.rawPictureCallback,
                activity.pictureCallback);
        activity.retakeButton.setVisibility(View.GONE);
        activity.captureButton.setVisibility(View.VISIBLE);
        activity.useButton.setVisibility(View.GONE);
    }
}
