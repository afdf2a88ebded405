/*
 * Identifies a trip by its trip id, external id, optional order id and optional client id. All
 * four fields are final and set once in the constructor, so instances are immutable values.
 * equals, hashCode and toString each use all four fields.
 */
package com.miroro.sparkdriver.data.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TripInfo {
    private final String tripId;
    private final String externalId;
    private final String orderId;
    private final Integer clientId;

    /**
     * The NotNull and Nullable annotations are not checked here. A null tripId is stored as is,
     * and equals and hashCode still handle it.
     */
    public TripInfo(@NotNull String tripId, @NotNull String externalId, @Nullable String orderId, @Nullable Integer clientId) {
        this.tripId = tripId;
        this.externalId = externalId;
        this.orderId = orderId;
        this.clientId = clientId;
    }

    @Nullable
    public Integer getClientId() {
        return clientId;
    }

    @NotNull
    public String getExternalId() {
        return externalId;
    }

    @Nullable
    public String getOrderId() {
        return orderId;
    }

    @NotNull
    public String getTripId() {
        return tripId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripInfo)) return false;

        TripInfo tripInfo = (TripInfo) o;

        if (tripId != null ? !tripId.equals(tripInfo.tripId) : tripInfo.tripId != null) return false;
        if (externalId != null ? !externalId.equals(tripInfo.externalId) : tripInfo.externalId != null) return false;
        if (orderId != null ? !orderId.equals(tripInfo.orderId) : tripInfo.orderId != null) return false;
        // Uses Integer.equals, so boxed client ids such as 1000 and 1000 compare by value rather
        // than by reference.
        return clientId != null ? clientId.equals(tripInfo.clientId) : tripInfo.clientId == null;
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with multiplier 31, in the same field order as equals, so
        // equal trips hash alike.
        int result = tripId != null ? tripId.hashCode() : 0;
        result = 31 * result + (externalId != null ? externalId.hashCode() : 0);
        result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
        result = 31 * result + (clientId != null ? clientId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TripInfo(tripId=" + tripId + ", externalId=" + externalId + ", orderId=" + orderId + ", clientId=" + clientId + ")";
    }
}
