/*
 * Adapts the Google Play Services barcode detector to AbstractDetector. The constructor turns the
 * enabled symbologies into a GMS format bitmask and builds the detector and the preview view.
 * init() checks for a back camera, attaches a focusing processor that converts the first detected
 * barcode into a BarcodeResult and reports it on the UI thread, and builds the camera source.
 * start() works only after a successful init and hands the source to the preview. moveToState
 * keeps mIsInitialized in step and reports failures to the listeners with numeric error codes.
 */
package com.lanletra.electrode.scanner.google;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import barcode.scanner.BarcodeDetector2;
import barcode.scanner.BarcodeResult;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.FocusingProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.lanletra.electrode.scanner.AbstractDetector;
import com.lanletra.electrode.scanner.CameraUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.data.util.DataUtil;

public class GoogleDetector extends AbstractDetector {
    private static final float DEFAULT_SUGGESTED_FPS = 30f;
    private static final String TAG = "GoogleDetector";
    /**
     * Maps GMS format constants to symbologies; only these eight formats are supported, and both
     * the format mask and the result conversion go through this map.
     */
    private static final Map<Integer, BarcodeResult.Symbology> sDetectionTypeMap;

    static {
        HashMap<Integer, BarcodeResult.Symbology> typeMap = new HashMap<>();
        typeMap.put(Barcode.CODE_128, BarcodeResult.Symbology.CODE_128);
        typeMap.put(Barcode.CODE_93, BarcodeResult.Symbology.CODE_93);
        typeMap.put(Barcode.CODE_39, BarcodeResult.Symbology.CODE_39);
        typeMap.put(Barcode.UPC_A, BarcodeResult.Symbology.UPC_A);
        typeMap.put(Barcode.UPC_E, BarcodeResult.Symbology.UPC_E);
        typeMap.put(Barcode.QR_CODE, BarcodeResult.Symbology.QR_CODE);
        typeMap.put(Barcode.EAN_13, BarcodeResult.Symbology.EAN_13);
        typeMap.put(Barcode.EAN_8, BarcodeResult.Symbology.EAN_8);

        sDetectionTypeMap = Collections.unmodifiableMap(typeMap);
    }

    private final Context mContext;
    private final Set<BarcodeResult.Symbology> mEnabledTypes;
    /**
     * OR of the GMS formats of the enabled symbologies, computed once in the constructor; 0 when
     * none is enabled, in which case detections are ignored.
     */
    private final int mBarcodeFormats;
    private BarcodeDetector mBarcodeDetector;
    private final GmsCameraSourcePreview mGmsCameraSourcePreview;
    private boolean mSoundEnabled;
    /**
     * Guards against a second start; set only after the preview accepted the source.
     */
    private boolean mIsStarted;
    private float mSuggestedFps = DEFAULT_SUGGESTED_FPS;
    /**
     * Written only by moveToState; true only after INITIALIZED.
     */
    private boolean mIsInitialized;
    private CameraSource mCameraSource;

    /**
     * Used only as the argument of moveToState, which turns it into flag changes and error
     * notifications; the current state itself is not stored.
     */
    public enum State {
        STARTED,
        RELEASED,
        INITIALIZED,
        START_FAILED,
        CAMERA_SOURCE_UNAVAILABLE,
        DETECTOR_NOT_OPERATIONAL,
        STOPPED,
        GMS_NOT_AVAILABLE,
        CAMERA_UNAVAILABLE
    }

    public GoogleDetector(Context context, Set<BarcodeResult.Symbology> enabledRichSymbologies) {
        this(context, enabledRichSymbologies, DEFAULT_SUGGESTED_FPS);
    }

    public GoogleDetector(Context context, Set<BarcodeResult.Symbology> enabledRichSymbologies, float suggestedFps) {
        super(context);
        mContext = context;
        mEnabledTypes = Collections.unmodifiableSet(enabledRichSymbologies);
        // The mask is an int taken now, so later changes to the caller's set do not change which
        // formats the detector looks for.
        mBarcodeFormats = filterEnabledTypes(mEnabledTypes);
        mBarcodeDetector = new BarcodeDetector.Builder(context)
                .setBarcodeFormats(mBarcodeFormats)
                .build();
        mGmsCameraSourcePreview = new GmsCameraSourcePreview(context, null);
        mSuggestedFps = suggestedFps;
    }

