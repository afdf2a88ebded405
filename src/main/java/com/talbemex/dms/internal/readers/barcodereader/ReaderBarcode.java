/*
 * Wraps a native image barcode decoder as a BaseReader. The constructor loads the native library,
 * reads the inverted-read interval, option-entry and read-distance settings from config, creates a
 * native handle in startTime and sends the options to it. readFrame passes each eligible camera
 * frame to one of two native read calls, chosen by plane layout, and parses the returned JSON into
 * ScanResult entries. It formats each entry as a symbology-prefixed string wrapped in a
 * DecodedBarcode and publishes it with a copy of the stats map, unless it repeats a result at an
 * overlapping region in the same frame. stop releases the handle and zeroes it, so the constructor
 * must run before any native read.
 */
package com.talbemex.dms.internal.readers.barcodereader;

import android.graphics.Point;
import android.net.Uri;
import android.util.Patterns;

import com.talbemex.dms.readers.ReaderException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtilsKt;
import camera.preview.CameraBase;
import camera.preview.Frame;
import camera.preview.FrameFormat;
import camera.preview.ImagePlane;
import reader.core.ReaderConfig;
import reader.core.ReaderParams;
import reader.core.Reader2.ImageSymbology;
import reader.core.Reader2.UndefinedSymbology;
import app.detector2.DetectionResults;
import app.scan.reader.BaseReader;
import app.scan.reader.Region;
import app.scan.geometry.BarcodeStub;
import app.scan.geometry.QuadPoints;
import app.scan.geometry.ScanResult;
import scan.perfmon.Scheduler;
import scan.perfmon.Task;
import app.scan.gs1.DecodedBarcode;

public class ReaderBarcode extends BaseReader {
    // Local class members.
    public final Region readRegions;
    /**
     * nativeSetOptions receives the ordinal, so the order here (Near 0, Far 1, Both 2) is what the
     * native side sees; reordering the constants changes the options it applies.
     */
    public enum DistanceRange {Near, Far, Both}

    // Local performance parameters.
    public int invertedReadInterval;
    /**
     * Advanced only inside shouldProcessFrame, and only when invertedReadInterval is positive,
     * because the && short-circuits before the pre-increment.
     */
    public int frameCounter;

    /**
     * Comes from the OptionEntry1 config check in the constructor and is sent to the native side
     * together with the distance range.
     */
    public boolean optionEntryEnabled;

    /**
     * Set once in the constructor from TraditionalBarcodeReadDistance; any value other than Near
     * also moves the reader to a fixed 10 fps priority.
     */
    public DistanceRange distanceRange;

    // Reading offsets and size of the current frame.
    public int offsetX;
    /**
     * The crop origin passed to the native read; readFrame adds it back to each returned corner
     * point before the region is reported.
     */
    public int offsetY;
    /**
     * Width and height of the last read frame, used as the bounds in the ReadRegion check.
     */
    public int pointX;
    public int pointY;

    // The symbologies supported by this reader.
    public static final ImageSymbology[] SUPPORTED_TYPES = {
            ImageSymbology.Image_1D_UPCA,
            ImageSymbology.Image_1D_UPCE,
            ImageSymbology.Image_1D_EAN13,
            ImageSymbology.Image_1D_EAN8,
            ImageSymbology.Image_1D_Code39,
            ImageSymbology.Image_1D_Code128,
            ImageSymbology.Image_1D_DataBar,
            ImageSymbology.Image_1D_DataBar_Expanded,
            ImageSymbology.Image_QRCode,
            ImageSymbology.Image_1D_ITF_GTIN_14,
            ImageSymbology.Image_1D_ITF_Variable,
            ImageSymbology.Image_PDF417
    };

