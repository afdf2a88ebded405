/*
 * Builds an outgoing record of an event time, optional coordinates and the TaskWithTotes list it
 * reports on. All fields are final and set in the constructor, and only the list has a getter.
 * equals and hashCode use all four fields, so two requests with the same tasks but different times
 * are not equal.
 */
package com.miroro.sparkdriver.data.model.tote;

import app.ui.helpers.Helpers;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContainerRequest implements Serializable {

    private final long eventTime;

    private final Double latitude;

    private final Double longitude;

    private final List<TaskWithTotes> deliveryTasks;

    public ContainerRequest(long eventTime, Double latitude, Double longitude, List<TaskWithTotes> deliveryTasks,
                            int defaultsMask) {
        // A null task list throws here, before any field is assigned, so a constructed request
        // always holds a list.
        Intrinsics.checkNotNullParameter(deliveryTasks, "deliveryTasks");
        this.eventTime = eventTime;
        // Latitude and longitude are kept as passed in, and may be null.
        this.latitude = latitude;
        this.longitude = longitude;
        this.deliveryTasks = deliveryTasks;
    }

    public final List<TaskWithTotes> getDeliveryTasks() {
        return this.deliveryTasks;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ContainerRequest) {
            ContainerRequest request = (ContainerRequest) obj;
            // eventTime, both coordinates and the task list must all match for two requests to be equal.
            return eventTime == request.eventTime && Intrinsics.areEqual(latitude, request.latitude) &&
                    Intrinsics.areEqual(longitude, request.longitude) &&
                    Intrinsics.areEqual(deliveryTasks, request.deliveryTasks);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds eventTime into an int; for example, 4294967297 gives 1 XOR 1 = 0, the same hash as
        // an event time of 0.
        int result = (int) (eventTime ^ (eventTime >>> 32));
        // The boxed Double coordinates hash through Double.hashCode, and a null coordinate adds 0.
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (deliveryTasks != null ? deliveryTasks.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("ContainerRequest(eventTime=").append(eventTime)
                .append(", latitude=").append(latitude)
                .append(", longitude=").append(longitude)
                .append(", deliveryTasks=");
        return Helpers.appendListAndString(builder, deliveryTasks, ")");
    }

}
