/*
 * One plane of image data: a ByteBuffer with its pixel and row strides. The copying constructors
 * put the source into a new direct buffer, while the three-argument form keeps the given buffer.
 */
package camera.preview;

import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ImagePlane {
  public int pixelStride;
  public int rowStride;

  public ByteBuffer data;

  public ImagePlane() {
  }

  /**
   * Null in gives null out. The bytes from position 0 up to the limit are copied into a buffer of
   * full capacity, so any space past the limit stays zero. The source ends at position 0, not at
   * where it was before.
   */
  public final ByteBuffer copyBuffer(ByteBuffer source) {
    ByteBuffer copy = null;

    if (source != null) {
      ((Buffer) source).rewind();
      copy = ByteBuffer.allocateDirect(source.capacity());

      // Cannot overflow, because the copy's capacity is at least the source's limit.
      copy.put(source);
      ((Buffer) copy).rewind();
      ((Buffer) source).rewind();
    }

    return copy;
  }

  public ImagePlane(ImagePlane another) {
    this.data = copyBuffer(another.data);
    this.pixelStride = another.pixelStride;
    this.rowStride = another.rowStride;
  }

  public ImagePlane(Image.Plane plane) {
    this.data = copyBuffer(plane.getBuffer());
    this.pixelStride = plane.getPixelStride();
    this.rowStride = plane.getRowStride();
  }

  public ImagePlane(ByteBuffer data, int pixelStride, int rowStride) {
    this.data = data;
    this.pixelStride = pixelStride;
    this.rowStride = rowStride;
  }
}
