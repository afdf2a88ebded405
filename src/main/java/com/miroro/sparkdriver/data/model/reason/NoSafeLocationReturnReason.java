/*
 * A return reason for when no safe location is found; mask 12 sets the action to the
 * REJECT_TYPE_NONE name and leaves the program null.
 */
package com.miroro.sparkdriver.data.model.reason;

import static com.miroro.sparkdriver.data.model.reason.NoSafeLocationReturnReasonKt.NO_SAFE_LOCATION_CODE;
import static com.miroro.sparkdriver.data.model.reason.NoSafeLocationReturnReasonKt.NO_SAFE_LOCATION_DESCRIPTION;

public final class NoSafeLocationReturnReason extends ReturnReason {
    public NoSafeLocationReturnReason() {
        super(NO_SAFE_LOCATION_CODE, NO_SAFE_LOCATION_DESCRIPTION, null, null, 12);
    }
}
