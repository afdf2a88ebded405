package com.lanletra.electrode.scanner;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import barcode.scanner.BarcodeDetector2;
import barcode.scanner.BarcodeResult;

import java.util.Set;

import common.base.app.kit.log.Logger;

public abstract class AbstractDetector implements BarcodeDetector2 {
    private static final String TAG = "AbstractDetector";

    private final Handler mUiHandler;
    private Context mContext;

    private BarcodeDetector2.DetectorListener mListener;
    private int mInterval;
    /**
     * Long.MIN_VALUE marks that no barcode has been delivered yet, so the first scan always passes
     * the interval check.
     */
    private long mLastDetectionTS = Long.MIN_VALUE;
    private boolean mIsDetectionEnabled;
    private SimpleSoundPlayer mSoundPlayer;

    public AbstractDetector(Context context) {
        // The application context is kept, so the detector never holds on to the caller's
        // Activity.
        mContext = context.getApplicationContext();
        // new Handler() binds to the Looper of the thread that builds the detector. That thread
        // must have a Looper, and posts reach the UI thread only if the detector is built on the
        // main thread.
        mUiHandler = new Handler();
    }

    @Override
    public abstract View getDetectorView();

    /**
     * Required for every detector
     *
     * @return Set<BarcodeResult.Symbology>
     */
    public abstract Set<BarcodeResult.Symbology> getEnabledTypes();

    /**
     * The builder wraps this same instance, so every call changes this detector right away.
     */
    @Override
    public DetectorBuilder buildUpon() {
        return new AbstractDetector.Builder(this);
    }

    /**
     * @return this Detector's instance of {@link SimpleSoundPlayer} that is only set if detector
     * requires playing sounds
     */
    public SimpleSoundPlayer getSoundPlayer() {
        return mSoundPlayer;
    }

    /**
     * Required for every detector
     *
     * @return true if {@link #init()} has been called
     */
    public abstract boolean isInitialized();

    /**
     * Required for every detector
     *
     * @return true if sound is enabled for this detector
     */
    public abstract boolean isSoundEnabled();

    /**
     * Required for every detector
     *
     * @return true if detector supports Torch
     */
    public abstract boolean isTorchAvailable();

    /**
     * Required for every detector
     *
     * @return true if {@link BarcodeDetector2#setTorchEnabled(boolean)} was enabled
     */
    public abstract boolean isTorchEnabled();

    /**
     * Notifies this Detector's {@link DetectorListener} of {@link BarcodeResult}. Method has no
     * guarantee on which thread the result will be delivered on.
     * <p/>
     * Note: The detection results are not notified to {@link DetectorListener} unless
     * {@link #setDetectingEnabled(boolean)} has been called and true is passed
     *
     * @param barcode the detected barcode
     */
    public void notifyBarcodeScanned(BarcodeResult barcode) {
        long currentTS = System.currentTimeMillis();
        // Example: with an interval of 1500 ms, a last delivery at 10000 and a scan at 11000 give
        // 1000 elapsed, so the scan is skipped. Before any delivery the value is Long.MAX_VALUE. A
        // negative value, from the system time moving back, is skipped unless the interval is also
        // negative.
        long elapsed =
                (mLastDetectionTS != Long.MIN_VALUE ? (currentTS - mLastDetectionTS) : Long.MAX_VALUE);
        // Skipped scans leave the timestamp alone, so the interval is counted from the last
        // delivered barcode, not from the last one seen.
        if (mListener != null && mIsDetectionEnabled && (elapsed >= mInterval)) {
            if (isSoundEnabled()) {
                if (mSoundPlayer != null) {
                    mSoundPlayer.playSound();
                }
            }
            // The timestamp is set before the listener runs. The boolean returned by
            // onBarcodeScanned is not used here.
            mLastDetectionTS = currentTS;
            Logger.INSTANCE.d(TAG, "Scanned barcode=" + barcode);
            mListener.onBarcodeScanned(barcode);
        } else {
            Logger.INSTANCE.d(TAG, "Skipped barcode=" + barcode);
        }
    }

    public void notifyError(DetectorListener.ErrorSeverity severity, int statusCode) {
        notifyError(severity, statusCode, null);
    }

    public void notifyError(DetectorListener.ErrorSeverity severity, int statusCode, Exception e) {
        // The error is logged even when no listener is set. The exception may be null.
        Logger.INSTANCE.e(TAG, String.format("Error: type=%s, statusCode=%d", severity, statusCode), e);
        if (mListener != null) {
            mListener.onError(severity, statusCode);
        }
    }

    @Override
    public void release() {
        if (mSoundPlayer != null) {
            mSoundPlayer.release();
        }
    }

