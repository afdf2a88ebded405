/*
 * Runs on the preview's background thread: it wraps the image in a Frame and passes it to the
 * controller's pictureCallback while holding the preview lock, then closes the image.
 * processedCount goes up once and down once on both the normal and the IllegalStateException path.
 */
package camera.preview;

import android.media.Image;

public class ImageTask implements Runnable {

   public final ImageCallback callback;
   public final Image image;

   public ImageTask(ImageCallback callback, Image displayFrame) {
      this.callback = callback;
      this.image = displayFrame;
   }

   @Override
   public void run() {
      try {
         callback.processedCount += 1;
         Frame frame = Frame.fromImage(image);
         CameraPreview preview = callback.preview;
         CameraController controller = callback.controller;
         synchronized (preview) {
            if (controller != null) {
               FrameListener listener = controller.pictureCallback;
               if (listener != null) {
                  listener.onFrame(frame);
               }
            }
         }
         image.close();
         --callback.processedCount;
      } catch (IllegalStateException exc) {
         exc.printStackTrace();
         image.close();
         --callback.processedCount;
      }
   }
}
