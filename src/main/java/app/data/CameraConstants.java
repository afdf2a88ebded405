/*
 * Holds three lookup tables that pair camera2 and ImageFormat integer constants with readable
 * labels: lens facing, supported hardware level and image format. Each entry keeps the platform
 * constant as its first value and the label as its second. Nothing here searches the tables, so
 * matching a code to its label is left to the code that reads them.
 */
package app.data;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;

import kotlin.Pair;

public final class CameraConstants {

    /**
     * InlinedApi is suppressed because these constants are compiled in as plain integers, so using
     * ones newer than the minimum SDK does not fail at runtime on older devices. The lens labels
     * are short display names rather than the constant names.
     */
    @SuppressLint("InlinedApi")
    public static final Pair<Integer, String>[] lensFacingNames = new Pair[]{
            new Pair<>(CameraCharacteristics.LENS_FACING_BACK, "BACK CAMERA"),
            new Pair<>(CameraCharacteristics.LENS_FACING_FRONT, "FRONT CAMERA"),
            new Pair<>(CameraCharacteristics.LENS_FACING_EXTERNAL, "EXTERNAL CAMERA")
    };
    /**
     * Unlike the lens table, each label here repeats the platform constant's name exactly, so a
     * value shows up as it is spelled in CameraCharacteristics.
     */
    @SuppressLint("InlinedApi")
    public static final Pair<Integer, String>[] hardwareLevelNames = new Pair[]{
            new Pair<>(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3,
                    "INFO_SUPPORTED_HARDWARE_LEVEL_3"),
            new Pair<>(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL,
                    "INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL"),
            new Pair<>(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL,
                    "INFO_SUPPORTED_HARDWARE_LEVEL_FULL"),
            new Pair<>(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY,
                    "INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY"),
            new Pair(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED,
                    "INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED")
    };
    @SuppressLint("InlinedApi")
    public static final Pair<Integer, String>[] imageFormatNames = new Pair[] {
            new Pair<>(ImageFormat.DEPTH16, "DEPTH16"),
            new Pair<>(ImageFormat.DEPTH_JPEG, "DEPTH_JPEG"),
            new Pair<>(ImageFormat.DEPTH_POINT_CLOUD, "DEPTH_POINT_CLOUD"),
            new Pair<>(ImageFormat.FLEX_RGBA_8888, "FLEX_RGBA_8888"),
            new Pair<>(ImageFormat.FLEX_RGB_888, "FLEX_RGB_888"),
            new Pair<>(ImageFormat.HEIC, "HEIC"),
            new Pair<>(ImageFormat.JPEG, "JPEG"),
            new Pair<>(ImageFormat.NV16, "NV16"),
            new Pair(ImageFormat.NV21, "NV21"),
            new Pair(ImageFormat.PRIVATE, "PRIVATE"),
            new Pair(ImageFormat.RAW10, "RAW10"),
            new Pair(ImageFormat.RAW12, "RAW12"),
            new Pair(ImageFormat.RAW_PRIVATE, "RAW_PRIVATE"),
            new Pair(ImageFormat.RAW_SENSOR, "RAW_SENSOR"),
            new Pair(ImageFormat.RGB_565, "RGB_565"),
            new Pair(ImageFormat.Y8, "Y8"),
            new Pair(ImageFormat.YUV_420_888, "YUV_420_888"),
            new Pair(ImageFormat.YUV_422_888, "YUV_422_888"),
            new Pair(ImageFormat.YUV_444_888, "YUV_444_888"),
            new Pair(ImageFormat.YUY2, "YUY2"),
            new Pair(ImageFormat.YV12, "YV12")
    };

}
