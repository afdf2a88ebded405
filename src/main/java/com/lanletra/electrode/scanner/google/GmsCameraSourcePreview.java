/*
 * Shows the camera preview in a full-size SurfaceView and starts the camera source only once a
 * start has been asked for and the surface exists. start() stores the source and sets the request
 * flag, and surfaceCreated and onLayout each call startIfReady, so whichever comes last actually
 * starts the camera. A failed start releases and forgets the source before the error is passed on.
 * surfaceDestroyed clears the surface flag so nothing starts against a dead surface.
 */
package com.lanletra.electrode.scanner.google;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

import app.data.util.DataUtil;

public class GmsCameraSourcePreview extends FrameLayout {
    private static final String TAG = GmsCameraSourcePreview.class.getSimpleName();
    private Context mContext;
    private SurfaceView mSurfaceView;
    /**
     * Set by start(source) and cleared only after a start succeeds, so a later surface or layout
     * callback retries a pending start.
     */
    private boolean mStartRequested;
    /**
     * True from surfaceCreated until surfaceDestroyed, and set back to false when a start
     * attempted from surfaceCreated fails.
     */
    private boolean mSurfaceAvailable;
    private CameraSource mCameraSource;

    public GmsCameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mStartRequested = false;
        mSurfaceAvailable = false;

        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(mSurfaceView);
    }

    /**
     * Any orientation other than landscape or portrait, such as undefined, gives false with a
     * debug log.
     */
    private boolean isPortraitMode() {
        int orientation = mContext.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        DataUtil.logger.d(TAG, "isPortraitMode returning false by default");
        return false;
    }

    private void startIfReady() throws IOException, SecurityException {
        // All three conditions must hold, so a call that arrives before the surface exists does
        // nothing and leaves the request pending.
        if (mStartRequested && mSurfaceAvailable && mCameraSource != null) {
            try {
                mCameraSource.start(mSurfaceView.getHolder());
                mStartRequested = false;
            } catch (Exception e) {
                DataUtil.logger.e(TAG, "Error trying to start camera source ", e);
                // release() sets mCameraSource to null, so later callbacks no longer retry until
                // start is called again with a source.
                release();
                throw e;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are given the full bounds; for example left 0 and right 1080 give a width of
        // 1080.
        int width = right - left;
        int height = bottom - top;

        // The preview size and orientation are queried but the children always fill this view
        if (mCameraSource != null) {
            Size size = mCameraSource.getPreviewSize();
            if (size != null) {
                size.getWidth();
                size.getHeight();
            }
        }

        isPortraitMode();

        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(0, 0, width, height);
        }

        // Layout is the second trigger for a pending start; the errors are only logged because
        // onLayout cannot throw checked exceptions.
        try {
            startIfReady();
        } catch (SecurityException se) {
            DataUtil.logger.e(TAG, "Do not have permission to start the camera", se);
        } catch (IOException e) {
            DataUtil.logger.e(TAG, "Could not start camera source.", e);
        }
    }

    /**
     * Errors from the source's own release are logged and swallowed, and the reference is still
     * cleared.
     */
    public void release() {
        if (mCameraSource != null) {
            try {
                mCameraSource.release();
            } catch (Exception e) {
                DataUtil.logger.e(TAG, "Error trying to release camera source", e);
            }

            mCameraSource = null;
        }
    }

    public void start(CameraSource cameraSource) throws IOException, SecurityException {
        // A null source stops and releases the current one, leaving the field null with nothing
        // started.
        if (cameraSource == null) {
            stop();
            release();
        }

        mCameraSource = cameraSource;
        if (mCameraSource != null) {
            mStartRequested = true;
            startIfReady();
        }
    }

    /**
     * Keeps the source reference, so release() is still needed to free it.
     */
    public void stop() {
        if (mCameraSource != null) {
            mCameraSource.stop();
        }

    }

    public class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            // The flag is set before the attempt, because startIfReady checks it.
            mSurfaceAvailable = true;
            try {
                startIfReady();
            } catch (SecurityException se) {
                DataUtil.logger.e(TAG, "Do not have permission to start the camera", se);
                mSurfaceAvailable = false;
            } catch (IOException e) {
                DataUtil.logger.e(TAG, "Could not start camera source.", e);
                mSurfaceAvailable = false;
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            mSurfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
}
