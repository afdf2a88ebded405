/*
 * Holds a guest user's email, order, trip, phone, driver and store identifiers as a User subtype;
 * four of these six fields have getters.
 */
package com.miroro.sparkdriver.data.model.login;

import com.google.gson.annotations.SerializedName;
import com.miroro.sparkdriver.data.model.User;

public final class GuestUser extends User {

  /**
   * Gson reads and writes this field under the JSON key cspEmailId; the other fields keep their
   * own names.
   */
  @SerializedName("cspEmailId")
  private String emailId;
  private String orderId;
  private String tripId;
  private String phoneNo;
  private String driverUserId;
  private String storeId;

  public final String getTripId() {
    return this.tripId;
  }

  public final String getDriverUserId() {
    return this.driverUserId;
  }

  public final String getEmailId() {
    return this.emailId;
  }

  public final String getPhoneNo() {
    return this.phoneNo;
  }
}