    /**
     * Steps run in this order: base setup, library load, config parsing, priority change, start2,
     * native initialisation, then options. nativeSetOptions needs the handle that nativeInitialize
     * returns.
     */
    public ReaderBarcode(int flags, ReaderConfig config, boolean ignoreTiming) throws UnsatisfiedLinkError, SecurityException, ReaderException {

        super("Barcode",
              Scheduler.StreamType.Barcode,
              flags,
              config,
              Scheduler.Priority.Medium,
              SUPPORTED_TYPES,
              ignoreTiming);

        // Also serves as the reference for the priority decision below, so changing it changes
        // which settings count as non-default.
        DistanceRange defaultDistance = DistanceRange.Near;

        updateFlags();

        // Load the barcode reader and attempt to initialize it. Quit if this doesn't succeed.
        System.loadLibrary("ImageBarcode");

        // Performance tweaks.
        this.optionEntryEnabled = true;
        // Zero disables the inverted read, because shouldProcessFrame returns false unless the
        // interval is positive.
        this.invertedReadInterval = 0;
        this.distanceRange = defaultDistance;
        this.readRegions = new Region();
        this.frameCounter = 0;

        // Pull interval value from config and set it, ignoring errors.
        if (config != null) {
            // A value such as "12" sets the interval to 12. A value such as "abc" throws
            // NumberFormatException and leaves it at 0. Negative numbers parse but act like 0 in
            // shouldProcessFrame.
            String val = config.values.get("InvertedReadInterval");
            if (val != null) {
                Integer etp;
                try {
                    etp = Integer.valueOf(val);
                }
                catch (NumberFormatException e) {
                    etp = null;
                }
                if (etp != null) {
                    this.invertedReadInterval = etp;
                }


            }
        }

        // Pull option entry value from config and set it.
        this.optionEntryEnabled = !ReaderConfig.matches(config, "OptionEntry1", "0");

        // Determine what our distance range parameter should be.
        // Allow user to override barcode distance parameter from config.
        String rangeSetting = "";
        // rangeSetting starts as an empty string, not null, because a switch on a null String
        // throws NullPointerException; a missing key therefore falls through to the default.
        if (config != null) {
            String configured = config.values.get("TraditionalBarcodeReadDistance");
            if (configured != null) rangeSetting = configured;
        }
        // "Distance_FullRange" gives Both and "Distance_Far" gives Far. "Distance_Near", a missing
        // key or any unknown text gives Near.
        switch (rangeSetting) {
            case "Distance_FullRange":
                distanceRange = DistanceRange.Both;
                break;

            case "Distance_Far":
                distanceRange = DistanceRange.Far;
                break;

            case "Distance_Near":
            default:
                distanceRange = defaultDistance;
                break;
        }

        // Change our Priority if the config presses us to.
        if (distanceRange != defaultDistance) {
            // Only Far and Both reach this line, because Near equals the default.
            this.manager = Scheduler.Priority.FixedRate_10fps;
        }

        // Reset the reading offsets.
        offsetX = 0;
        offsetY = 0;

        // Finish common init and start the reader.
        super.start2(16L);
        // The returned handle is passed as the first argument of every later native call and is
        // zeroed again in stop.
        this.startTime = nativeInitialize(this.flags);

        // Apply reader options now.
        nativeSetOptions(this.startTime, optionEntryEnabled, distanceRange.ordinal());
    }

