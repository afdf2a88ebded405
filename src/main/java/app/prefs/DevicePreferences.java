/*
 * Supplies a per-install device fingerprint kept in SharedPreferences and created lazily.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DevicePreferences extends BasePreferences {
  /**
   * Kotlin's default lazy is synchronized, so one instance computes the value at most once even
   * across threads.
   */
  public final Lazy fingerprint$delegate;

  public final String getDeviceFingerprint() {
    return (String) fingerprint$delegate.getValue();
  }

  public DevicePreferences(final SharedPreferences sharedPreferences) {
    super(sharedPreferences);
    // the fingerprint is created and stored on first access
    fingerprint$delegate = LazyKt.lazy(() -> {
      String fingerprint = this.sharedPreferences.getString("DeviceRepository.DEVICE_FINGERPRINT", null);
      // With no stored value, a random UUID is made and saved, so later instances and restarts
      // return the same string until the store is cleared.
      if (fingerprint == null) {
        fingerprint = UUID.randomUUID().toString();
        this.sharedPreferences.edit().putString("DeviceRepository.DEVICE_FINGERPRINT", fingerprint).apply();
      }
      return fingerprint;
    });
  }
}
