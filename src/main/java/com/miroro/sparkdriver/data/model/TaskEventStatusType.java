/*
 * Lists the statuses a task event can carry and maps stored names back to them.
 */
package com.miroro.sparkdriver.data.model;

public enum TaskEventStatusType {
  NOT_STARTED,
  LOADED,
  STARTED,
  ARRIVED,
  ENROUTE_TO_DROPOFF,
  ARRIVED_AT_CUSTOMERS_LOCATION,
  ENROUTE_TO_RETURN,
  DELIVERED,
  CANCELLED,
  RETURNED,
  ENROUTE_TO_PICKUP,
  DELIVERY_ON_HOLD,
  DISPATCHED,
  ARRIVED_AT_STORE,
  REJECTED,
  IN_PROGRESS,
  COMPLETED;

  /**
   * Matches exact, case-sensitive names. Null or unknown input, such as "delivered", yields
   * NOT_STARTED rather than throwing as valueOf would.
   */
  public static TaskEventStatusType fromName(String name) {
    if (name != null) {
      for (TaskEventStatusType taskEventStatusType : TaskEventStatusType.values()) {
        if (taskEventStatusType.name().equals(name)) {
          return taskEventStatusType;
        }
      }
    }

    return NOT_STARTED;
  }
}
