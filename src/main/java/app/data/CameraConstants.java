package app.data;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;

import t1.d;

/**
 * Tables pairing camera2 and ImageFormat integer constants with readable labels.
 */
public final class CameraConstants {

    /**
     * InlinedApi is suppressed because these static final ints are copied into this class at
     * compile time. The array therefore builds even where the platform lacks the newer constants.
     */
    @SuppressLint("InlinedApi")
    public static final d<Integer, String>[] lensFacingNames = new d[]{
            new d<>(CameraCharacteristics.LENS_FACING_BACK, "BACK CAMERA"),
            new d<>(CameraCharacteristics.LENS_FACING_FRONT, "FRONT CAMERA"),
            new d<>(CameraCharacteristics.LENS_FACING_EXTERNAL, "EXTERNAL CAMERA")
    };
    /**
     * Entries are ordered by label, not by value, so any lookup by value has to scan every entry.
     */
    @SuppressLint("InlinedApi")
    public static final d<Integer, String>[] hardwareLevelNames = new d[]{
            new d<>(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3,
                    "INFO_SUPPORTED_HARDWARE_LEVEL_3"),
            new d<>(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL,
                    "INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL"),
            new d<>(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL,
                    "INFO_SUPPORTED_HARDWARE_LEVEL_FULL"),
            new d<>(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY,
                    "INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY"),
            new d(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED,
                    "INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED")
    };
    /**
     * Also ordered by label, not by value. A format that appears nowhere in the array has no
     * matching label here.
     */
    @SuppressLint("InlinedApi")
    public static final d<Integer, String>[] imageFormatNames = new d[] {
            new d<>(ImageFormat.DEPTH16, "DEPTH16"),
            new d<>(ImageFormat.DEPTH_JPEG, "DEPTH_JPEG"),
            new d<>(ImageFormat.DEPTH_POINT_CLOUD, "DEPTH_POINT_CLOUD"),
            new d<>(ImageFormat.FLEX_RGBA_8888, "FLEX_RGBA_8888"),
            new d<>(ImageFormat.FLEX_RGB_888, "FLEX_RGB_888"),
            new d<>(ImageFormat.HEIC, "HEIC"),
            new d<>(ImageFormat.JPEG, "JPEG"),
            new d<>(ImageFormat.NV16, "NV16"),
            new d(ImageFormat.NV21, "NV21"),
            new d(ImageFormat.PRIVATE, "PRIVATE"),
            new d(ImageFormat.RAW10, "RAW10"),
            new d(ImageFormat.RAW12, "RAW12"),
            new d(ImageFormat.RAW_PRIVATE, "RAW_PRIVATE"),
            new d(ImageFormat.RAW_SENSOR, "RAW_SENSOR"),
            new d(ImageFormat.RGB_565, "RGB_565"),
            new d(ImageFormat.Y8, "Y8"),
            new d(ImageFormat.YUV_420_888, "YUV_420_888"),
            new d(ImageFormat.YUV_422_888, "YUV_422_888"),
            new d(ImageFormat.YUV_444_888, "YUV_444_888"),
            new d(ImageFormat.YUY2, "YUY2"),
            new d(ImageFormat.YV12, "YV12")
    };

}
