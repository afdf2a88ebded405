/*
 * Records video with the legacy android.hardware.Camera API and a fixed CamcorderProfile, and
 * returns the file path to the caller. Once camera and microphone permissions are granted,
 * onCreate or onRequestPermissionsResult runs openCamera, initSurface and startPreview in that
 * order. SurfaceHolderCallback then restarts the preview on surface changes, reopens the camera
 * when the surface is created and releases it when the surface is destroyed. setUiState switches
 * button visibility and the orientation lock between preview, recording and finished states.
 * stopRecording moves to the finished state or falls back to discardRecording, and returnResult
 * hands the paths back through an Intent.
 */
package net.brivovex.ui.job.execute.media;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.ui.R;

import app.media.capture.VideoStartListener;
import app.media.capture.VideoCameraSwitchListener;
import app.media.capture.VideoFlashToggleListener;
import app.media.capture.StartRecordingListener;
import app.media.capture.RecordingStopListener;
import app.media.capture.SaveVideoListener;

import barcode.ssi.EnumSupport;

/**
 * Camera activity for capturing videos.
 */
public class CaptureVideoActivity extends AppCompatActivity {

    public Camera camera;
    public MediaRecorder mediaRecorder;
    public Button recordButton, stopButton, discardButton, useButton;
    public ImageButton flashButton, swapCameraButton;
    public TextView countdownText;

    /**
     * Encoding settings: the frame size chosen with the profile sets the preview size, while
     * onCreate overwrites the format, codec, bit-rate, channel and frame-rate fields.
     */
    public CamcorderProfile camcorderProfile;
    public File outputFile;
    public CountDownTimer countDownTimer;
    /**
     * previewing tells startPreview whether a running preview must be stopped first; hasCameraId
     * tells surfaceCreated whether to reopen a specific camera or the default one.
     */
    public boolean previewing, hasCameraId;
    /**
     * Id used for display orientation and for reopening the camera; set to 0 when the default
     * camera is opened.
     */
    private int currentCameraId;
    /**
     * Recording length taken from the "video_duration" extra, 10000 ms when the extra is absent.
     */
    public long durationMillis;
    /**
     * Raw value last passed to setUiState, before EnumSupport.toIndex maps it; the surface
     * callback compares this raw value with 2.
     */
    public int recordState;

    public SurfaceHolderCallback surfaceCallback;
    public SurfaceHolder surfaceHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set the layout as the content of our activity.
        setContentView(R.layout.faui_activity_capture_video);
        durationMillis = getIntent().getLongExtra("video_duration", 10000);

