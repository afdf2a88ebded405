package com.miroro.gif2;

/**
  Store fixed configuration strings and parameters for the picking library components.

 <p>The constants in this class are for use throughout the library and are fixed parameters</p>
 */
public class PickingConfig {
    /**
     * A compile-time constant, so any code guarded by it is fixed at build time.
     */
    public static final boolean RN_DEV_SUPPORT_ENABLED = false;

    /**
    Name of the React Native root component of the picking mini app
     */
    public static final String MINI_APP_NAME = "PickingMiniapp";

    /** Packager host to connect to */
    public static final String PACKAGER_HOST = "localhost";

    /** Port used to talk with RN packager */
    public static final String PACKAGER_PORT = "8081";

}