    public void runOnUiThread(Runnable r) {
        // On the main thread the runnable runs at once. From any other thread it is queued, so it
        // runs later.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            r.run();
        } else {
            mUiHandler.post(r);
        }
    }

    public void setDetectingEnabled(boolean enabled) {
        mIsDetectionEnabled = enabled;
    }

    @Override
    public void setDetectionInterval(int interval) {
        mInterval = interval;
    }

    @Override
    public void setDetectorSound(int soundResId) {
        // A resource id of 0 leaves the current sound player unchanged.
        if (soundResId != 0) {
            if (mSoundPlayer != null) {
                mSoundPlayer.release();
            }
            mSoundPlayer = new SimpleSoundPlayer(mContext, soundResId);
            // Starting here builds the MediaPlayer right away rather than waiting for start().
            mSoundPlayer.start();
        }
    }

    @Override
    public void setDetectorSound(Uri soundUri) {
        if (soundUri != null) {
            if (mSoundPlayer != null) {
                mSoundPlayer.release();
            }
            mSoundPlayer = new SimpleSoundPlayer(mContext, soundUri);
            mSoundPlayer.start();
        }
    }

    /**
     * Required for every detector
     *
     * @return the types of barcodes the detector is capable to detect
     */
    public abstract Set<BarcodeResult.Symbology> getSupportedTypes();

    public abstract void init();

    /**
     * Required for every detector
     *
     * @param enabledFlag true to enable, false otherwise.
     */
    @Override
    public abstract void setImageEnabled(boolean enabledFlag);

    @Override
    public void setListener(DetectorListener listener) {
        mListener = listener;
    }

    @Override
    public abstract void setSoundEnabled(boolean enabledFlag);

    @Override
    public abstract void setTapToFocusEnabled(boolean enabled);

    /**
     * Required for every detector
     * <p/>
     * Set Torch enabled
     *
     * @param enabledFlag true if on, false if off
     */
    @Override
    public abstract void setTorchEnabled(boolean enabledFlag);

    @Override
    public void start() throws SecurityException {
        // init() runs only once, on the first start while uninitialized. A SecurityException from
        // it passes through to the caller.
        if (!isInitialized()) {
            init();
        }
        // The sound player is restarted because a stop() flagged during playback makes its next
        // start() rebuild the MediaPlayer.
        if (mSoundPlayer != null) {
            mSoundPlayer.start();
        }
        setDetectingEnabled(true);
    }

    @Override
    public void stop() {
        if (mSoundPlayer != null) {
            mSoundPlayer.stop();
        }

        // Detection is switched off, so later results are logged and dropped. Nothing is released
        // here.
        setDetectingEnabled(false);
    }

    /**
     * Required for every detector
     * <p/>
     * Take a picture the callback will be invoked when the picture is taken
     *
     * @param shutterCallback  if not null, will be invoked when the shutter is open and picture is taken
     * @param pictureCallback  if not null, will be invoked with the picture bytes when the picture is taken
     */
    public abstract void takePicture(final ShutterCallback shutterCallback, final PictureCallback pictureCallback);

    /**
     * Callback used in {@link AbstractDetector#takePicture(ShutterCallback, PictureCallback)}
     */
    public interface PictureCallback {
        void onPictureTaken(byte[] imageBytes);
    }

    public interface ShutterCallback {
        void onShutter();
    }

    /**
     * Each setter applies to the wrapped detector at once. build() returns that same detector, not
     * a new one.
     */
    public static class Builder implements DetectorBuilder {
        private BarcodeResult.Symbology[] mTypes;
        private BarcodeDetector2 mBarcodeDetector;

        public Builder(BarcodeDetector2 barcodeDetector) {
            mBarcodeDetector = barcodeDetector;
        }

        @Override
        public BarcodeDetector2 build() {
            return mBarcodeDetector;
        }

        @Override
        public Builder detectionInterval(int interval) {
            mBarcodeDetector.setDetectionInterval(interval);
            return this;
        }

        @Override
        public Builder imageOnly() {
            mBarcodeDetector.setImageEnabled(true);
            return this;
        }

        @Override
        public Builder listener(DetectorListener listener) {
            mBarcodeDetector.setListener(listener);
            return this;
        }

        @Override
        public Builder scanSound(int soundRes) {
            mBarcodeDetector.setDetectorSound(soundRes);
            return this;
        }

        @Override
        public Builder scanSound(Uri soundUri) {
            mBarcodeDetector.setDetectorSound(soundUri);
            return this;
        }

        @Override
        public Builder soundEnabled(boolean enabled) {
            mBarcodeDetector.setSoundEnabled(enabled);
            return this;
        }

        @Override
        public Builder tapToFocus() {
            mBarcodeDetector.setTapToFocusEnabled(true);
            return this;
        }

        @Override
        public Builder torchEnabled(boolean enabled) {
            mBarcodeDetector.setTorchEnabled(enabled);
            return this;
        }
    }

    /**
     * Subclasses must handle scans. Errors are ignored unless onError is overridden.
     */
    public abstract static class SimpleOnDetectListener implements DetectorListener {
        @Override
        public abstract boolean onBarcodeScanned(BarcodeResult barcode);

        @Override
        public void onError(ErrorSeverity type, int statusCode) {
        }
    }
}
