/*
 * Preallocates a single set holding one plane, backed by a direct buffer of the requested size
 * with both strides zero.
 */
package camera.preview;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class PlaneBufferPool {
  public final List<ImagePlane[]> planeSets = new ArrayList<>();

  public PlaneBufferPool(int bufferSize) {
    for (int i = 0; i < 1; i++) {
      ImagePlane[] buffers = new ImagePlane[1];

      for (int j = 0; j < 1; j++) {
        buffers[j] = new ImagePlane(ByteBuffer.allocateDirect(bufferSize), 0, 0);
      }

      planeSets.add(buffers);
    }
  }
}