    /**
     * An unmapped format posts error code 2 on the UI thread and returns BarcodeResult.EMPTY,
     * which the processor still passes to notifyBarcodeScanned.
     */
    private BarcodeResult barcodeFromGmsBarcode(Barcode barcode) {
        BarcodeResult.Symbology symbology = sDetectionTypeMap.get(barcode.format);
        if (symbology == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyError(BarcodeDetector2.DetectorListener.ErrorSeverity.ERROR, 2);
                }
            });
            return BarcodeResult.EMPTY;
        }
        return new BarcodeResult(symbology, barcode.rawValue);
    }

    /**
     * Example: with CODE_128 and QR_CODE enabled, the first match sets result to its key and the
     * second ORs in the other key, giving a mask with both bits. An empty set gives 0. The
     * first-match branch gives the same value as OR with 0.
     */
    private int filterEnabledTypes(Set<BarcodeResult.Symbology> enabledRichSymbologies) {
        int result = 0x0;
        boolean isFirst = true;
        for (Map.Entry<Integer, BarcodeResult.Symbology> entry : sDetectionTypeMap.entrySet()) {
            if (enabledRichSymbologies.contains(entry.getValue())) {
                if (isFirst) {
                    isFirst = false;
                    result = entry.getKey();
                } else {
                    result = result | entry.getKey();
                }
            }
        }
        return result;
    }

    /**
     * INITIALIZED is the only state that sets the flag to true; STARTED matches no case and leaves
     * it unchanged; every other state clears it, and three of them also notify an error.
     */
    private void moveToState(final State newState) {
        DataUtil.logger.d(TAG, "moveToState() called with: " + "state = [" + newState + "]");
        switch (newState) {
            case INITIALIZED:
                mIsInitialized = true;
                break;
            case GMS_NOT_AVAILABLE:
                mIsInitialized = false;
                notifyError(BarcodeDetector2.DetectorListener.ErrorSeverity.ERROR, 3);
                break;
            case CAMERA_UNAVAILABLE:
                mIsInitialized = false;
                notifyError(BarcodeDetector2.DetectorListener.ErrorSeverity.ERROR, 4);
                break;
            case DETECTOR_NOT_OPERATIONAL:
                mIsInitialized = false;
                notifyError(BarcodeDetector2.DetectorListener.ErrorSeverity.ERROR, 5);
                break;
            case CAMERA_SOURCE_UNAVAILABLE:
            case STOPPED:
            case RELEASED:
            case START_FAILED:
                mIsInitialized = false;
                break;

        }
    }

    @Override
    public View getDetectorView() {
        return mGmsCameraSourcePreview;
    }

    @Override
    public Set<BarcodeResult.Symbology> getEnabledTypes() {
        return mEnabledTypes;
    }

    /**
     * Builds a new copy of the map's values on each call.
     */
    @Override
    public Set<BarcodeResult.Symbology> getSupportedTypes() {
        return Collections.unmodifiableSet(new HashSet<>(sDetectionTypeMap.values()));
    }

    @Override
    public void init() {
        // The display size feeds the requested preview size of the camera source.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // The barcode detector is given a processor that forwards the first detected
        // barcode to the listeners on the UI thread.

        boolean bPresent = CameraUtil.isCameraPresent(mContext, CameraUtil.Camera.BACK);
        // Without a back camera neither the processor nor the camera source is built, and start()
        // returns early because the flag is false.
        if (!bPresent) {
            moveToState(State.CAMERA_UNAVAILABLE);
            return;
        }
        mBarcodeDetector.setProcessor(new FocusingProcessor<Barcode>(mBarcodeDetector, new MyTracker()) {
            /**
             * Called by the detector to deliver detection results.
             * @param detections the recent detection results including zero or more
             *                    detected objects.
             */
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // The base class runs the tracker first; barcode reporting below is separate from
                // it.
                super.receiveDetections(detections);

                SparseArray<Barcode> detected = detections.getDetectedItems();
                Barcode item = null;
                // An empty result, or a detector built with no enabled format, sends nothing.
                // Otherwise the first item is reported on every call, so a barcode that stays
                // in view is reported repeatedly.
                if (detected.size() > 0 && mBarcodeFormats != 0) {
                    item = detected.valueAt(0);
                    final BarcodeResult barcode = barcodeFromGmsBarcode(item);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyBarcodeScanned(barcode);
                        }
                    });
                }
            }

            @Override
            public int selectFocus(Detector.Detections<Barcode> barcodeDetections) {
                int BARCODE_AT_ANY_DISTANCE_MODE = 0;
                return BARCODE_AT_ANY_DISTANCE_MODE;
            }
        });

        // The camera source connects the back camera to the barcode detector.
        mCameraSource = new CameraSource.Builder(mContext, mBarcodeDetector)
                .setFacing(0)
                .setRequestedPreviewSize(metrics.heightPixels, metrics.widthPixels)
                .setFocusMode( Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE )
                .setRequestedFps(mSuggestedFps)
                .build();
        moveToState(State.INITIALIZED);
    }


    @Override
    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public boolean isSoundEnabled() {
        return mSoundEnabled;
    }

    @Override
    public boolean isTorchAvailable() {
        return CameraUtil.isTorchPresent(mContext);
    }

    @Override
    public boolean isTorchEnabled() {
        // Case-insensitive match of the current flash mode; needs mCameraSource built by init().
        return Camera.Parameters.FLASH_MODE_TORCH.equalsIgnoreCase(mCameraSource.getFlashMode());
    }

    @Override
    public void release() {
        super.release();
        mIsStarted = false;
        mGmsCameraSourcePreview.release();
        mBarcodeDetector.release();
        mBarcodeDetector = new BarcodeDetector.Builder(mContext).setBarcodeFormats(mBarcodeFormats).build();
        moveToState(State.RELEASED);
    }

    @Override
    public void setImageEnabled(boolean imageEnabled) {
        DataUtil.logger.w(TAG, "Not Supported: setImageEnabled");
    }

    @Override
    public void setSoundEnabled(boolean enable) {
        mSoundEnabled = enable;
    }

    @Override
    public void setTapToFocusEnabled(boolean enabled) {
        DataUtil.logger.w(TAG, "Not Supported: setTapToFocusEnabled");
    }

    @Override
    public void setTorchEnabled(boolean enable) {
        // Only when the device reports a torch; uses the source built by init().
        if (isTorchAvailable()) {
            mCameraSource.setFlashMode(enable ? Camera.Parameters.FLASH_MODE_TORCH
                    : Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    @Override
    public void start() throws SecurityException {
        super.start();
        if (!mIsInitialized) {
            return;
        }

        if (mIsStarted) {
            DataUtil.logger.w(TAG, "Camera is already started");
            return;
        }

        if (mCameraSource == null) {
            DataUtil.logger.e(TAG, "Camera back not present");
            moveToState(State.CAMERA_SOURCE_UNAVAILABLE);
            return;
        }

        // The detector cannot detect barcodes until it is operational.
        if (!mBarcodeDetector.isOperational()) {
            // The detector cannot detect barcodes until it is operational.
            moveToState(State.DETECTOR_NOT_OPERATIONAL);
            return;
        }

        try {
            // The preview may defer the real camera start until its surface exists, so STARTED
            // means a start was handed over, not that frames are flowing. A SecurityException is
            // not caught here and reaches the caller with mIsStarted still false.
            mGmsCameraSourcePreview.start(mCameraSource);
            mIsStarted = true;
            moveToState(State.STARTED);
        } catch (IOException e) {
            notifyError(BarcodeDetector2.DetectorListener.ErrorSeverity.ERROR, 1, e);
            moveToState(State.START_FAILED);
        }
    }

    @Override
    public void stop() {
        // STOPPED clears mIsInitialized, so a later start() returns early until init() is called
        // again.
        mGmsCameraSourcePreview.stop();
        mIsStarted = false;
        moveToState(State.STOPPED);
        super.stop();
    }

    @Override
    public void takePicture(final ShutterCallback shutterCallback, final PictureCallback pictureCallback) {
        // Does nothing unless initialized and started; null callbacks are skipped when the camera
        // calls back.
        if (mCameraSource != null && mIsInitialized && mIsStarted) {
            mCameraSource.takePicture(new CameraSource.ShutterCallback() {
                @Override
                public void onShutter() {
                    if (shutterCallback != null) {
                        shutterCallback.onShutter();
                    }
                }
            }, new CameraSource.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] bytes) {
                    if (pictureCallback != null) {
                        pictureCallback.onPictureTaken(bytes);
                    }
                }
            });
        }
    }

    /**
     * Only delegates to the base Tracker; the focusing processor needs one, and barcode reporting
     * happens in receiveDetections.
     */
    public static class MyTracker extends Tracker<Barcode> {
        @Override
        public void onNewItem(int id, Barcode barcode) {
            super.onNewItem(id, barcode);
        }

        @Override
        public void onUpdate(Detector.Detections<Barcode> detections, Barcode barcode) {
            super.onUpdate(detections, barcode);
        }
    }

}
