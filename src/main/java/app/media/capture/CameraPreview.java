/*
 * Sizes and places a camera preview inside a ViewGroup that registers itself as the callback of a
 * given SurfaceView's holder. setCamera stores the camera, reads its supported preview sizes,
 * turns on auto focus where it is offered and attaches the holder unless it is still being
 * created. onMeasure then picks previewSize from those sizes, onLayout centres the first child at
 * that aspect ratio, and the surface callbacks attach the display, start the preview on change and
 * stop it on destroy.
 */
package app.media.capture;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;

public class CameraPreview
        extends ViewGroup
        implements SurfaceHolder.Callback {

    // ==========================================================================================
    // Local Vars
    // ==========================================================================================

    public Camera camera;
    /**
     * Chosen in onMeasure; it stays null until supportedSizes is set, and onLayout then falls back
     * to the layout's own aspect ratio.
     */
    public Camera.Size previewSize;
    public List<Camera.Size> supportedSizes;
    public SurfaceView surfaceView;

    // ==========================================================================================
    // Constructor
    // ==========================================================================================

    public CameraPreview(Context context, SurfaceView sv){
        super(context);
        surfaceView = sv;

        SurfaceHolder holder = surfaceView.getHolder();
        if (holder != null)
            holder.addCallback(this);
    }

    // ==========================================================================================
    // Overrides
    // ==========================================================================================

    /**
     * Layout the child view so that we end up with the correct aspect ratio.
     * Basically, we center the camera view within the layout.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // With no child there is nothing to place.
        if (getChildCount() <= 0)
            return;

        // Only the first child is positioned; any other children are not laid out here.
        final View child = getChildAt(0);
        final int width = r - l;
        final int height = b - t;
        int previewWidth = width;
        int previewHeight = height;

        if (previewSize != null) {
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
        }

        // Comparing cross products avoids division: the layout is wider than the preview when
        // width/height exceeds previewWidth/previewHeight, so the child is pillarboxed, and
        // otherwise it is letterboxed. E.g. a 1080x1920 layout with a 1280x720 preview gives
        // 777600 against 2457600, so the else branch makes the child 720*1080/1280 = 607 high,
        // placed from 656 to 1263.
        if (width * previewHeight > height * previewWidth) {
            final int scaledChildWidth = previewWidth * height / previewHeight;
            if (child != null)
                child.layout((width - scaledChildWidth) / 2, 0, (width + scaledChildWidth) / 2, height);
        } else {
            final int scaledChildHeight = previewHeight * width / previewWidth;
            if (child != null)
                child.layout(0, (height - scaledChildHeight) / 2, width, (height + scaledChildHeight) / 2);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        if (supportedSizes != null) {
            final double fromRatio = (double) width / height;
            // Height tells us more.

            if (supportedSizes != null) {
                Camera.Size optimalSize = null;
                double minDiff = Double.MAX_VALUE;

                // First pass: only sizes within 0.1 of the view's aspect ratio count, and the one
                // whose height is closest to the view's wins; the strict comparison keeps the
                // earlier size on a tie. E.g. a 1920x1080 view (1.78) skips 640x480 (1.33) and
                // prefers 1920x1080 over 1280x720.
                for (Camera.Size size : supportedSizes) {
                    if (Math.abs((double) size.width / size.height - fromRatio) > 0.1)
                        continue;

                    if (Math.abs(size.height - height) >= minDiff)
                        continue;

                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }

                // Null if we couldn't find one. In which case, try again.
                // If it fails again, previewSize ends up null.
                if (optimalSize == null) {
                    // Second pass drops the ratio test and takes the closest height alone; an
                    // empty size list leaves previewSize null.
                    minDiff = Double.MAX_VALUE;
                    for (Camera.Size size : supportedSizes) {
                        if (Math.abs(size.height - height) >= minDiff)
                            continue;

                        optimalSize = size;
                        minDiff = Math.abs(size.height - height);
                    }
                }

                previewSize = optimalSize;
            }

        }
    }

    // ==========================================================================================
    // Public Methods
    // ==========================================================================================

    public void setCamera(Camera cam){
        camera = cam;
        if (camera != null){
            // requestLayout makes onMeasure run again so previewSize is chosen from these sizes.
            supportedSizes = camera.getParameters().getSupportedPreviewSizes();
            requestLayout();

            Camera.Parameters params = camera.getParameters();
            List<String> modes = params.getSupportedFocusModes();
            if (modes != null) {
                // Focus mode is changed only when auto focus is supported.
                if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.setParameters(params);
                }
            }

            SurfaceHolder holder = surfaceView.getHolder();
            // While the surface is still being created, surfaceCreated attaches the display
            // instead; a failure here is logged, not thrown.
            if (holder != null && !holder.isCreating()){
                try {
                    camera.setPreviewDisplay(holder);
                } catch (IOException e) {
                    FieldAgentEventLogger.getInstance().logException(e);
                }
            }
        }
    }

    // ==========================================================================================
    // Overrides
    // ==========================================================================================

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Nothing happens until a camera is set; the re-layout lets the child follow the current
        // previewSize.
        if (camera != null) {
            camera.startPreview();
            requestLayout();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null)
                camera.setPreviewDisplay(holder);
        } catch (IOException exception) {
            FieldAgentEventLogger.getInstance().logException(exception);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; the camera stays assigned.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
