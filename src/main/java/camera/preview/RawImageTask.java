/*
 * Copies a raw sensor image into pooled ImagePlane arrays on the background thread, closes the
 * image as soon as the copy is done, and publishes the copy as a SENSOR_RAW Frame in the shared
 * FrameBufferPool. Frames that are displaced or still queued go back to rawPool, so their planes
 * are reused.
 */
package camera.preview;

import android.hardware.camera2.CaptureResult;
import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RawImageTask implements Runnable {

   public final RawImageCallback callback;
   public final Image image;
   public final FrameFormat format;
   public final CaptureResult captureResult;

   public RawImageTask(RawImageCallback callback, Image frame, FrameFormat format, CaptureResult captureResult) {
      this.callback = callback;
      this.image = frame;
      this.format = format;
      this.captureResult = captureResult;
   }

   @Override
   public void run() {
      boolean released = false;
      try {
         callback.processedCount += 1;

         // return any queued frames to the pool
         FrameBufferPool frameBuffer = callback.preview.frameBuffer;
         // Queued frames are drained first so their plane sets are back in the pool before
         // takeRawBuffer runs.
         Frame stale = frameBuffer.frames.poll();
         while (stale != null) {
            callback.preview.recycleFrame(stale);
            stale = frameBuffer.frames.poll();
         }

         Image.Plane[] imagePlanes = image.getPlanes();
         int rawRowStride = imagePlanes[0].getRowStride();
         int w = image.getWidth();
         int h = image.getHeight();
         // Only plane 0's capacity is passed, and it sizes the pool only when the pool is first
         // created.
         int capacity = imagePlanes[0].getBuffer().capacity();
         ImagePlane[] copiedPlanes = CameraPreview.takeRawBuffer(callback.preview, format, capacity);
         // With no free plane set the copy is skipped and no frame is published for this image.
         if (format == FrameFormat.SENSOR_RAW && copiedPlanes != null) {
            for (int i =0; i < imagePlanes.length; ++i) {
               if(copiedPlanes[i] != null) {
                  ImagePlane dstPlane = copiedPlanes[i];
                  Image.Plane srcPlane = imagePlanes[i];
                  ByteBuffer dataBuffer = dstPlane.data;
                  boolean copied = false;
                  // Both buffers are rewound so the whole plane is copied from position 0, and
                  // left at 0 afterwards for later readers.
                  if(dataBuffer != null) {
                     ByteBuffer srcBuffer = srcPlane.getBuffer();
                     ((Buffer) dataBuffer).rewind();
                     ((Buffer) srcBuffer).rewind();
                     dataBuffer.put(srcBuffer);
                     ((Buffer) dataBuffer).rewind();
                     ((Buffer) srcBuffer).rewind();
                     copied = true;
                  }
                  if(!copied) {
                     dstPlane.copyBuffer(srcPlane.getBuffer());
                  }
                  dstPlane.pixelStride = srcPlane.getPixelStride();
                  dstPlane.rowStride = srcPlane.getRowStride();
               } else {
                  // A slot with no plane yet gets a new ImagePlane built from the source plane.
                  copiedPlanes[i] = new ImagePlane(imagePlanes[i]);
               }
            }
         }
         image.close();
         --callback.processedCount;
         // Marks the image as closed so the catch block does not close it or decrement the count a
         // second time.
         released = true;
         if(copiedPlanes != null) {
            // Uses plane 0's row stride for the whole frame.
            Frame frame = new Frame(copiedPlanes, w, h, rawRowStride, FrameFormat.SENSOR_RAW, false);
            frame.captureResult = captureResult;
            synchronized(callback.preview) {
               // Swaps the new frame in under the preview lock, the same lock ImageTask holds
               // while delivering frames, and recycles whatever frame it displaces.
               Frame previous = callback.preview.frameBuffer.exchangeFrame(frame);
               if (previous != null) {
                  callback.preview.recycleFrame(previous);
               }
               Frame shouldEmpty = frameBuffer.frames.poll();
               while (shouldEmpty != null) {
                  callback.preview.recycleFrame(shouldEmpty);
                  shouldEmpty = frameBuffer.frames.poll();
               }
            }
         }
      } catch (IllegalStateException exc) {
         // image closed
         if (!released) {
            image.close();
            --callback.processedCount;
         }
      }
   }
}
