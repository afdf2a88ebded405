/*
 * Runs a full-screen still-photo capture screen on the legacy android.hardware.Camera API.
 * onResume checks the camera permission and either requests it, with onRequestPermissionsResult
 * then calling startCamera, or calls startCamera directly. startCamera opens the camera at
 * activeCameraId, tunes its parameters, starts the preview and hands the camera to CameraPreview.
 * The picture callback saves the bytes and switches the buttons to retake/use, and resetCapture
 * deletes that file and restarts the preview. The camera, its cached parameters and the buttons
 * are public fields shared with the listener classes attached in onCreate; onPause releases the
 * camera and sets it to null so the next onResume reopens it.
 */
package net.brivovex.ui.job.execute.media;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.List;

import net.brivovex.ui.R;

import org.json.JSONObject;

import app.fieldagent.api.ApiUtils;
import app.media.capture.CameraPreview;
import app.media.capture.CameraSwitchListener;
import app.media.capture.CapturePhotoListener;
import app.media.capture.EmptyPictureCallback;
import app.media.capture.EmptyShutterCallback;
import app.media.capture.FinishCaptureListener;
import app.media.capture.FlashToggleListener;
import app.media.capture.FocusCaptureLongClickListener;
import app.media.capture.FocusClickListener;
import app.media.capture.StartPreviewListener;

import barcode.ssi.EnumSupport;

public class CaptureImageActivity extends AppCompatActivity {

    /**
     * Intent extra read in onCreate into resizeTo; when the extra is absent, resizeTo becomes
     * Integer.MAX_VALUE.
     */
    public static final String EXTRA_RESIZE_TO = "resize_to";

    public CameraPreview cameraPreview;
    public Button captureButton, retakeButton, useButton;
    public ViewGroup previewContainer;
    public SurfaceView surfaceView;
    public ImageButton flashButton, swapCameraButton;

    /**
     * Absolute path of the last saved picture, or null when none is kept; it survives recreation
     * through the "image" key of the saved state.
     */
    public String imagePath;
    public Integer resizeTo;
    public View focusView;

    /**
     * Id of the camera startCamera opens; it is 0 on a fresh launch and is restored from the
     * "activeCameraId" key after recreation.
     */
    public int activeCameraId;
    /**
     * Set by startCamera, and true only when the open camera lists FOCUS_MODE_AUTO among its
     * supported focus modes.
     */
    public boolean autoFocusSupported;

    public JSONObject metadata = new JSONObject();
    public Camera camera;
    /**
     * Read once in startCamera; the orientation listener keeps writing the capture rotation into
     * this same object.
     */
    public Camera.Parameters cameraParameters;

