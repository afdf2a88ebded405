/*
 * Wraps one driver user id string as a Serializable value. Its equality, hash and text form all
 * come from that single string.
 */
package com.miroro.sparkdriver.data.model.login;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class DriverUserId implements Serializable {
  private final String driverUserId;

  public DriverUserId(String driverUserId) {
    // A null id throws here, so for objects built through this constructor the null branch in
    // hashCode is not taken.
    Intrinsics.checkParameterIsNotNull(driverUserId, "driverUserId");
    this.driverUserId = driverUserId;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DriverUserId) {
        DriverUserId that = (DriverUserId)other;
        if (Intrinsics.areEqual(this.driverUserId, that.driverUserId)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    String value = this.driverUserId;
    return value != null ? value.hashCode() : 0;
  }

  public String toString() {
    return "DriverUserId(driverUserId=" + this.driverUserId + ")";
  }
}
