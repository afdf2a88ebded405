/*
 * Stand-in for the camera source of the Google barcode detector (a camera-device class that the
 * scanner's package uses and the tree lacks: Mobile Vision's CameraSource with flash control). It
 * hands the camera work on to com.google.android.gms.vision.CameraSource of play-services-vision,
 * which has no flash control, so the flash mode is only kept here and the torch is not switched.
 * Only the members that the scanner calls.
 */
package com.lanletra.electrode.scanner.google;

import android.content.Context;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;

import java.io.IOException;

public class CameraSource {
    private final com.google.android.gms.vision.CameraSource mCameraSource;
    private String mFlashMode;

    private CameraSource(com.google.android.gms.vision.CameraSource cameraSource) {
        mCameraSource = cameraSource;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        mCameraSource.start(surfaceHolder);
        return this;
    }

    public void stop() {
        mCameraSource.stop();
    }

    public void release() {
        mCameraSource.release();
    }

    public Size getPreviewSize() {
        return mCameraSource.getPreviewSize();
    }

    public String getFlashMode() {
        return mFlashMode;
    }

    public void setFlashMode(String flashMode) {
        mFlashMode = flashMode;
    }

    public void takePicture(final ShutterCallback shutter, final PictureCallback jpeg) {
        mCameraSource.takePicture(new com.google.android.gms.vision.CameraSource.ShutterCallback() {
            @Override
            public void onShutter() {
                shutter.onShutter();
            }
        }, new com.google.android.gms.vision.CameraSource.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data) {
                jpeg.onPictureTaken(data);
            }
        });
    }

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    public static class Builder {
        private final com.google.android.gms.vision.CameraSource.Builder mBuilder;

        public Builder(Context context, Detector<?> detector) {
            mBuilder = new com.google.android.gms.vision.CameraSource.Builder(context, detector);
        }

        public Builder setFacing(int facing) {
            mBuilder.setFacing(facing);
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            mBuilder.setRequestedPreviewSize(width, height);
            return this;
        }

        public Builder setFocusMode(String focusMode) {
            mBuilder.setFocusMode(focusMode);
            return this;
        }

        public Builder setRequestedFps(float fps) {
            mBuilder.setRequestedFps(fps);
            return this;
        }

        public CameraSource build() {
            return new CameraSource(mBuilder.build());
        }
    }
}
