/*
 * Fits the camera preview into its CameraPreviewView on the main thread. Once the current camera
 * has a preview size, it builds a scale, centring-translation and rotation matrix and applies it
 * with setTransform. It then stores the visible part of the frame in visibleRegion and sends
 * message 1004. Until a size exists, it re-queues message 1002, whose handling posts a new task,
 * so the work repeats through the handler until the camera is ready.
 */
package camera.preview;

import android.graphics.Point;
import android.graphics.RectF;
import android.view.WindowManager;

import com.talbemex.dms.internal.SdkInitProvider;

public class PreviewTransformTask implements Runnable {
    public final CameraPreviewView preview;

    public PreviewTransformTask(CameraPreviewView preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        Point resolution = null;
        CameraBase camera = CameraBase.current;
        if (camera != null) {
            resolution = camera.getPreviewSize();
        }
        boolean sizeChange = (resolution != null);
        if (sizeChange) {
            int previewWidth = resolution.x;
            int previewHeight = resolution.y;
            preview.transformMatrix.reset();
            WindowManager windowManager = (WindowManager) SdkInitProvider.instance.context.getSystemService("window");
            // getRotation returns 0 to 3, so displayRotation is 0, 90, 180 or 270.
            int displayRotation = windowManager != null ? windowManager.getDefaultDisplay().getRotation() * 90 : 0;
            CameraBase current = CameraBase.current;
            int sensorOrientation;
            if (current != null) {
                sensorOrientation = current.getDisplayOrientation();
            } else {
                sensorOrientation = 0;
            }
            int width = preview.getWidth();
            int height = preview.getHeight();
            // The view rotates by the complement of the display rotation; for example, ROTATION_90
            // gives 270.
            int rotation = (360 - displayRotation) % 360;
            boolean sensorRotated = sensorOrientation == 90 || sensorOrientation == 270;
            boolean viewRotated = rotation == 90 || rotation == 270;

            // Scale the preview so it fills the view, then rotate it to the display orientation.
            float viewWidth = width;
            float alignedWidth = sensorRotated ? previewHeight : previewWidth;
            float widthRatio = viewWidth / alignedWidth;
            float viewHeight = height;
            float alignedHeight = sensorRotated ? previewWidth : previewHeight;
            float heightRatio = viewHeight / alignedHeight;
            // For example, a 1080x2400 view, a 1920x1080 preview and sensor orientation 90 give
            // aligned sizes of 1080x1920 and ratios of 1 and 1.25. That yields scaleX 1.25, scaleY
            // 1 and an x shift of (1080 - 1350) / 2 = -135.
            float maxRatio = Math.max(widthRatio, heightRatio);
            float scaleX = maxRatio / widthRatio;
            float scaleY = maxRatio / heightRatio;
            preview.transformMatrix.setScale(scaleX, scaleY);
            preview.transformMatrix.postTranslate((width - (int) (viewWidth * scaleX)) / 2.0F, (height - (int) (viewHeight * scaleY)) / 2.0F);
            preview.transformMatrix.postRotate(rotation, viewWidth / 2.0F, viewHeight / 2.0F);

            // Visible part of the frame in normalized coordinates, at least 15% on each axis.
            float marginX = (1.0F - alignedWidth / scaleX / (sensorRotated == viewRotated ? previewWidth : previewHeight)) / 2.0F;
            float marginY = (1.0F - alignedHeight / scaleY / (sensorRotated == viewRotated ? previewHeight : previewWidth)) / 2.0F;
            // If less than 15% would remain, the margin becomes 0.425, leaving exactly 0.15
            // centred.
            if (1.0F - marginX * 2.0F < 0.15F) {
                marginX = 0.425F;
            }
            if (1.0F - 2.0F * marginY < 0.15F) {
                marginY = 0.425F;
            }
            preview.visibleRegion = new RectF(marginX, marginY, 1.0F - marginX, 1.0F - marginY);
            preview.setTransform(preview.transformMatrix);
            preview.handler.obtainMessage(1004).sendToTarget();
        } else {
            // Removing first keeps at most one retry pending.
            preview.handler.removeMessages(1002);
            preview.handler.obtainMessage(1002).sendToTarget();
        }
    }
}
