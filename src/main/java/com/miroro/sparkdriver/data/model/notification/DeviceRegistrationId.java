/*
 * Holds the request body that registers a device's push token for a driver, with Gson writing each
 * field under a hyphenated key. The caller fills the token, driver id and device fingerprint
 * through the setters. The app id and platform keep fixed defaults, because no method changes
 * them.
 */
package com.miroro.sparkdriver.data.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationId {
  @Expose
  @SerializedName("push-token")
  private String token;
  @Expose
  @SerializedName("customer-id")
  private String driverId;
  @Expose
  @SerializedName("device-fingerprint")
  private String deviceFingerprint;
  /**
   * Gson writes the enum by its constant name, so this goes out as PROMISE unless some other code
   * replaces the value.
   */
  @Expose
  @SerializedName("app-id")
  private AppIdType appId = AppIdType.PROMISE;
  /**
   * The lower-cased name of the single PlatformType constant, set once here because no setter
   * exists.
   */
  @Expose
  @SerializedName("platform")
  private String platform = PlatformType.GCM.name().toLowerCase();

  public String getDeviceFingerprint() {
    return deviceFingerprint;
  }

  public String getDriverId() {
    return driverId;
  }

  public String getToken() {
    return token;
  }

  public void setDeviceFingerprint(String deviceFingerprint) {
    this.deviceFingerprint = deviceFingerprint;
  }

  public void setDriverId(String driverId) {
    this.driverId = driverId;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
