/*
 * Enumerates task statuses, converts names to constants, and flags the four statuses that count as
 * a started trip.
 */
package com.miroro.sparkdriver.data.model;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("PMD.TooManyMethods")
public enum TaskStatusType {

  NOT_SET,
  ENROUTE_TO_DROPOFF,
  ARRIVED_AT_STORE,
  DISPATCHED,
  DELIVERY_ON_HOLD,
  DELIVERED,
  REJECTED,
  ARRIVED_AT_CUSTOMERS_LOCATION,
  PARTIAL_DELIVERY,
  USER_THANKED,
  FEEDBACK,
  RETURN_ITEMS,
  REASSIGNED,
  ENROUTE_TO_STORE,
  ENROUTE_TO_RETURN,
  RETURNED_TO_STORE,
  RETURNED,
  UNDELIVERED,
  UNASSIGNED,
  LOADED,
  CANCELLED,
  TASK_CANCELLED,
  DELIVERY_CANCELLED,
  RESCHEDULED,
  COURIER_REQUESTED,
  START_PICKING,
  PICKING_IN_PROGRESS,
  PICKING_COMPLETE,
  START_SHOPPING,
  SHOPPING_IN_PROGRESS,
  SHOPPING_COMPLETE,
  SHOPPING_CANCELLED,
  SCHEDULED,
  ENROUTE_TO_PICKUP,
  LOADING,
  CSPD_PROOF_OF_DELIVERY,
  DIGITAL_DELIVERY_TASK_VALIDATION,
  DIGITAL_DELIVERY_TASK_VALIDATED;

  /**
   * Shared by every isStartedTrip call. It holds only COURIER_REQUESTED, ENROUTE_TO_PICKUP,
   * ARRIVED_AT_STORE and LOADING, so ENROUTE_TO_DROPOFF or DELIVERED return false.
   */
  private static List<TaskStatusType> startedTripStatuses = Arrays.asList(
      COURIER_REQUESTED,
      ENROUTE_TO_PICKUP,
      ARRIVED_AT_STORE,
      LOADING
  );

  /**
   * A null status is not found in the list and returns false.
   */
  public static boolean isStartedTrip(TaskStatusType status) {
    return startedTripStatuses.contains(status);
  }

  /**
   * Exact, case-sensitive name match. Null or unrecognised names fall back to NOT_SET, so
   * "loading" yields NOT_SET.
   */
  public static TaskStatusType fromName(String name) {
    if (name != null) {
      for (TaskStatusType taskStatusType : TaskStatusType.values()) {
        if (taskStatusType.name().equals(name)) {
          return taskStatusType;
        }
      }
    }

    return NOT_SET;
  }
}
