/*
 * Serializable pairing of an arrival-time estimate with the source that validated it, REMOTE or
 * LOCAL. Both parts are required at construction and exposed through getters. Equality and hashing
 * cover the pair, so the same estimate from different sources is unequal.
 */
package com.miroro.sparkdriver.data.model.trip;

import java.io.Serializable;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class EstimatedArrivalTime implements Serializable {
    private final EstimatedArrivalTimeResponse estimatedArrivalTimeResponse;
    /**
     * Not final, unlike the response, but this class declares no setter for it.
     */
    private EstimatedArrivalTimeValidationSource validationSource;

    public EstimatedArrivalTime(EstimatedArrivalTimeResponse estimatedArrivalTimeResponse, EstimatedArrivalTimeValidationSource estimatedArrivalTimeValidationSource) {
        Intrinsics.checkNotNullParameter(estimatedArrivalTimeResponse, "estimatedArrivalTimeResponse");
        // The failure message names validationSource, the field, rather than the longer parameter
        // name.
        Intrinsics.checkNotNullParameter(estimatedArrivalTimeValidationSource, "validationSource");
        this.estimatedArrivalTimeResponse = estimatedArrivalTimeResponse;
        this.validationSource = estimatedArrivalTimeValidationSource;
    }

    public final EstimatedArrivalTimeResponse getEstimatedArrivalTimeResponse() {
        return this.estimatedArrivalTimeResponse;
    }

    public final EstimatedArrivalTimeValidationSource getValidationSource() {
        return this.validationSource;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof EstimatedArrivalTime) {
            EstimatedArrivalTime time = (EstimatedArrivalTime) other;
            return Intrinsics.areEqual(this.estimatedArrivalTimeResponse, time.estimatedArrivalTimeResponse) && Intrinsics.areEqual(this.validationSource, time.validationSource);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        EstimatedArrivalTimeResponse response = this.estimatedArrivalTimeResponse;
        int result = (response != null ? response.hashCode() : 0) * 31;
        EstimatedArrivalTimeValidationSource source = this.validationSource;
        // The hash is 31 times the response hash plus the source hash. Enum hash codes are
        // identity-based, so this value can differ between process runs even though equals gives
        // the same result.
        return result + (source != null ? source.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("EstimatedArrivalTime(estimatedArrivalTimeResponse=");
        builder.append(this.estimatedArrivalTimeResponse);
        builder.append(", validationSource=");
        builder.append(this.validationSource);
        builder.append(")");
        return builder.toString();
    }
}