    /**
     * Looks up the camera at activeCameraId on every call, so the answer follows camera switches
     * without caching.
     */
    public final boolean isBackFacing() {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(activeCameraId, info);
        return info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Returns the degrees to pass to Camera.setDisplayOrientation so the preview appears upright,
     * and as a side effect moves the capture button to suit the display rotation.
     */
    public final int computeDisplayOrientation() {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(activeCameraId, info);
        int degrees = 0;
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        // reposition the capture button for the current display rotation
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captureButton.getLayoutParams();
        // Rotation 0 puts the button at bottom centre, 270 at the start edge and 90 at the end
        // edge, both vertically centred; 180 leaves the previous rules in place. Old rules are
        // removed first because RelativeLayout keeps every rule added, and a leftover
        // ALIGN_PARENT_BOTTOM or CENTER_HORIZONTAL would conflict with the new position.
        if (degrees == 0) {
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (degrees == 270) {
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (degrees == 90) {
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        captureButton.setLayoutParams(params);

        int result;
        // Back-facing: sensor orientation 90 on a display at rotation 90 gives (90 - 90 + 360) %
        // 360 = 0; the + 360 keeps the difference from going negative.
        if (isBackFacing()) {
            result = (info.orientation - degrees + 360) % 360;
        } else {
            // Front-facing previews are mirrored, so the sum is negated: orientation 270 with
            // rotation 0 gives 270, then (360 - 270) % 360 = 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        }
        return result;
    }
    /**
     * Builds a linear animation that turns a view a full circle about its own centre every 2000 ms
     * and repeats until cancelled.
     */
    public final RotateAnimation createSpinAnimation() {
        RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(2000);
        return anim;
    }

    /**
     * Locks the screen to its current orientation class; any configuration other than portrait,
     * including undefined, is locked as landscape.
     */
    public final void updateOrientationLock() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Opens the camera, chooses flash, focus and picture size, applies them in one setParameters
     * call and only then starts the preview, so the first preview frame already uses them. If open
     * returns null, it returns early and leaves camera null.
     */
    public final void startCamera() {
        if ((this.camera = android.hardware.Camera.open(activeCameraId)) == null) {
            return;
        }
        this.cameraParameters = this.camera.getParameters();

        // The flash button is hidden when the camera lists no flash modes at all.
        this.flashButton.setVisibility(cameraParameters.getSupportedFlashModes() == null ? View.GONE : View.VISIBLE);
        this.camera.setDisplayOrientation(computeDisplayOrientation());

        // Auto flash is chosen only for the back-facing camera and only if that mode is offered;
        // otherwise the camera's default flash mode stays.
        if (isBackFacing() && cameraParameters.getSupportedFlashModes() != null &&
                cameraParameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_AUTO))
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);


        List<String> focusModes = cameraParameters.getSupportedFocusModes();
        this.autoFocusSupported = focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);

        // set biggest picture size
        long size = 0;
        // Keeps the size with the largest pixel count: of 4000x3000 (12,000,000) and 1920x1080
        // (2,073,600) it keeps 4000x3000. With equal counts, the first listed size wins because
        // the test is strictly greater.
        android.hardware.Camera.Size biggest = null;
        for (android.hardware.Camera.Size s : cameraParameters.getSupportedPictureSizes()) {
            if (s.height*s.width > size) {
                size = s.height*s.width;
                biggest = s;
            }
        }
        if (biggest != null)
            cameraParameters.setPictureSize(biggest.width, biggest.height);

        // try to use continuous-picture
        if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        camera.setParameters(cameraParameters);
        this.camera.startPreview();
        cameraPreview.setCamera(camera);
    }

    public android.hardware.Camera.ShutterCallback shutterCallback = EmptyShutterCallback.INSTANCE;
    public android.hardware.Camera.PictureCallback rawPictureCallback = EmptyPictureCallback.INSTANCE;
    /**
     * Receives the captured picture bytes, saves them through ApiUtils and records the path only
     * when the saved file exists. The buttons switch to retake/use even if saving failed, and in
     * that case imagePath keeps its previous value.
     */
    public android.hardware.Camera.PictureCallback pictureCallback = new android.hardware.Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, android.hardware.Camera camera) {
            File image = ApiUtils.saveImageBytes(data, CaptureImageActivity.this);
            if (image != null && image.exists()) {
                imagePath = image.getAbsolutePath();
            }
            retakeButton.setVisibility(View.VISIBLE);
            captureButton.setVisibility(View.GONE);
            useButton.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Returns from a taken picture to live preview: it unlocks the orientation to follow the
     * sensor, deletes the previous picture file, clears imagePath, restarts the preview and
     * restores the capture button. It requires an open camera.
     */
    public final void resetCapture() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (imagePath != null) {
            File oldFile = new File(imagePath);
            if (oldFile.exists())
                oldFile.delete();
            imagePath = null;
        }
        camera.startPreview();
        cameraPreview.setCamera(camera);
        captureButton.setEnabled(true);
        retakeButton.setVisibility(View.GONE);
        captureButton.setVisibility(View.VISIBLE);
        useButton.setVisibility(View.GONE);
    }

    /**
     * On a rotation handled without recreation, recomputes the preview angle, which also
     * repositions the capture button; this is skipped while no camera is open.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (camera != null)
            camera.setDisplayOrientation(computeDisplayOrientation());
    }

    /**
     * Turns device tilt into the rotation stored with the next picture.
     */
    public OrientationEventListener orientationListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        resizeTo = getIntent().getIntExtra(EXTRA_RESIZE_TO, Integer.MAX_VALUE);

        requestWindowFeature(Window.FEATURE_NO_TITLE);// remove title bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// remove notification bar
        setContentView(R.layout.faui_activity_capture_image);

        swapCameraButton = findViewById(R.id.swap_camera);
        flashButton = findViewById(R.id.enable_flash);
        retakeButton = (Button) findViewById(R.id.retake_button);
        captureButton = (Button) findViewById(R.id.capture_button);
        useButton = (Button) findViewById(R.id.use_button);
        focusView = findViewById(R.id.focus_view);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        previewContainer = (ViewGroup) findViewById(R.id.preview);
        LinearLayout buttonContainer = (LinearLayout) findViewById(R.id.decisionButtons);
        cameraPreview = new CameraPreview(this, surfaceView);
        cameraPreview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(cameraPreview);
        cameraPreview.setKeepScreenOn(true);

        surfaceView.setOnClickListener(new FocusClickListener(this));
        captureButton.setOnClickListener(new CapturePhotoListener(this));
        captureButton.setOnLongClickListener(new FocusCaptureLongClickListener(this));
        retakeButton.setVisibility(View.GONE);
        retakeButton.setOnClickListener(new StartPreviewListener(this));
        useButton.setVisibility(View.GONE);
        useButton.setOnClickListener(new FinishCaptureListener(this));
        // Keeps the first back-facing and the first front-facing camera id. With cameras 0 back, 1
        // front and 2 back, the result is backId 0 and frontId 1; either id stays -1 if no such
        // camera exists.
        int backId = -1, frontId = -1;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(i, info);
            if (backId == -1 && info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
                backId = i;
            } else if (frontId == -1 && info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontId = i;
            }
        }
        // Switching is offered only when both a back and a front camera were found.
        swapCameraButton.setVisibility(backId > -1 && frontId > -1 ? View.VISIBLE : View.GONE);
        swapCameraButton.setOnClickListener(new CameraSwitchListener(this, backId, frontId));
        flashButton.setOnClickListener(new FlashToggleListener(this));

