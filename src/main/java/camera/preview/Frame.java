/*
 * Holds one image frame: plane data as an untyped object, plus size, buffer width, pixel format
 * and mirroring, with optional transform matrices and camera metadata. fromImage wraps an Image's
 * planes, and the second constructor swaps the data while keeping every other property of a source
 * frame.
 */
package camera.preview;

import android.hardware.camera2.CaptureResult;
import android.media.Image;

public class Frame {
  public final int width, height, bufferWidth;
  /**
   * ImagePlane[] when built by fromImage.
   */
  public final Object planes;
  public final FrameFormat format;
  public final boolean mirrored;

  public CaptureResult captureResult;

  public float[] matrix;
  public float[] inverseMatrix;

  public Frame(Object data, int width, int height, int bufferWidth, FrameFormat format, boolean mirrored) {
    this.planes = data;
    this.width = width;
    this.height = height;
    this.bufferWidth = bufferWidth;
    this.format = format;
    this.mirrored = mirrored;
  }

  /**
   * Wraps the Image's own ByteBuffers without copying, so the data stays valid only until the
   * Image is closed; bufferWidth is set to the width.
   */
  public static Frame fromImage(Image image) {
    Image.Plane[] imagePlanes = image.getPlanes();
    ImagePlane[] planes = new ImagePlane[imagePlanes.length];

    for (int i = 0; i < imagePlanes.length; i++) {
      Image.Plane plane = imagePlanes[i];

      planes[i] = new ImagePlane(plane.getBuffer(), plane.getPixelStride(), plane.getRowStride());
    }

    return new Frame(planes, image.getWidth(), image.getHeight(), image.getWidth(), FrameFormat.YUV420P, false);
  }

  /**
   * Matrices and capture result are shared by reference, so a change made through one frame shows
   * in the other.
   */
  public Frame(Object data, Frame source) {
    this.planes = data;
    this.width = source.width;
    this.height = source.height;
    this.bufferWidth = source.bufferWidth;
    this.format = source.format;
    this.mirrored = source.mirrored;
    this.matrix = source.matrix;
    this.inverseMatrix = source.inverseMatrix;
    this.captureResult = source.captureResult;
  }
}
