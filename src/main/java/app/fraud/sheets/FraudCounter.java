/*
 * Keeps two persisted fraud counters, one per checkpoint, in the preferences held by
 * FraudDetectionPreferences. Each increment reads the current value through that object's getter,
 * writes the value plus one under a fixed key, and returns the value read back.
 */
package app.fraud.sheets;

import app.prefs.FraudDetectionPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class FraudCounter {

    public final FraudDetectionPreferences fraudDetectionRepository;

    public FraudCounter(FraudDetectionPreferences fraudDetectionPreferences) {
        Intrinsics.checkNotNullParameter(fraudDetectionPreferences, "fraudDetectionRepository");
        this.fraudDetectionRepository = fraudDetectionPreferences;
    }

    public final int incrementArrivedAtCustomerLocationFraudCount() {
        FraudDetectionPreferences fraudDetectionPreferences = this.fraudDetectionRepository;
        int count = fraudDetectionPreferences.getArrivedAtCustomerLocationFraudCount();
        // apply() updates the in-memory preferences before it returns and writes to disk later. If
        // the getter reads this same key, the read below already sees count + 1; for example, 2
        // becomes 3.
        fraudDetectionPreferences.preferences.edit().putInt("FRAUD_DETECTION_ARRIVED_AT_CUSTOMER_LOCATION_FRAUD_COUNT", count + 1).apply();
        return this.fraudDetectionRepository.getArrivedAtCustomerLocationFraudCount();
    }

    public final int incrementStoreArrivalFraudCount() {
        FraudDetectionPreferences fraudDetectionPreferences = this.fraudDetectionRepository;
        int count = fraudDetectionPreferences.getConfirmStoreArrivalFraudCount();
        // Same read, write, re-read sequence as above, applied to the store-arrival key.
        fraudDetectionPreferences.preferences.edit().putInt("FRAUD_DETECTION_CONFIRM_STORE_ARRIVAL_FRAUD_COUNT", count + 1).apply();
        return this.fraudDetectionRepository.getConfirmStoreArrivalFraudCount();
    }
}
