/*
 * Wraps a native image-watermark library as a scanning reader. The constructor turns config
 * options into settings, loads the native library, and passes a parameter string to
 * nativeInitialize; the returned handle is kept in startTime and must be non-zero. readFrame sets
 * the scan region once, on the first frame. After that it decides for each frame whether to read,
 * and sends the pixels to the raw, packed or planar native entry point. publishResults then turns
 * each native hit into a decoded barcode with a snapshot of the stats map. stop releases the
 * handle, so it must come after every native call.
 */
package com.talbemex.dms.internal.readers.imagereader;

import android.graphics.Point;
import android.graphics.RectF;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.RggbChannelVector;
import android.os.Environment;
import android.util.Rational;

import com.talbemex.dms.R;
import com.talbemex.dms.internal.readers.NativeTalbemexResult;
import com.talbemex.dms.readers.ReaderException;

import camera.preview.CameraBase;
import camera.preview.Frame;
import camera.preview.FrameFormat;
import camera.preview.ImagePlane;
import reader.core.BinaryReaderConfig;
import reader.core.Reader2;
import reader.core.ReaderConfig;
import reader.core.ReaderParams;
import app.detector2.DetectionResults;
import app.scan.reader.BaseReader;
import scan.perfmon.Scheduler;
import scan.perfmon.Task;
import app.scan.payload.ScanConfig;
import app.scan.gs1.DecodedBarcode;
import app.scan.gs1.SimpleDecodedBarcode;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reader wrapper for reading Talbemex Image Watermarks.
 */
public class ReaderTalbemex extends BaseReader {
  /**
   * Unit corner offsets in order around a square, so consecutive points form the polygon's edges;
   * publishResults scales and rotates them about each hit's fine location.
   */
  public static final List<Point> corners =
      Arrays.asList(
          new Point(-1, -1),
          new Point(1, -1),
          new Point(1, 1),
          new Point(-1, 1));

  /**
   * Level of watermark detection to use.
   */
  public enum ReadLevel {
    /**
     * The ordinal is sent to nativeInitialize as the read rate, so constant order matters: Off is
     * 0, Medium 1, High 2.
     */
    Off,
    Medium,
    High
  }

  /**
   * The single symbology this reader registers with the base class.
   */
  public static final Reader2.ImageSymbology[] readerTypes =
      new Reader2.ImageSymbology[]{Reader2.ImageSymbology.Image_Talbemex};
  /**
   * Size of the most recent frame read; publishResults uses it to test whether any read-region
   * corner lies inside the frame.
   */
  public int imageWidth;
  public int imageHeight;
  /**
   * Key blob, user name and password are set only from a BinaryReaderConfig; otherwise they stay
   * null, and %s then writes the text null into the native parameters.
   */
  public byte[] keyBlob;
  public String userName;
  public String password;
  public boolean distanceRead;
  public boolean sparklesEnabled;
  public boolean sparklesDualScale;

  public int readScale;
  public int sparklesScale;
  public int sparklesOverlap;
  public ReadLevel readLevel;
  /**
   * Computed from the first frame read and reused afterwards; publishResults measures each hit's
   * distance from it.
   */
  public Point center;
  public boolean randomBlockEnabled;
  /**
   * Reusable buffers for the color correction matrix (9 entries) and RGGB gains (4 entries),
   * allocated on first need and refilled on each raw frame.
   */
  public float[] transformValues;
  public float[] channelGains;
  public Rational[] transformRationals;
  /**
   * Set to true once a SENSOR_RAW frame arrives; no code here sets it back, so later non-raw
   * frames are not read.
   */
  public boolean useRawSensor;
  public int rawReadSize;
  /**
   * Format of the last frame seen, compared with the next frame's format to detect a change.
   */
  public FrameFormat imageFormat;

