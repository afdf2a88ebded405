/*
 * Immutable request describing a trip for arrival-time estimation: an action string, a trip id,
 * three timestamps, the driver's current location and the delivery start and end points. It is
 * plain data with full value equality, a hash built from the same eight fields, and a toString
 * that lists them all. It is not itself serializable or parcelable.
 */
package com.miroro.sparkdriver.data.model.trip;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class EstimatedArrivalTimeRequest {
    private final String action;
    private final DeliveryEndPoint deliveryEndPoint;
    /**
     * The start point is mutable, so changing it after this request is built also changes this
     * request's equality and hash.
     */
    private final DeliveryStartPoint deliveryStartPoint;
    private final DriverLocation driverLocation;
    /**
     * Callers set the unit and epoch of the three long times; this class only stores and compares
     * them.
     */
    private final long currentTimeAtLocation;
    private final String tripId;
    private final long tripStartDateTime;
    private final long tripEndDateTime;

    /**
     * Action, trip id, location and both points are required. The three long timestamps are
     * primitives, so they cannot be null, and they are stored without any ordering check between
     * start and end.
     */
    public EstimatedArrivalTimeRequest(String action, String tripId, long tripStartDateTime, long tripEndDateTime, long currentTimeAtLocation, DriverLocation driverLocation, DeliveryStartPoint deliveryStartPoint, DeliveryEndPoint deliveryEndPoint) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(driverLocation, "driverLocation");
        Intrinsics.checkNotNullParameter(deliveryStartPoint, "deliveryStartPoint");
        Intrinsics.checkNotNullParameter(deliveryEndPoint, "deliveryEndPoint");
        this.action = action;
        this.tripId = tripId;
        this.tripStartDateTime = tripStartDateTime;
        this.tripEndDateTime = tripEndDateTime;
        this.currentTimeAtLocation = currentTimeAtLocation;
        this.driverLocation = driverLocation;
        this.deliveryStartPoint = deliveryStartPoint;
        this.deliveryEndPoint = deliveryEndPoint;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof EstimatedArrivalTimeRequest) {
            EstimatedArrivalTimeRequest request = (EstimatedArrivalTimeRequest) other;
            // All eight fields must match; object fields compare through their own equals, so
            // start points count as equal on DeliveryStartPoint's nine-field subset only.
            return Intrinsics.areEqual(this.action, request.action) && Intrinsics.areEqual(this.tripId, request.tripId) && this.tripStartDateTime == request.tripStartDateTime && this.tripEndDateTime == request.tripEndDateTime && this.currentTimeAtLocation == request.currentTimeAtLocation && Intrinsics.areEqual(this.driverLocation, request.driverLocation) && Intrinsics.areEqual(this.deliveryStartPoint, request.deliveryStartPoint) && Intrinsics.areEqual(this.deliveryEndPoint, request.deliveryEndPoint);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String action = this.action;
        int result = (action != null ? action.hashCode() : 0) * 31;
        String tripId = this.tripId;
        result = (result + (tripId != null ? tripId.hashCode() : 0)) * 31;
        long tripStartDateTime = this.tripStartDateTime;
        long tripEndDateTime = this.tripEndDateTime;
        long currentTimeAtLocation = this.currentTimeAtLocation;
        DriverLocation driverLocation = this.driverLocation;
        // Each long is folded to 32 bits by XOR of its high and low halves before joining the
        // 31-multiplier chain. The chain follows constructor order: action, tripId, start, end,
        // current time, location, start point, end point.
        result = ((((result + (int) (tripStartDateTime ^ tripStartDateTime >>> 32)) * 31
                + (int) (tripEndDateTime ^ tripEndDateTime >>> 32)) * 31
                + (int) (currentTimeAtLocation ^ currentTimeAtLocation >>> 32)) * 31
                + (driverLocation != null ? driverLocation.hashCode() : 0)) * 31;
        DeliveryStartPoint deliveryStartPoint = this.deliveryStartPoint;
        result = (result + (deliveryStartPoint != null ? deliveryStartPoint.hashCode() : 0)) * 31;
        DeliveryEndPoint deliveryEndPoint = this.deliveryEndPoint;
        return result + (deliveryEndPoint != null ? deliveryEndPoint.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Fields print in the same order as the constructor parameters.
        StringBuilder builder = Helpers.createBuilderFrom("EstimatedArrivalTimeRequest(action=");
        builder.append(this.action);
        builder.append(", tripId=");
        builder.append(this.tripId);
        builder.append(", tripStartDateTime=");
        builder.append(this.tripStartDateTime);
        builder.append(", tripEndDateTime=");
        builder.append(this.tripEndDateTime);
        builder.append(", currentTimeAtLocation=");
        builder.append(this.currentTimeAtLocation);
        builder.append(", driverLocation=");
        builder.append(this.driverLocation);
        builder.append(", deliveryStartPoint=");
        builder.append(this.deliveryStartPoint);
        builder.append(", deliveryEndPoint=");
        builder.append(this.deliveryEndPoint);
        builder.append(")");
        return builder.toString();
    }
}
