package com.miroro.sparkdriver.features.takepicture;

import com.miroro.sparkdriver.common.LifecyclePresenter;

/**
 * Base presenter of the camera screens. TakePictureActivity keeps the taken picture, Base64
 * encoded, in pictureBase64 and reports the permission and camera steps; subclasses react to the
 * steps they care about and decide what submitPicture does with the picture.
 */
public abstract class TakePicturePresenter<V> extends LifecyclePresenter<V> {
    public String pictureBase64;

    public void askCameraPermission() {
    }

    public void onCameraResult(int resultCode, boolean bitmapReceived) {
    }

    public void onPermissionDenied() {
    }

    public void onPermissionGranted() {
    }

    public void onDoNotAskAgain() {
    }

    public abstract void submitPicture();
}