  public ReaderTalbemex(int flags, ReaderConfig config, boolean multi)
      throws UnsatisfiedLinkError, SecurityException, ReaderException {
    super("ImageTalbemex", Scheduler.StreamType.Talbemex, flags, config,
        Scheduler.Priority.Medium, readerTypes, multi);

    // Defaults that the config options below may override.
    this.readLevel = ReadLevel.Medium;
    this.distanceRead = true;
    this.center = null;
    this.transformValues = null;
    this.channelGains = null;
    this.transformRationals = null;
    this.useRawSensor = false;
    this.imageFormat = FrameFormat.YUV420;
    updateFlags();

    // A missing level keeps Medium; any value other than the three known ones rejects the whole
    // config.
    if (config != null) {
      final String level = config.values.get("OptionEntry8");
      if (level != null) {
        switch (level) {
          case "OptionValue1": {
            this.readLevel = ReadLevel.Off;
            break;
          }
          case "OptionValue2": {
            this.readLevel = ReadLevel.Medium;
            break;
          }
          case "OptionValue3": {
            this.readLevel = ReadLevel.High;
            break;
          }
          default:
            throw new ReaderException(R.string.error_dms_reader_invalid_parameter);
        }
      }
    }

    // Credentials come only from the binary variant of the config.
    if (config instanceof BinaryReaderConfig) {
      this.keyBlob = ((BinaryReaderConfig) config).binaryValues.get("OptionEntryKB");
      this.userName = config.values.get("OptionEntryUN");
      this.password = config.values.get("OptionEntryPS");
    }

    {
      // Distance read stays on when the option is absent; when present, only the value "1" keeps
      // it on, so "0" or "yes" turns it off.
      boolean defaultDistanceRead = true;
      if (defaultDistanceRead || config != null) {
        String option = config == null ? null : config.values.get("OptionEntry12");
        if (option != null) {
          defaultDistanceRead = ReaderConfig.matches(config, "OptionEntry12", "1");
        }
      }

      this.distanceRead = defaultDistanceRead;
    }

    // Get the sparkles settings before initializing the reader.
    this.sparklesEnabled = ReaderConfig.matches(config, "OptionEntry11", "1");

    // Get the sdk library settings
    this.readScale = ReaderConfig.getInt(config, "OptionEntry14", 0);
    this.rawReadSize = ReaderConfig.getInt(config, "OptionEntry15", 128);

    // Get the additional sparkles settings
    this.sparklesScale = ReaderConfig.getInt(config, "OptionEntry16", 2);
    this.sparklesOverlap = ReaderConfig.getInt(config, "OptionEntry17", 2);
    this.sparklesDualScale = ReaderConfig.matches(config, "OptionEntry18", "1");
    // Opposite sense to the checks above: random blocks are enabled unless the option is exactly
    // "0", so an absent option means enabled.
    this.randomBlockEnabled = !ReaderConfig.matches(config, "OptionEntry19", "0");

    // When "sparkles" is enabled, turn off full image read and watermark read distance.
    // Otherwise sparkles dual-scale mode is disabled.
    if (this.sparklesEnabled) {
      // Sparkles mode forces whole-image reading and distance reading off, overriding whatever the
      // options said.
      this.readLevel = ReadLevel.Off;
      this.distanceRead = false;
    } else {
      this.sparklesDualScale = false;
    }

    // The library must be loaded before any native method is called; failure surfaces as
    // UnsatisfiedLinkError.
    System.loadLibrary("ImageWatermark");
    try {
      super.start2(16L);
      boolean enableDistanceRead = this.sparklesEnabled ? false : this.distanceRead;
      String outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
      // Builds one key="value" line per setting, each ending in CRLF. For example, distance on,
      // sparkles off and readScale 0 give enableDistanceRead="true", sparkles="false",
      // readScale="0"; randomBlockCount is written as 1 or 0.
      String params =
          String.format(Locale.US,
              "enableDistanceRead=\"%s\"\r\n" +
              "sparkles=\"%s\"\r\n" +
              "readScale=\"%s\"\r\n" +
              "keyUser=\"%s\"\r\n" +
              "keyPass=\"%s\"\r\n" +
              "rawReadSize=\"%d\"\r\n" +
              "randomBlockCount=\"%d\"\r\n" +
              "sparklesScale=\"%d\"\r\n" +
              "sparklesOverlap=\"%d\"\r\n" +
              "outputPath=\"%s\"\r\n" +
              "sparklesDualScale=\"%s\"\r\n",
              Boolean.toString(enableDistanceRead),
              Boolean.toString(this.sparklesEnabled),
              Integer.toString(this.readScale),
              this.userName, this.password,
              this.rawReadSize,
              this.randomBlockEnabled ? 1 : 0,
              this.sparklesScale, this.sparklesOverlap,
              outputPath,
              Boolean.toString(this.sparklesDualScale));
      // The native handle is stored in startTime and passed as the first argument to every later
      // native call.
      this.startTime = nativeInitialize(this.flags, readLevel.ordinal(), params, keyBlob);
    } catch (Exception ex) {
      // Exceptions here are caught and dropped, so the check below is the only signal that
      // initialization failed.
      if (ex.getMessage() == null) {
        ex.toString();
      }
    }

    // A zero handle means no usable native reader, so construction fails with an internal error.
    if (this.startTime == 0L) {
      throw new ReaderException(R.string.error_dms_reader_internal);
    }
  }

