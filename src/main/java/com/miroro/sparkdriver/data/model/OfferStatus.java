/*
 * Nine offer states; ordinal() and compareTo follow this declaration order.
 */
package com.miroro.sparkdriver.data.model;

public enum OfferStatus {
    ACCEPTED,
    OFFER_PUBLISHED,
    CREATED,
    REJECTED_TRIP_UNASSIGNED,
    REJECTED_TRIP_ASSIGNED,
    TRIP_ASSIGNED,
    TRIP_UNASSIGNED,
    TRIP_STARTED,
    COMPLETED;

    private OfferStatus() {
    }
}
