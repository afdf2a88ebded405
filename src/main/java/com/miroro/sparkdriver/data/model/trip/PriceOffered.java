package com.miroro.sparkdriver.data.model.trip;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model class for Price Offered.
 * This class wraps the Currency Amount and Currency Unit.
 */
public final class PriceOffered implements Serializable {

    /**
     * Price Amount from Offer.
     */ private final Double currencyAmount;

    /**
     * Getter method to get Currency Amount.
     *
     * @return the currency amount
     */
    public final Double getCurrencyAmount() {
        return currencyAmount;
    }

    /**
     * Price Unit from Offer.
     */
    private final String currencyUnit;

    /**
     * Getter method to get Currency Unit.
     * @return the currency unit
     */
    public final String getCurrencyUnit() {
        return currencyUnit;
    }

    /**
     * Instantiates a new Price offered.
     *  @param currencyAmount the currency amount
     * @param currencyUnit   the currency unit
     */
    public PriceOffered(Double currencyAmount, String currencyUnit) {
        // Both values may be null. The amount is a boxed Double, so a missing amount stays
        // distinct from 0.0.
        this.currencyAmount = currencyAmount;
        this.currencyUnit = currencyUnit;
    }

    /**
     * The amount is compared with Double.equals, so 0.0 and -0.0 differ and NaN equals NaN. The
     * unit must match as exact text.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PriceOffered) {
                PriceOffered offered = (PriceOffered) o;
                if (Intrinsics.areEqual(currencyAmount, offered.currencyAmount)
                        && Intrinsics.areEqual(currencyUnit, offered.currencyUnit)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Double currencyAmount = this.currencyAmount;
        // Nulls hash as 0, matching the null-tolerant equals.
        int result = (currencyAmount != null ? currencyAmount.hashCode() : 0) * 31;
        String currencyUnit = this.currencyUnit;
        return result + (currencyUnit != null ? currencyUnit.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("PriceOffered(currencyAmount=").append(currencyAmount).append(", currencyUnit=")
                .append(currencyUnit).append(")").toString();
    }
}