  @Override
  public void readFrame(
          DetectionResults results,
          Frame frame,
          int numFrames,
          boolean newState) {
    // Runs only on the first frame after start, so the region is sent to the native side once.
    if (!this.running) {
      if (CameraBase.current != null) {
        this.rotation = CameraBase.current.getDisplayOrientation();
      }
      running = true;

      RectF imageRegion = this.region;

      // The orientation defaults to 90 without a camera and is rounded to quarter turns. The
      // normalized region is then rotated to match. For example, at 90 degrees a region with left
      // 0.1, top 0.2, right 0.5 and bottom 0.6 becomes (0.2, 0.5, 0.6, 0.9). Orientations of 0 or
      // 360 degrees leave it unchanged.
      int rotation = CameraBase.current == null ? 90 : CameraBase.current.getDisplayOrientation();
      switch (Math.round(rotation / 90.0f)) {
        case 1: {
          imageRegion = new RectF(imageRegion.top, 1 - imageRegion.right, imageRegion.bottom,
              1 - imageRegion.left);
          break;
        }
        case 2: {
          imageRegion =
              new RectF(1 - imageRegion.right, 1 - imageRegion.bottom, 1 - imageRegion.left,
                  1 - imageRegion.top);
          break;
        }
        case 3: {
          imageRegion =
              new RectF(1 - imageRegion.bottom, imageRegion.left, 1 - imageRegion.top,
                  imageRegion.right);
        }
      }

      nativeSetImageRegion(this.startTime, imageRegion.left, imageRegion.top, imageRegion.right,
          imageRegion.bottom);
    }

    try {
      // Marks this reader's flags in the shared results for this frame.
      results.count |= this.flags;
      // Cleared every frame so values from an earlier frame are not reported with a new result.
      this.stats.values.clear();

      // In raw mode a frame counts as the same format only if it is SENSOR_RAW; otherwise it must
      // match the previous frame's format.
      boolean sameFormat = useRawSensor ? frame.format == FrameFormat.SENSOR_RAW
          : frame.format == imageFormat;
      // A changed format forces a read, except in raw sensor mode where only raw frames are read
      boolean doRead = sameFormat ? shouldDecode() : !useRawSensor;

      // Recorded before the early return, so a format change triggers only one forced read.
      imageFormat = frame.format;
      // A frame is skipped only when no read is due and the state has not changed.
      if (!doRead && !newState) {
        return;
      }

      Task readTask = new Task(timestamp, Task.TaskKind.Reading);
      NativeTalbemexResult[] nativeResults = null;

      imageWidth = frame.width;
      imageHeight = frame.height;

      // Calculate image center if not already calculated. Assume it doesn't change between frames.
      if (center == null) {
        int frameCenterX = scaleX(imageWidth) + scaleWidth(imageWidth) / 2;
        int frameCenterY = scaleY(imageHeight) + scaleHeight(imageHeight) / 2;
        this.center = new Point(frameCenterX, frameCenterY);
      }

      // The first raw frame switches the reader into raw mode for good.
      if (frame.format == FrameFormat.SENSOR_RAW) {
        this.useRawSensor = true;

        float[] transform = null;
        float[] gains = null;
        // Capture metadata is preferred. Without it, the frame's inverse matrix is passed as the
        // transform and its matrix as the gains, and only if both are present.
        if (frame.captureResult != null) {
          ColorSpaceTransform ccTransform =
                  frame.captureResult.get(CaptureResult.COLOR_CORRECTION_TRANSFORM);
          if (ccTransform != null) {
            if (transformRationals == null) {
              transformRationals = new Rational[9];
            }

            if (transformValues == null) {
              transformValues = new float[9];
            }

            // Copies the 3x3 transform in row-major order, then converts each rational to a float
            // for the native call.
            ccTransform.copyElements(transformRationals, 0);
            for (int i = 0; i < transformRationals.length; i++) {
              transformValues[i] = transformRationals[i].floatValue();
            }

            transform = transformValues;
          }

          RggbChannelVector colorGains = frame.captureResult.get(CaptureResult.COLOR_CORRECTION_GAINS);
          if (colorGains != null) {
            if (channelGains == null) {
              channelGains = new float[4];
            }

            colorGains.copyTo(channelGains, 0);
            gains = channelGains;
          }
        } else if (frame.matrix != null && frame.inverseMatrix != null) {
          transform = frame.inverseMatrix;
          gains = frame.matrix;
        }

        // If the plane data cannot be read, the IllegalStateException leaves nativeResults null,
        // so nothing is published for this frame.
        try {
          ImagePlane[] plane = ((ImagePlane[]) frame.planes);
          nativeResults =
                  nativeReadImageRaw(startTime, plane[0].data, frame.width, frame.height, numFrames, transform,
                          gains);
        } catch (IllegalStateException e) {}
      } else if (!useRawSensor && frame.planes instanceof ImagePlane[]) {
        ImagePlane[] imagePlanes = (ImagePlane[]) frame.planes;
        // Packed formats pass only plane 0 with the buffer width. YUV420P passes all three planes,
        // each with its own row and pixel stride.
        if (frame.format != FrameFormat.YUV420P) {
          nativeResults = nativeReadImage(startTime, mapImageType(frame.format), imagePlanes[0].data,
                      frame.width, frame.height, frame.bufferWidth, numFrames);
        } else {
          nativeResults = nativeReadImagePlanar(startTime, mapImageType(frame.format), imagePlanes[0].data,
                      imagePlanes[1].data, imagePlanes[2].data, frame.width, frame.height, imagePlanes[0].rowStride,
                      imagePlanes[0].pixelStride, imagePlanes[1].rowStride,
                      imagePlanes[1].pixelStride, imagePlanes[2].rowStride, imagePlanes[2].pixelStride, numFrames);
        }
      }

      // recordEvent returns the elapsed read time, which is reported only when featureSeven is
      // set.
      long decodeTime = this.session.recordEvent(readTask);
      if (this.featureSeven) {
        this.stats.values.put("Elapsed_ImageTalbemex", decodeTime);
      }

      Task publishTask = new Task(0L, Task.TaskKind.Buffering);

      publishResults(nativeResults, results);
      this.session.recordEvent(publishTask);
    } catch (Exception ex) {
      if (ex.getMessage() == null) {
        ex.toString();
      }
    }
  }

