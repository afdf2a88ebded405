/*
 * Marks whether an arrival-time estimate was validated remotely or locally.
 */
package com.miroro.sparkdriver.data.model.trip;

public enum EstimatedArrivalTimeValidationSource {
    REMOTE,
    LOCAL
}
