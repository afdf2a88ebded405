/*
 * A return reason for an address that cannot be found. It reuses the no-safe-location code with
 * its own description, and equality still tells the two apart because it compares runtime classes.
 */
package com.miroro.sparkdriver.data.model.reason;

import static com.miroro.sparkdriver.data.model.reason.NoSafeLocationReturnReasonKt.ADDRESS_NOT_FOUND_DESCRIPTION;
import static com.miroro.sparkdriver.data.model.reason.NoSafeLocationReturnReasonKt.NO_SAFE_LOCATION_CODE;

public final class AddressNotFoundReturnReason extends ReturnReason {
    public AddressNotFoundReturnReason() {
        // Mask 12 makes the action the REJECT_TYPE_NONE name and leaves the program null.
        super(NO_SAFE_LOCATION_CODE, ADDRESS_NOT_FOUND_DESCRIPTION, null, null, 12);
    }
}