  /**
   * Publishes each native hit in array order; a null array adds nothing. Each hit needs center to
   * be set, which readFrame does before calling here.
   */
  public final void publishResults(NativeTalbemexResult[] nativeResults, DetectionResults results) {

    if (null != nativeResults) {
      for (NativeTalbemexResult result : nativeResults) {
        {
          final String text = result.mPayloadPath;
          // The decoded flag is true only when mIsPrivate equals exactly 1.
          final boolean valid = (result.mIsPrivate == 1);

          final DecodedBarcode decoded = new SimpleDecodedBarcode(text, valid);

          final double scale = result.mFineScale;
          final double rotation = result.mRotation;
          final int coarseScale = result.mCoarseScale;
          final int centerX = result.mCenterX;
          final int centerY = result.mCenterY;
          final int fineLocationX = result.mFineLocationX;
          final int fineLocationY = result.mFineLocationY;
          // Offset of the hit from the cached center; its squared length is reported without a
          // square root.
          final int dX = center.x - fineLocationX;
          final int dY = center.y - fineLocationY;

          this.stats.values.put("Decode_ImageTalbemex", decoded.symbol.identifier);
          this.stats.values.put("ImageTalbemex_Scale", scale);
          this.stats.values.put("ImageTalbemex_Rotation", rotation);
          this.stats.values.put("DistanceFromCenterSquared", (dX * dX) + (dY * dY));

          List<Point> readRegion = new ArrayList<>();
          // Get PolygonRect converted to Watermark coords
          final int size = (int) (coarseScale * 128.0f / 2.0f * (float) scale);
          for (Point point : corners) {
            int calcX = size * point.x;
            int calcY = size * point.y;

            // Standard rotation by the hit's angle in degrees about the fine location. With
            // rotation 0 and size 192, corner (-1, -1) maps to (fineX - 192, fineY - 192).
            float rotatedX = (float) fineLocationX + (float) (calcX * Math.cos(Math.toRadians(rotation)) - calcY * Math.sin(Math.toRadians(rotation)));
            float rotatedY = (float) fineLocationY + (float) (calcX * Math.sin(Math.toRadians(rotation)) + calcY * Math.cos(Math.toRadians(rotation)));
            Point point1 = new Point((int) rotatedX, (int) rotatedY);

            readRegion.add(point1);
          }

          // ReadRegion is stored only when at least one corner falls inside the frame. Otherwise
          // any region put by an earlier result of the same frame is removed from the map.
          if (containsAnyPoint(imageWidth, imageHeight, readRegion)) {
            this.stats.values.put("ReadRegion", readRegion);
          } else {
            this.stats.values.remove("ReadRegion");
          }

          if (this.featureSeven) {
            this.stats.values.put("Reader", result.mDecoderName);
            this.stats.values.put("ImageTalbemex_CenterX", centerX);
            this.stats.values.put("ImageTalbemex_CenterY", centerY);
            this.stats.values.put("ImageTalbemex_FineScale", scale);
            this.stats.values.put("ImageTalbemex_CoarseScale", coarseScale);
            this.stats.values.put("ImageTalbemex_FineLocationX", fineLocationX);
            this.stats.values.put("ImageTalbemex_FineLocationY", fineLocationY);
          }

          // A shallow copy, so keys put for a later hit in the same frame do not change this
          // result's snapshot.
          final ReaderParams statsClone = new ReaderParams();
          statsClone.values = (HashMap) stats.values.clone();

          // Report whether the decoded payload differs from the previous one
          final ScanConfig holder = this.resultHolder;
          // Compares with the last published payload, which may come from an earlier frame, then
          // replaces it.
          final boolean changed = !decoded.equals(holder.result);
          holder.result = decoded;
          results.addResult(decoded, statsClone, changed);
        }
      }
    }
  }

