/*
 * A post-pickup cancellation reason with a caller-given code, the REJECT_TYPE_NONE action and a
 * null program.
 */
package com.miroro.sparkdriver.data.model.reason;

public final class RejectPostPickupReturnReason extends ReturnReason {
    public RejectPostPickupReturnReason(String code) {
        super(code, "Post pickup cancellation", null, null, 12);
    }
}