    /**
     * Reads one frame, parses the native JSON and appends each new decoded barcode to results.
     * Nothing is added when the frame is raw sensor data, when shouldDecode fails without compete,
     * when the planes are not ImagePlane[], when the native call returns null, or when the JSON is
     * malformed.
     */
    @Override
    public void readFrame(DetectionResults results, Frame frame, int spinner, boolean compete) {

        // The display orientation is captured on the first call only, when running is still false.
        if (!this.running) {
            if (CameraBase.current != null)
                rotation = CameraBase.current.getDisplayOrientation();
            running = true;
        }

        // This will build the main stats hashmap which the ReaderDelegate will use as a payload.
        stats.values.clear();

        // Raw sensor frames are not read.
        if (frame.format == FrameFormat.SENSOR_RAW) return;

        // Check if we should do the read or not.
        if (!shouldDecode() && !compete) return;

        // The flags are merged before the read, so they are set even if nothing decodes.
        results.count |= this.flags;

        // Times the native read; recordEvent below returns the elapsed value that may be placed in
        // stats.
        Task tEvent = new Task(timestamp, Task.TaskKind.Reading);

        // The size of the image being read is used later; store it.
        pointX = frame.width;
        pointY = frame.height;

        // Compute the reading offsets for this frame.
        offsetX = scaleX(frame.width);
        // Offsets are recomputed from each frame's size. The y offset is then rounded up to an
        // even value: 7 becomes 8, while 6 stays 6.
        offsetY = scaleY(frame.height);
        // Keep y offsets even numbers.
        offsetY = offsetY + offsetY%2;

        // Stays null if the planes are not ImagePlane[]; the parsing block is then skipped and
        // only the buffering event is recorded.
        String data = null;
        Object p0, p1, p2;
        if (frame.planes instanceof ImagePlane[]) {
            ImagePlane[] planes = (ImagePlane[]) frame.planes;
            // Choose desired buffering layout (planar or semiplanar).
            if (frame.format != FrameFormat.YUV420P) {
                // Any format other than YUV420P uses plane 0 alone, with bufferWidth as the row
                // width.
                p0 = planes[0].data;
                data = nativeReadImageSP(startTime, p0, frame.width, frame.height, frame.bufferWidth, offsetX, offsetY, scaleWidth(frame.width), scaleHeight(frame.height), mapImageType(frame.format), shouldProcessFrame(), spinner);
            } else {
                // Planar YUV passes all three planes but only the Y and U strides; the V plane's
                // strides are not passed. Each call to shouldProcessFrame in either branch
                // advances the inverted-read counter.
                p0 = planes[0].data;
                p1 = planes[1].data;
                p2 = planes[2].data;
                data = nativeReadImageP(startTime, p0, p1, p2, frame.width, frame.height, planes[0].rowStride, planes[0].pixelStride, planes[1].rowStride, planes[1].pixelStride, offsetX, offsetY, scaleWidth(frame.width), scaleHeight(frame.height), mapImageType(frame.format), shouldProcessFrame(), spinner);
            }
        }

        final long elapsed = this.session.recordEvent(tEvent);

        // Elapsed read time goes into stats only when featureSeven is set, so it appears in every
        // result copied from stats for this frame.
        if (this.featureSeven) {
            stats.values.put("Elapsed_Barcode", elapsed);
        }

        Task passEvent = new Task(0L, Task.TaskKind.Buffering);

        // Value of data is 'null' when the frame could not be read.
        if (data != null) {
            List<ScanResult> barcodes = new ArrayList<>();
            List<BarcodeStub> stubs = new ArrayList<>();
            JSONObject jsonWrapper;
            JSONArray barcodeContents;
            JSONArray perfContents;
            int frameNumber;
            JSONObject currentBarcode;
            BarcodeStub currentStub;

            // Add current barcode and perf data to list. Return an empty list if decoding fails
            // or if there are no barcodes to decode.
            boolean success = true;
            // The JSON must be an object with a "barcodes" array, a "perfdata" array and an int
            // "frame". If any of these is missing, JSONException sets success to false and no
            // result from this frame is published.
            try {
                jsonWrapper = new JSONObject(data);
                barcodeContents = jsonWrapper.getJSONArray("barcodes");
                perfContents = jsonWrapper.getJSONArray("perfdata");

                for (int i = 0; i < barcodeContents.length(); i++) {
                    currentBarcode = barcodeContents.getJSONObject(i);
                    // Entries that fromJson turns into null are dropped silently.
                    ScanResult res = ScanResult.fromJson(currentBarcode);
                    if (res != null) {
                        barcodes.add(res);
                    }
                }

                // Each perfdata entry is checked only for integer operation, time and success
                // fields; an entry missing any of them prints a stack trace and is skipped, and
                // the loop goes on.
                for (int i = 0; i < perfContents.length(); i++) {
                    currentStub = new BarcodeStub();
                    JSONObject cont = perfContents.getJSONObject(i);

                    boolean stubValid;

                    try {
                        cont.getInt("operation");
                        cont.getInt("time");
                        cont.getInt("success");
                        stubValid = true;
                    }
                    catch (JSONException stubException) {
                        stubException.printStackTrace();
                        stubValid = false;
                    }

                    if (stubValid) {
                        stubs.add(currentStub);
                    }
                }

                frameNumber = jsonWrapper.getInt("frame");
            }
            catch (JSONException e) {
                e.printStackTrace();
                success = false;
            }

            if (success && barcodes.size() != 0) {
                for (ScanResult scan : barcodes) {
                    String decodedResult = "";
                    // A quad with no points is treated the same as no quad, so no region handling
                    // happens for that barcode.
                    QuadPoints quad = scan.quad != null && scan.quad.points.size() != 0 ? scan.quad : null;

                    String codeStr = scan.code;
                    Uri uri = Uri.parse(AppUtilsKt.lowercaseScheme(codeStr));
                    // Text with no scheme, or with a line break, is kept as a URI only if the
                    // whole string matches Patterns.WEB_URL; otherwise uri becomes null.
                    if (uri.getScheme() == null || codeStr.contains("\n") || codeStr.contains("\r")) {
                        if (Patterns.WEB_URL.matcher(codeStr).matches()) {
                            uri = Uri.parse(codeStr);
                        } else {
                            uri = null;
                        }
                    } else if (uri.getScheme().contains("http")) {
                        uri = Uri.parse(AppUtilsKt.lowercaseScheme(codeStr));
                    }

                    // Only QR codes take the normalised URI string. Every other symbology keeps
                    // the raw scan code, so the URI handling above affects QR results alone.
                    boolean isQrCode = scan.barcodeType == ImageSymbology.Image_QRCode;
                    if (isQrCode) {
                        codeStr = uri != null ? uri.toString() : codeStr;
                    } else {
                        codeStr = scan.code;
                    }

                    if (scan.barcodeType == UndefinedSymbology.Undefined) {
                        decodedResult = "Barcode.OTHER.DEFAULT.v0." + codeStr;
                    } else {
                        // The cast relies on every non-Undefined type being an ImageSymbology. For
                        // example, a Code128 scan of "ABC123" yields
                        // "Barcode.CODE128.DEFAULT.v0.ABC123".
                        switch ((ImageSymbology)scan.barcodeType) {

                            case Image_1D_Code128:
                                decodedResult = "Barcode.CODE128.DEFAULT.v0." + codeStr;
                                break;
                            case Image_1D_Code39:
                                decodedResult = "Barcode.CODE39.DEFAULT.v0." + codeStr;
                                break;
                            case Image_1D_DataBar:
                                decodedResult = "Barcode.DATABAR_OMNIDIRECTIONAL.DEFAULT.v0." + codeStr;
                                break;
                            case Image_1D_DataBar_Expanded:
                                decodedResult = "Barcode.DATABAR_EXPANDED.DEFAULT.v0." + codeStr;
                                break;
                            case Image_1D_EAN13:
                                decodedResult = "Barcode.EAN13.DEFAULT.v0." + codeStr;
                                break;
                            case Image_1D_EAN8:
                                decodedResult = "Barcode.EAN8.DEFAULT.v0." + codeStr;
                                break;
                            case Image_1D_ITF_GTIN_14:
                                decodedResult = "Barcode.ITF_GTIN14.DEFAULT.v0." + codeStr;
                                break;
                            case Image_1D_ITF_Variable:
                                decodedResult = "Barcode.ITF.DEFAULT.v0." + codeStr;
                                break;
                            case Image_1D_UPCA:
                                decodedResult = "Barcode.UPCA.DEFAULT.v0." + codeStr;
                                break;
                            case Image_1D_UPCE:
                                decodedResult = "Barcode.UPCE.DEFAULT.v0." + codeStr;
                                break;
                            case Image_PDF417:
                                decodedResult = "Barcode.PDF417.DEFAULT.v0." + codeStr;
                                break;
                            case Image_QRCode:
                                decodedResult = "Barcode.QRCODE.DEFAULT.v0." + codeStr;
                                break;
                            default:
                                decodedResult = "Barcode.OTHER.DEFAULT.v0." + codeStr;
                                break;
                        }
                    }

                    // Convert the encoded output to a DecodedBarcode and stuff it into ReaderParams.
                    DecodedBarcode db = new DecodedBarcode(decodedResult);

                    // stats is shared by all barcodes in the frame, so these keys are overwritten
                    // for each result before it is copied.
                    stats.values.put("Decode_Barcode", db.symbol.value);
                    stats.values.put("DistanceFromCenterSquared", scan.centerDistance);

                    if (quad != null) {
                        List<Point> points = quad.points;

                        // Fix up any points that might require offsetting for edge-case scenarios.
                        if (offsetX != 0 || offsetY != 0) {
                            // Shifts the ScanResult's own Point objects in place, from crop
                            // coordinates to frame coordinates.
                            for (Point p : points) {
                                p.offset(offsetX, offsetY);
                            }
                        }

                        // Report the read region only if it passes the frame bounds check.
                        if (containsAnyPoint(pointX, pointY, points)) {
                            // Stored only when containsAnyPoint accepts the points against the
                            // frame size; otherwise the key is removed so a region from an earlier
                            // barcode is not reported again.
                            stats.values.put("ReadRegion", points);
                        } else {
                            stats.values.remove("ReadRegion");
                        }
                    }

                    // The copy gives each published result its own map, so later puts for the next
                    // barcode do not change it. HashMap.clone is shallow, so the point list itself
                    // is shared.
                    ReaderParams statsCopy = new ReaderParams();
                    statsCopy.values = (HashMap) stats.values.clone();

                    // A result is a duplicate if the same result was already read this frame
                    // at an overlapping region; new regions are remembered.
                    boolean duplicate = false;
                    // The duplicate check runs only when a ReadRegion exists. A barcode without
                    // one is always published, and readRegions is cleared after the loop, so
                    // duplicates are detected only within a single frame.
                    Object region = statsCopy.values.get("ReadRegion");
                    if (region != null) {
                        Region.Polygon bounds = new Region.Polygon((List) region);
                        Region.Candidate entry = new Region.Candidate(db, bounds);
                        for (Region.Candidate existing : readRegions.areas) {
                            if (existing.result.equals(entry.result)) {
                                Region.Polygon existingBounds = existing.polygon;
                                Region.Polygon newBounds = entry.polygon;
                                // Two equal results overlap when either polygon contains the
                                // other's center; one-sided containment is enough.
                                if (existingBounds.contains(newBounds.center) || newBounds.contains(existingBounds.center)) {
                                    duplicate = true;
                                    break;
                                }
                            }
                        }
                        if (!duplicate) {
                            readRegions.areas.add(entry);
                        }
                    }

                    if (!duplicate) {
                        // Hand the new result to the delegate.
                        boolean isDifferentResult = !db.equals(resultHolder.result);
                        resultHolder.result = db;

                        results.addResult(db, statsCopy, isDifferentResult);
                    }

                }

                // Clear regions once this frame's results are handled.
                readRegions.areas.clear();
            }
        }

        // The buffering event is recorded on every path that gets past the early returns, whether
        // or not anything decoded.
        session.recordEvent(passEvent);
    }

