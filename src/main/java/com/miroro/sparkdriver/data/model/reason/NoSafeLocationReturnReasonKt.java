/*
 * Holds the shared code and the two description strings that the no-safe-location and
 * address-not-found reasons pass to their parent constructor.
 */
package com.miroro.sparkdriver.data.model.reason;

public final class NoSafeLocationReturnReasonKt {
    public static final String NO_SAFE_LOCATION_CODE = "LMD806";
    public static final String NO_SAFE_LOCATION_DESCRIPTION = "No Safe Location Found";
    public static final String ADDRESS_NOT_FOUND_DESCRIPTION = "Address not found";
}