  private native long nativeInitialize(int flags, int readRate, String parameters, byte[] keyBlob);

  private native NativeTalbemexResult[] nativeReadImage(long reader, int imageType,
                                                        ByteBuffer ybuffer, int yWidth, int yHeight,
                                                        int rowStride, int pixelStride);

  private native NativeTalbemexResult[] nativeReadImagePlanar(long reader, int imageType,
                                                              ByteBuffer yBuffer, ByteBuffer uBuffer,
                                                              ByteBuffer vBuffer, int yWidth, int yHeight,
                                                              int yRowStride, int yPixelStride,
                                                              int uRowStride, int uPixelStride,
                                                              int vRowStride, int vPixelStride,
                                                              int numFrames);

  private native NativeTalbemexResult[] nativeReadImageRaw(long reader, ByteBuffer rawBuffer, int imageWidth, int imageHeight,
                                                            int pixelStride, float[] matrix, float[] gains);

  /**
   * Frees the native reader; after this the handle must not be used.
   */
  private native void nativeUninitialize(long reader);

  /**
   * Takes the normalized region corners after readFrame has rotated them to the frame's
   * orientation.
   */
  private native boolean nativeSetImageRegion(long reader, float x1, float y1, float x2, float y2);

  @Override
  public void stop() {
    // Stops the base reader first, then frees the native handle and zeroes it so no later call
    // carries a freed handle.
    super.stop();
    nativeUninitialize(this.startTime);

    this.startTime = 0L;
  }
}
