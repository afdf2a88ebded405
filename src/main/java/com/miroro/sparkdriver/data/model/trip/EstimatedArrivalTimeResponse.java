/*
 * Serializable result of an arrival-time estimate: a transit status string plus a DeltaTime
 * duration, both required, with equality and hashing over the two.
 */
package com.miroro.sparkdriver.data.model.trip;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EstimatedArrivalTimeResponse implements Serializable {
    private final DeltaTime deltaTime;
    private final String transitStatus;

    /**
     * Both arguments are required; the status text is stored as given, with no check against known
     * values.
     */
    public EstimatedArrivalTimeResponse(String transitStatus, DeltaTime deltaTime) {
        Intrinsics.checkNotNullParameter(transitStatus, "transitStatus");
        Intrinsics.checkNotNullParameter(deltaTime, "deltaTime");
        this.transitStatus = transitStatus;
        this.deltaTime = deltaTime;
    }

    /**
     * Call getMinutes on the returned DeltaTime to get a minute count; for example, an HR delta of
     * 1 gives 60.
     */
    public final DeltaTime getDeltaTime() {
        return this.deltaTime;
    }

    public final String getTransitStatus() {
        return this.transitStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EstimatedArrivalTimeResponse)) {
            return false;
        }
        EstimatedArrivalTimeResponse estimatedArrivalTimeResponse = (EstimatedArrivalTimeResponse) obj;
        // DeltaTime equality needs both unit and amount to match, so 60 MIN and 1 HR make unequal
        // responses even though both give 60 minutes.
        return Intrinsics.areEqual(this.transitStatus, estimatedArrivalTimeResponse.transitStatus) && Intrinsics.areEqual(this.deltaTime, estimatedArrivalTimeResponse.deltaTime);
    }

    @Override
    public int hashCode() {
        String status = this.transitStatus;
        int deltaHash = 0;
        // The hash is 31 times the status hash plus the DeltaTime hash, the same field order that
        // equals compares.
        int hashCode = (status != null ? status.hashCode() : 0) * 31;
        DeltaTime deltaTime = this.deltaTime;
        if (deltaTime != null) {
            deltaHash = deltaTime.hashCode();
        }
        return hashCode + deltaHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EstimatedArrivalTimeResponse(transitStatus=");
        sb.append(this.transitStatus);
        sb.append(", deltaTime=");
        sb.append(this.deltaTime);
        sb.append(")");
        return sb.toString();
    }
}