    /**
     * The base reader stops first, then the native handle is released. Clearing startTime to 0
     * means later native calls no longer get the released handle.
     */
    @Override
    public void stop() {
        super.stop();
        nativeUninitialize(this.startTime);
        startTime = 0L;
    }

    /**
     * With an interval of 3, successive calls advance the counter to 1, 2, 3 and return true only
     * on the third, then again on the sixth. An interval of 0 or less always returns false.
     */
    public final boolean shouldProcessFrame() {
        return invertedReadInterval > 0 && ++frameCounter % invertedReadInterval == 0;
    }


    // Native methods.
    private native long nativeInitialize(int readerFlags);

    /**
     * Releases the native state created for the given handle.
     */
    private native void nativeUninitialize(long startTime);

    /**
     * Returns the JSON text parsed in readFrame, or null when the frame could not be read.
     * cropWidth and cropHeight bound the region starting at offsetX and offsetY.
     */
    private native String nativeReadImageSP(long startTime, Object planeData, int width, int height, int scanWidth, int offsetX, int offsetY, int cropWidth, int cropHeight, int type, boolean processFrame, int frameNumber);

    /**
     * Same contract as the semiplanar call, but with separate Y, U and V buffers and the Y and U
     * plane strides.
     */
    private native String nativeReadImageP(long startTime, Object planeYData, Object planeUData, Object planeVData, int width, int height, int strideY, int strideX, int planeUStride, int planeUPixelStride, int offsetX, int offsetY, int cropWidth, int cropHeight, int type, boolean processFrame, int frameNumber);

    /**
     * Sends the option-entry switch and the distance-range ordinal to the native reader for the
     * given handle.
     */
    private native void nativeSetOptions(long startTime, boolean optionEntryEnabled, int distanceRange);

}
