/*
 * Asks the package manager whether the device declares a camera or flash system feature.
 */
package com.lanletra.electrode.scanner;

import android.content.Context;

public class CameraUtil {
    public static boolean isCameraPresent(Context context, Camera mode) {
        // BACK, and also null, fall through to the general camera feature.
        return context.getPackageManager().hasSystemFeature((mode == Camera.FRONT ? "android.hardware.camera.front" : "android.hardware.camera"));
    }

    public static boolean isTorchPresent(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
    }

    public static enum Camera {
        FRONT,
        BACK
    }
}
