/*
 * Queues raw sensor images as RawImageTasks on the preview's background thread.
 */
package camera.preview;

import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.os.Handler;

public class RawImageCallback extends FrameProcessor2 {

   public final CameraPreview preview;
   public int frameCounter = 0;

   public RawImageCallback(CameraPreview preview, int maxImages) {
      super(maxImages);
      this.preview = preview;
   }

   @Override
   public void process(Image image, FrameFormat format, CaptureResult capture) {
      Handler background = preview.backgroundHandler;
      Runnable process = new RawImageTask(this, image, format, capture);
      background.post(process);
   }

   @Override
   public boolean isReady() {
      // Accepts only every third call (counter values 0, 3, 6, ...), so two raw images in three
      // are skipped.
      return frameCounter++ % 3 == 0;
   }
}
