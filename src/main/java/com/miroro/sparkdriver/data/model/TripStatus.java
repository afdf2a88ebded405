/*
 * Enumerates trip lifecycle statuses, converts stored names to constants, and reports whether a
 * status counts as a started trip.
 */
package com.miroro.sparkdriver.data.model;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("PMD.TooManyMethods")
public enum TripStatus {
  RECEIVED,
  LOADED,
  DISPATCHED,
  ENROUTE_TO_PICKUP,
  ARRIVED_AT_STORE,
  ENROUTE_TO_DROPOFF,
  DELIVERED,
  COURIER_DRIVER_CANCELLED,
  REJECTED,
  UNDELIVERED,
  ASSIGNED,
  EMPTY_MANIFEST,
  ENROUTE_TO_STORE,
  ARRIVED_AT_STORE_RETURN,
  ARRIVED_AT_STORE_RETURN_FREELANCER,
  TRIP_TO_RETURN,
  CONFIRM_DROPOFF_REJECTED_ORDERS,
  RETURNED_TO_STORE,
  MILEAGE_SENT,
  COMPLETED,
  ARRIVED_AT_CUSTOMERS_LOCATION,
  OFFER_PUBLISHED,
  CREATED,
  REJECTED_TRIP_UNASSIGNED,
  REJECTED_TRIP_ASSIGNED,
  TRIP_ASSIGNED,
  TRIP_UNASSIGNED,
  TRIP_STARTED,
  ACCEPTED,
  ARRIVED_AT_DOCK_DOOR,
  DOOR_SCAN_COMPLETED,
  LOADING,
  APPROVAL_REQUESTED,
  APPROVED;

  /**
   * Thirteen statuses count as started. RECEIVED, DELIVERED, COMPLETED and
   * ARRIVED_AT_STORE_RETURN_FREELANCER are not among them, so isStartedTrip returns false for
   * those.
   */
  private static List<TripStatus> startedTripStatuses = Arrays.asList(
      ENROUTE_TO_PICKUP,
      ENROUTE_TO_DROPOFF,
      ARRIVED_AT_STORE,
      ENROUTE_TO_STORE,
      RETURNED_TO_STORE,
      DISPATCHED,
      TRIP_TO_RETURN,
      ARRIVED_AT_STORE_RETURN,
      ARRIVED_AT_DOCK_DOOR,
      DOOR_SCAN_COMPLETED,
      LOADING,
      APPROVAL_REQUESTED,
      APPROVED
  );

  /**
   * A null status is not in the list and returns false.
   */
  public static boolean isStartedTrip(TripStatus status) {
    return startedTripStatuses.contains(status);
  }

  /**
   * Exact, case-sensitive match, with null or unknown names defaulting to RECEIVED. For example,
   * "LOADING" yields LOADING, which isStartedTrip accepts, while "Loading" yields RECEIVED, which
   * it rejects.
   */
  public static TripStatus fromName(String name) {
    if (name != null) {
      for (TripStatus tripStatus : TripStatus.values()) {
        if (tripStatus.name().equals(name)) {
          return tripStatus;
        }
      }
    }

    return RECEIVED;
  }
}
