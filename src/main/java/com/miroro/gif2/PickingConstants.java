package com.miroro.gif2;

/**
  Store fixed configuration strings and parameters for the picking library components.

 <p>The constants in this class are for use throughout the library and are fixed parameters</p>
 */


public class PickingConstants {

    /** key used to set startup params in the bundle for Picking library */
    public static final String STARTUP_DATA = "startupData";

    /** key used to set the authToken in the bundle for the Picking library */
    public static final String AUTH_TOKEN = "authToken";

    /** key used to set the sdk version in the bundle for the Picking library */
    public static final String SDK_VERSION = "sdkVersion";

    /** error code used when GIF SDK is not initialized properly */
    public static final String GIF_SDK_NOT_INITIALIZED = "GIF_SDK_NOT_INITIALIZED";

    public static final String TAG = "Picking2SDK";

    /**
     * ERROR, CONFIRM_CHECKOUT and PICK_CANCEL are the event types matched in
     * PickingMiniAppActivity. Any other type maps to GENERIC_SERVICE_ERROR.
     */
    public static final String ERROR = "ERROR";

    public static final String CONFIRM_CHECKOUT = "CONFIRM_CHECKOUT";

    public static final String PICK_CANCEL = "PICK_CANCEL";

    /**
     * The error messages below are matched against PickingStatus.getMessage. An unknown message
     * maps to GENERIC_SERVICE_ERROR.
     */
    public static final String MISSING_AUTH_TOKEN = "MISSING_AUTH_TOKEN";

    public static final String INVALID_AUTH_TOKEN = "INVALID_AUTH_TOKEN";

    public static final String ORDER_NOT_CSP_ELIGIBLE = "ORDER_NOT_CSP_ELIGIBLE";

    public static final String GENERIC_SERVICE_ERROR = "GENERIC_SERVICE_ERROR";

    public static final String CAN_NOT_LAUNCH_GIF = "CAN_NOT_LAUNCH_GIF";

}
