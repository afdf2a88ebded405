/*
 * Takes YUV preview images from the session and posts each as an ImageTask to the preview's
 * background thread. If that thread is gone the image is closed at once, and because isReady
 * always returns true every image is accepted.
 */
package camera.preview;

import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.os.Handler;

public class ImageCallback extends FrameProcessor2 {

   public final CameraPreview preview;
   public final CameraController controller;

   public ImageCallback(CameraPreview preview, int maxImages, CameraController controller) {
      super(maxImages);
      this.preview = preview;
      this.controller = controller;
   }

   @Override
   public void process(Image image, FrameFormat format, CaptureResult captureResult) {
      Handler background = null;
      background = preview.backgroundHandler;
      if (background != null) {
         Runnable toDisplay = new ImageTask(this, image);
         background.post(toDisplay);
      } else {
         image.close();
      }
   }

   @Override
   public boolean isReady() {
      return true;
   }
}
