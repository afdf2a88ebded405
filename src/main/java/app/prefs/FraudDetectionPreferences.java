/*
 * Reads two fraud-detection counters from the store, each defaulting to 0 when unset.
 */
package app.prefs;

import android.content.SharedPreferences;

public final class FraudDetectionPreferences extends BasePreferences {
  public final SharedPreferences preferences;

  public final int getArrivedAtCustomerLocationFraudCount() {
    return preferences.getInt("FRAUD_DETECTION_ARRIVED_AT_CUSTOMER_LOCATION_FRAUD_COUNT", 0);
  }

  public final int getConfirmStoreArrivalFraudCount() {
    return preferences.getInt("FRAUD_DETECTION_CONFIRM_STORE_ARRIVAL_FRAUD_COUNT", 0);
  }

  public FraudDetectionPreferences(SharedPreferences sharedPreferences) {
    super(sharedPreferences);
    // Holds the same object as the inherited sharedPreferences, so reads through either field see
    // the same data.
    preferences = sharedPreferences;
  }
}
