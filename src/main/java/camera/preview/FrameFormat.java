/*
 * Pixel layouts a Frame can carry; fromImage always uses YUV420P.
 */
package camera.preview;

public enum FrameFormat {
  YUV420, ARGB8888, YUV420P, SENSOR_RAW;

  FrameFormat() {
  }
}
