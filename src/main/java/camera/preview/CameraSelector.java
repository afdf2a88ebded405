/*
 * Chooses a Camera2 device for the preview. hasUsableCamera fills cameraInfos once from
 * CameraManager and reports whether any camera is FULL, LIMITED or LEVEL_3. checkCameraSupport
 * then reads each camera's characteristics against the target surface and selects the first such
 * back-facing camera. prepareCamera runs both steps, and when that camera cannot output to the
 * surface it writes a forceCamera1API marker file and relaunches the app. selectedIndex stays -1
 * until a selection succeeds, and getSelectedCamera, getCameraId and isSensitivityAllowed all read
 * through it.
 */
package camera.preview;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import com.talbemex.dms.internal.SdkInitProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CameraSelector {
    public final List<CameraInfo> cameraInfos;
    public int selectedIndex;
    public int captureMode;
    public CameraManager cameraManager;
    public int displayRotation, displayOrientation;
    /**
     * Maps the Surface rotation constants 0 to 3 to 0, 90, 180 and 270 degrees.
     */
    public final SparseIntArray orientationMap;

    public CameraSelector(int rotation) {
        this.cameraInfos = new ArrayList<>();
        this.captureMode = 0;
        this.selectedIndex = -1;
        this.cameraManager = null;
        this.orientationMap = new SparseIntArray();
        this.orientationMap.append(0, 0);
        this.orientationMap.append(1, 90);
        this.orientationMap.append(2, 180);
        this.orientationMap.append(3, 270);
        this.displayRotation = rotation;
    }

    /**
     * Returns true only when a camera was selected. A non-None error from checkCameraSupport is
     * reported to the current Camera2Controller but does not stop the method; the selectedIndex
     * check decides the result.
     */
    public boolean prepareCamera(Surface surface) {
        if (!this.hasUsableCamera()) {
            return false;
        }
        try {
            CameraController.CameraError err = this.checkCameraSupport(surface);
            if (CameraController.CameraError.None != err) {
                Camera2Controller controller = (Camera2Controller)CameraBase.current;
                if (controller != null) {
                    controller.reportError(err);
                }
            }
            if (this.selectedIndex == -1) {
                return false;
            }
        } catch (UnsupportedOperationException ex) {
            // The back camera can't output to the surface: force the Camera1 API and relaunch the app.
            File f = new File(SdkInitProvider.instance.context.getFilesDir().getPath() + "/forceCamera1API");
            f.setWritable(true);
            try {
                // The marker file goes into the app's files directory before the relaunch. The
                // launch intent with CLEAR_TOP starts the app again, and this process is killed so
                // the app restarts in a new one. If createNewFile throws an IOException, no
                // relaunch happens and false is returned.
                f.createNewFile();
                Intent mStartActivity = SdkInitProvider.instance.context.getPackageManager()
                        .getLaunchIntentForPackage(SdkInitProvider.instance.context.getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SdkInitProvider.instance.context.startActivity(mStartActivity);
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (IOException ioException) {
            }

            return false;
        }
        return true;
    }

    public final CameraController.CameraError checkCameraSupport(Surface surface) {
        CameraController.CameraError result;
        try {
            // Every camera is configured first, so lensFacing and surfaceSupported are filled
            // before the search. Only the first high-level back camera is considered: it is
            // selected if it supports the surface, and otherwise an UnsupportedOperationException
            // escapes to prepareCamera. With cameras [front FULL, back LIMITED with surface
            // supported], selectedIndex becomes 1. With no high-level back camera, the result is
            // still None and selectedIndex is left unchanged.
            for (CameraInfo cameraInfo: this.cameraInfos) {
                CameraInfo.configure(cameraInfo, surface);
            }
            for (int i = 0; i < this.cameraInfos.size(); ++i) {
                CameraInfo info = this.cameraInfos.get(i);
                if (info.isHighLevel() && info.lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    if (info.surfaceSupported) {
                        this.selectedIndex = i;
                        break;
                    }
                    throw new UnsupportedOperationException();
                }
            }
            result = CameraController.CameraError.None;
        } catch (Exception ex) {
            // Only the unsupported-surface case is rethrown; any other exception becomes
            // Error_Access_Exception.
            if (ex instanceof UnsupportedOperationException)
                throw ex;
            result = CameraController.CameraError.Error_Access_Exception;
        }

        return result;
    }

    public boolean isSensitivityAllowed(int sensitivity) {
        // With a positive threshold, sensitivities at or above the selected camera's
        // threshold-scaled maxIso are refused. Without a selection or range, all are allowed.
        if (Camera2Controller.sensitivityThreshold > 0) {
            CameraInfo selectedCamera = this.getSelectedCamera();
            // For example, an upper sensitivity of 3200 with a threshold of 50 gives a maxIso of
            // 1600, so 1600 is refused and 1599 is allowed.
            if (selectedCamera != null && selectedCamera.maxIso != null && sensitivity >= selectedCamera.maxIso) {
                return false;
            }
        }
        return true;
    }

    public String getCameraId() {
        CameraInfo selectedCamera = this.getSelectedCamera();
        return (selectedCamera != null) ? selectedCamera.cameraId : null;
    }

    /**
     * The manager is fetched lazily and the list is filled only while it is empty, so after one
     * successful enumeration later calls just rescan the cached list. If getCameraIdList throws,
     * nothing is added and false is returned.
     */
    public boolean hasUsableCamera() {
        if (this.cameraManager == null) {
            this.cameraManager = (CameraManager) SdkInitProvider.instance.context.getSystemService(Context.CAMERA_SERVICE);
        }
        boolean hasUsableCamera = false;
        if (this.cameraManager != null) {
            try {
                if (this.cameraInfos.isEmpty()) {
                    for (String cameraId : this.cameraManager.getCameraIdList()) {
                        this.cameraInfos.add(new CameraInfo(this.cameraManager, cameraId));
                    }
                }
                for (CameraInfo cameraInfo : this.cameraInfos) {
                    if (cameraInfo.isHighLevel()) {
                        hasUsableCamera = true;
                        break;
                    }
                }
            } catch (CameraAccessException ex) {
            }
        } else {
            // With no camera service, the current controller, if there is one, is told the camera
            // is not available.
            Camera2Controller controller = (Camera2Controller)CameraBase.current;
            if (controller != null) {
                controller.reportError(CameraController.CameraError.Error_Camera_Not_Available);
            }
        }
        return hasUsableCamera;
    }

    public final CameraInfo getSelectedCamera() {
        // Also guards against an index past the end of the list, returning null rather than
        // throwing.
        return (this.selectedIndex != -1 && this.selectedIndex < this.cameraInfos.size()) ? this.cameraInfos.get(this.selectedIndex) : null;
    }

    /**
     * Orders sizes by pixel area, with the products taken as long so large sizes cannot overflow
     * int. For example, 1920x1080 against 1280x720 gives 2073600 - 921600, so the result is 1.
     */
    public static class SizeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            Size lhsSize = (Size) lhs;
            Size rhsSize = (Size) rhs;
            return Long.signum((long) lhsSize.getWidth() * lhsSize.getHeight() - (long) rhsSize.getWidth() * rhsSize.getHeight());
        }
    }

    /**
     * Characteristics of one camera. The constructor fills the hardware level and the ISO limit,
     * and configure fills the rest only for high-level cameras.
     */
    public static class CameraInfo {
        public final String cameraId;
        public CameraCharacteristics characteristics;
        public int hardwareLevel;
        public int lensFacing;
        public boolean flashAvailable;
        public boolean edgeModeOffSupported;
        public int sensorOrientation;
        public Range<Integer> sensitivityRange;
        public boolean surfaceSupported;
        public Integer maxIso;

        public CameraInfo(CameraManager manager, String cameraId) {
            this.cameraId = cameraId;
            try {
                this.characteristics = manager.getCameraCharacteristics(cameraId);
                Integer safeLevel = (this.characteristics != null) ? this.characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) : null;
                // A missing level, like an access failure, falls back to LEGACY, which isHighLevel
                // rejects, so such a camera is never selected.
                this.hardwareLevel = (safeLevel == null) ? CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY : safeLevel;
                this.sensitivityRange = this.characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
                if (this.sensitivityRange != null) {
                    // maxIso is the range's upper bound scaled by the threshold percentage and
                    // truncated. With no range it stays null, and no sensitivity is refused for
                    // that camera.
                    if (Camera2Controller.sensitivityThreshold > 0) {
                        this.maxIso = (int) ((float) this.sensitivityRange.getUpper() * 1.0f * (float) Camera2Controller.sensitivityThreshold /100.0f);
                    } else {
                        this.maxIso = this.sensitivityRange.getUpper();
                    }
                }
            } catch (CameraAccessException ex) {
                this.hardwareLevel = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
                ex.printStackTrace();
            }
        }

        /**
         * Cameras that are not high level keep their defaults, including surfaceSupported false
         * and lensFacing 0.
         */
        public static void configure(CameraInfo info, Surface surface) {
            if (info.isHighLevel()) {
                StreamConfigurationMap map = info.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                Boolean available = (info.characteristics != null) ? info.characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) : null;
                info.flashAvailable = (available != null && available);
                available = false;
                try {
                    if (info.characteristics != null) {
                        int[] enabledModes = info.characteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
                        if (enabledModes != null) {
                            for (int mode : enabledModes) {
                                Integer testMode = mode;
                                // EDGE_MODE_OFF marks the camera as able to turn edge
                                // enhancement off.
                                if (testMode != null && testMode == CameraMetadata.EDGE_MODE_OFF) {
                                    available = true;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {

                }
                info.edgeModeOffSupported = available;
                Integer orientation = info.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                info.sensorOrientation = (orientation != null) ? orientation : 0;
                Integer facing = (info.characteristics != null) ? info.characteristics.get(CameraCharacteristics.LENS_FACING) : null;
                // A missing facing reads as 0, which is LENS_FACING_FRONT, so such a camera never
                // matches the back-camera search.
                info.lensFacing = (facing != null) ? facing : 0;

                try {
                    // A null map or a null surface counts as unsupported, as does an
                    // UnsupportedOperationException from the check.
                    info.surfaceSupported = (map != null && surface != null && map.isOutputSupportedFor(surface));
                }
                catch (UnsupportedOperationException ex) {
                    info.surfaceSupported = false;
                }
            }
        }

        /**
         * LEGACY and any other level do not count, and LEVEL_3 counts only from API 24 (N), where
         * that constant was added.
         */
        public boolean isHighLevel() {
            boolean result = (this.hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL ||
                    this.hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result |= (this.hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3);
            }

            return result;
        }
    }
}