        this.orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Ignores events while no camera is open, or when the device lies too flat to
                // report an angle.
                if (camera == null || orientation == ORIENTATION_UNKNOWN) return;

                android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
                android.hardware.Camera.getCameraInfo(activeCameraId, info);
                // Rounds to the nearest multiple of 90 by integer division: 50 becomes 90, 30
                // becomes 0 and 330 becomes 360.
                orientation = (orientation + 45) / 90 * 90;
                int rotation = 0;
                // For a back camera with sensor orientation 90 and device angle 90, rotation is
                // (90 + 90) % 360 = 180; the front camera subtracts instead because its image is
                // mirrored.
                if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    rotation = (info.orientation - orientation + 360) % 360;
                } else {
                    rotation = (info.orientation + orientation) % 360;
                }
                // Writes only to the cached parameters object; the camera picks up the value once
                // that object is passed to Camera.setParameters.
                cameraParameters.setRotation(rotation);
            }
        };

        // Restores a taken picture and the chosen camera after recreation; the same restore also
        // runs in onRestoreInstanceState.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("image")) {
                this.imagePath = savedInstanceState.getString("image");
                retakeButton.setVisibility(View.VISIBLE);
                captureButton.setVisibility(View.GONE);
                useButton.setVisibility(View.VISIBLE);
            }
            this.activeCameraId = savedInstanceState.getInt("activeCameraId");
        }

    }

    @Override
    public void onPause() {
        // Stops tilt events, then stops the preview, detaches it from CameraPreview and releases
        // the camera so another app can open it; camera is set to null so onResume reopens it.
        orientationListener.disable();
        if (camera != null) {
            camera.stopPreview();
            cameraPreview.setCamera(null);
            camera.release();
            camera = null;
        }

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only the request code used in onResume; a grant starts the camera, while a
        // denial shows a message and closes the screen.
        if (requestCode == EnumSupport.toOffsetValue(1)) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                Toast.makeText(this, "You must give Acme Survey permission in order to capture photos.", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("image")) {
                this.imagePath = savedInstanceState.getString("image");
                retakeButton.setVisibility(View.VISIBLE);
                captureButton.setVisibility(View.GONE);
                useButton.setVisibility(View.VISIBLE);
            }
            this.activeCameraId = savedInstanceState.getInt("activeCameraId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        orientationListener.enable();
        // Without the permission, the camera is started later from onRequestPermissionsResult;
        // with it, a camera is started only if none is open yet.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, EnumSupport.toOffsetValue(1));
        } else if (camera == null) {
            startCamera();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The "image" key is written only when a picture exists, so restore can use containsKey to
        // decide whether to show the retake/use buttons.
        if (this.imagePath != null) {
            outState.putString("image", this.imagePath);
        }
        outState.putInt("activeCameraId", activeCameraId);
    }
}
