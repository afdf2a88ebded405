/*
 * Holds the driver id for a performance request, with value equality: two requests are equal
 * exactly when their ids are equal. It is not Parcelable.
 */
package com.miroro.sparkdriver.data.model.performance;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class PerformanceRequest {

  @NonNull private final String driverId;

  public PerformanceRequest(@NonNull String driverId) {
    this.driverId = driverId;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PerformanceRequest)) {
      return false;
    }
    PerformanceRequest other = (PerformanceRequest) o;
    return Objects.equals(driverId, other.driverId);
  }

  @Override public int hashCode() {
    // Uses the id's own hash, or 0 when the id is null, which matches the Objects.equals check
    // above.
    return driverId != null ? driverId.hashCode() : 0;
  }

  @Override public String toString() {
    return "PerformanceRequest(driverId=" + driverId + ")";
  }
}
