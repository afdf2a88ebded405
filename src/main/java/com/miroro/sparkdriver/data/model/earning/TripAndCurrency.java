/*
 * Pairs a Trip with a currency code as a small immutable value with no serialization support. Both
 * parts are required. Equality and hashing defer to Trip's own equals and hashCode plus string
 * comparison of the currency.
 */
package com.miroro.sparkdriver.data.model.earning;

import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.jvm.internal.Intrinsics;

public final class TripAndCurrency {
    private final String currency;
    private final Trip trip;

    /**
     * Both arguments are checked and throw immediately when null, so every instance holds a
     * non-null trip and currency.
     */
    public TripAndCurrency(Trip trip, String currency) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.trip = trip;
        this.currency = currency;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TripAndCurrency) {
                TripAndCurrency tripAndCurrency = (TripAndCurrency) obj;
                if (Intrinsics.areEqual((Object) this.trip, (Object) tripAndCurrency.trip) && Intrinsics.areEqual((Object) this.currency, (Object) tripAndCurrency.currency)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final Trip getTrip() {
        return this.trip;
    }

    public int hashCode() {
        Trip trip = this.trip;
        int i = 0;
        // The null branches cannot be taken given the constructor's checks. With both fields
        // present the result is trip.hashCode() * 31 + currency.hashCode().
        int afterTrip = (trip != null ? trip.hashCode() : 0) * 31;
        String currency = this.currency;
        if (currency != null) {
            i = currency.hashCode();
        }
        return afterTrip + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TripAndCurrency(trip=");
        sb.append(this.trip);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(")");
        return sb.toString();
    }
}