        // Create Camcorder Profile
        int profile = CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P) ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_LOW;
        camcorderProfile = CamcorderProfile.get(profile);
        camcorderProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
        camcorderProfile.audioCodec = MediaRecorder.AudioEncoder.AAC;
        camcorderProfile.videoCodec = MediaRecorder.VideoEncoder.H264;
        camcorderProfile.videoBitRate = 711000;
        camcorderProfile.audioBitRate = 64000;
        camcorderProfile.audioChannels = 2;
        camcorderProfile.videoFrameRate = 30;

        // Find and set listeners to all button views.
        this.recordButton = findViewById(R.id.record_button);
        this.recordButton.setOnClickListener(new StartRecordingListener(this));
        this.stopButton = findViewById(R.id.stop_button);
        this.stopButton.setOnClickListener(new VideoStartListener(this));
        this.discardButton = findViewById(R.id.discard_button);
        this.discardButton.setOnClickListener(new RecordingStopListener(this));
        this.useButton = findViewById(R.id.use_button);
        this.useButton.setOnClickListener(new SaveVideoListener(this));
        this.flashButton = findViewById(R.id.flash_button);
        this.flashButton.setOnClickListener(new VideoFlashToggleListener(this));
        this.swapCameraButton = findViewById(R.id.swap_camera);
        this.swapCameraButton.setOnClickListener(new VideoCameraSwitchListener(this));
        this.countdownText = findViewById(R.id.countdown_timer_text_view);

        // 1 = preview state
        setUiState(1);
        // Initialize camera and surface view.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are needed; until they are granted, the open/initialise/preview
            // sequence waits for onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, EnumSupport.toOffsetValue(3));
        } else {
            openCamera(null);
            initSurface();
            startPreview();
        }
    }

    /**
     * The switch runs on the value mapped by EnumSupport.toIndex, not on the argument itself.
     */
    public final void setUiState(int state) {
        recordState = state;
        int state1 = EnumSupport.toIndex(state);
        switch (state1) {
            case 0: // preview
                // Preview leaves the orientation free to follow the device.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                this.recordButton.setVisibility(View.VISIBLE);
                this.stopButton.setVisibility(View.GONE);
                this.discardButton.setVisibility(View.GONE);
                this.useButton.setVisibility(View.GONE);
                this.swapCameraButton.setEnabled(true);
                this.flashButton.setEnabled(true);
                break;
            case 1: // recording
                // Locks the screen to the orientation it currently shows, so turning the device
                // mid-recording does not rotate the screen. Portrait at ROTATION_180 becomes
                // REVERSE_PORTRAIT and landscape at ROTATION_270 becomes REVERSE_LANDSCAPE;
                // undefined or any other configuration falls back to LANDSCAPE.
                int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                int desiredOrientation;
                switch (getResources().getConfiguration().orientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        desiredOrientation = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        desiredOrientation = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    case Configuration.ORIENTATION_UNDEFINED:
                        desiredOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    default:
                        desiredOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                }
                setRequestedOrientation(desiredOrientation);
                this.recordButton.setVisibility(View.GONE);
                this.stopButton.setVisibility(View.VISIBLE);
                this.discardButton.setVisibility(View.GONE);
                this.useButton.setVisibility(View.GONE);
                // Camera switching and flash are disabled while recording; the preview state
                // enables them again, and the finished state leaves them as they were.
                this.swapCameraButton.setEnabled(false);
                this.flashButton.setEnabled(false);
                break;
            case 2: // finished
                this.recordButton.setVisibility(View.GONE);
                this.stopButton.setVisibility(View.GONE);
                this.discardButton.setVisibility(View.VISIBLE);
                this.useButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Attaches the preview to surfaceHolder, then sets the preview size, capture rotation and
     * display orientation before starting the preview. A running preview is stopped first because
     * the Camera API expects the preview size to change only while the preview is stopped.
     */
    public final void startPreview() {
        if (this.previewing) {
            this.camera.stopPreview();
            this.previewing = false;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);

            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);

            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(0, info);
            int degrees = 0;
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0: degrees = 0; break;
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
            }
            // This sets the rotation recorded with captured data. For example, orientation 90 with
            // display 0 gives 90. This reads camera 0.
            parameters.setRotation((info.orientation - degrees + 360) % 360);

            camera.setParameters(parameters);
            camera.setDisplayOrientation(computeDisplayOrientation());
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            FieldAgentEventLogger.getInstance().logException(e);
        }

        Camera.Parameters parameters = camera.getParameters();
        // The flash button appears only when torch mode is offered, since video needs continuous
        // light rather than a per-picture flash.
        boolean hasFlash = parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH);
        this.flashButton.setVisibility(hasFlash ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops the recorder, resets it for reuse, reconnects to the camera the recorder was using,
     * stops the preview and cancels the countdown. If stop fails, MediaRecorder reports it as a
     * RuntimeException, which is logged; the recording is then discarded instead of being shown as
     * finished.
     */
    public final void stopRecording() {
        boolean error = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            FieldAgentEventLogger.getInstance().logException(e);
            e.printStackTrace();
            error = true;
        }
        this.mediaRecorder.reset();
        try {
            // reconnect re-acquires the camera after MediaRecorder used it; a failure here is only
            // printed.
            this.camera.reconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.camera.stopPreview();
        if (this.countDownTimer != null) countDownTimer.cancel();
        if (error) {
            discardRecording();
        } else {
            // 3 = finished state
            setUiState(3);
        }
    }

    /**
     * Deletes the output file if it exists and returns to the preview state. outputFile is cleared
     * only when the delete succeeds, so a file that could not be deleted is still referenced.
     */
    public final void discardRecording() {
        // Delete output
        if (this.outputFile != null && outputFile.exists()) {
            if (outputFile.delete()) {
                this.outputFile = null;
            }
        }
        // 1 = preview state
        setUiState(1);
        // Clears the countdown label and restarts the camera preview, which stopRecording leaves
        // stopped.
        countdownText.setText(null);
        camera.startPreview();
    }

    /**
     * Registers SurfaceHolderCallback on the layout's surface view; surfaceHolder must be set
     * before startPreview, which passes it to setPreviewDisplay.
     */
    public final void initSurface() {
        SurfaceView surfaceView = findViewById(R.id.surface_view);
        this.surfaceCallback = new SurfaceHolderCallback();
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceHolder.addCallback(surfaceCallback);
    }

    /**
     * Opens the given camera, or the default one via Camera.open() when passed null, and records
     * which one so the surface callback can reopen the same camera. The preview size is set to the
     * profile's frame size straight away.
     */
    public final void openCamera(Integer cameraId) {
        if (cameraId != null) {
            this.camera = Camera.open(cameraId);
            hasCameraId = true;
            currentCameraId = cameraId;
        } else {
            this.camera = Camera.open();
            hasCameraId = false;
            currentCameraId = 0;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        parameters.setPreviewSize(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
        this.camera.setParameters(parameters);
    }

    /**
     * Shows mm:ss followed by the given size text: 75000 ms gives 1 minute and 75 % 60 = 15
     * seconds, so "01:15/" plus fileSize. Minutes wrap back to 00 after 59.
     */
    public final void updateCountdownText(long millis, String fileSize) {
        countdownText.setText(String.format(Locale.getDefault(),
                "%02d:%02d/%s",
                TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millis) % 60,
                fileSize
        ));
    }

    /**
     * Returns the video and thumbnail paths under "video_path" and "thumbnail_path" with
     * RESULT_OK, then closes the screen.
     */
    public void returnResult(String filePath, String thumbnailPath) {
        Intent intent = new Intent();
        intent.putExtra("video_path", filePath);
        intent.putExtra("thumbnail_path", thumbnailPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the degrees for Camera.setDisplayOrientation, based on the camera at
     * currentCameraId.
     */
    public final int computeDisplayOrientation() {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(currentCameraId, info);
        int degrees = 0;
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        // Front-facing cameras are mirrored, so their result is compensated.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For example, orientation 270 with rotation 90 gives 360 - 0 = 360, which the outer %
            // 360 turns into 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back-facing: for example, orientation 90 with
        // display rotation 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == EnumSupport.toOffsetValue(3)) {
            // Reads both grant results, in the requested order of CAMERA then RECORD_AUDIO, and
            // needs both granted before running the same start sequence as onCreate.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera(null);
                initSurface();
                startPreview();
            } else {
                Toast.makeText(this, "You must give Acme Survey permission in order to capture video.", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Ties the camera's lifetime to the preview surface.
     */
    public class SurfaceHolderCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // 2 = recording state
            if (recordState != 2) startPreview();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Reopens a camera released by surfaceDestroyed, using the same id when one was given.
            if (camera == null) openCamera(hasCameraId ? currentCameraId : null);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // A running recording is stopped before the camera is released, because the recorder
            // depends on that camera. previewing is cleared so the next startPreview does not try
            // to stop a preview that no longer exists.
            if (recordState == 2) {
                stopRecording();
            }
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    @Override
    public void onDestroy() {
        // Releases a camera that is still held when the activity ends.
        if (camera != null) {
            camera.release();
        }
        super.onDestroy();
    }
}
