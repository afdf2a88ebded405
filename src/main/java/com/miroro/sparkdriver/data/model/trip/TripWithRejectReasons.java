/*
 * Groups one trip with a list of return reasons in private fields.
 */
package com.miroro.sparkdriver.data.model.trip;

import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.util.List;

public final class TripWithRejectReasons {
    private Trip trip;
    private List<ReturnReason> returnReasonList;
}
