/*
 * A picture callback that ignores its data and is shared through INSTANCE, for a takePicture slot
 * whose image is not needed.
 */
package app.media.capture;

import android.hardware.Camera;

public final class EmptyPictureCallback implements Camera.PictureCallback {
    public static final EmptyPictureCallback INSTANCE = new EmptyPictureCallback();

    public EmptyPictureCallback() {

    }

    @Override
    public void onPictureTaken(final byte[] data, final Camera camera) {
        // not used
    }
}
