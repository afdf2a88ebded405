/*
 * A shutter callback that does nothing, shared through INSTANCE, for when no shutter action is
 * needed.
 */
package app.media.capture;

import android.hardware.Camera;

public final class EmptyShutterCallback implements Camera.ShutterCallback {
    public static final EmptyShutterCallback INSTANCE = new EmptyShutterCallback();

    public EmptyShutterCallback() {

    }

    @Override
    public void onShutter() {
        // not used
    }
}
