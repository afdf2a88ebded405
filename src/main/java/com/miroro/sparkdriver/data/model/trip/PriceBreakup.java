/*
 * Gson-mapped set of four offer amounts (delivery, incentive, returned and showedUp), where the
 * last two JSON keys land in fields with different names. With no constructor or setters shown,
 * each field stays 0.0 unless Gson fills it through its SerializedName key.
 */
package com.miroro.sparkdriver.data.model.trip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for Price Breakup.
 * This class wraps the incentive, delivery, no-shows details.
 */
public final class PriceBreakup implements Serializable {

    /**
     * The delivery amount for single or multiple stops offer.
     */
    @SerializedName("delivery")
    private double delivery;

    /**
     * The available Incentive Settings of Offer.
     */
    @SerializedName("incentive")
    private double incentive;

    /**
     * The available No Shows Settings of Offer.
     */
    @SerializedName("returned")
    private double returnValue;

    /**
     * The available showed up Settings of Offer.
     */
    @SerializedName("showedUp")
    private double showedUpValue;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PriceBreakup) {
                PriceBreakup breakup = (PriceBreakup) o;
                // Double.compare is used rather than ==, so NaN counts as equal to NaN and 0.0
                // differs from -0.0, which keeps equals consistent with the bit-based hash below.
                if (Double.compare(delivery, breakup.delivery) == 0
                        && Double.compare(incentive, breakup.incentive) == 0
                        && Double.compare(returnValue, breakup.returnValue) == 0
                        && Double.compare(showedUpValue, breakup.showedUpValue) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long deliveryBits = Double.doubleToLongBits(delivery);
        long incentiveBits = Double.doubleToLongBits(incentive);
        long returnValueBits = Double.doubleToLongBits(returnValue);
        long showedUpValueBits = Double.doubleToLongBits(showedUpValue);
        // Each double is folded to an int by XORing its high and low 32 bits, as Double.hashCode
        // does, then the four are combined with factor 31 in field order. When all amounts are 0.0
        // every bit pattern is zero, so the hash is 0.
        return (((int) (deliveryBits ^ deliveryBits >>> 32) * 31
                + (int) (incentiveBits ^ incentiveBits >>> 32)) * 31
                + (int) (returnValueBits ^ returnValueBits >>> 32)) * 31
                + (int) (showedUpValueBits ^ showedUpValueBits >>> 32);
    }

    @Override
    public String toString() {
        return new StringBuilder("PriceBreakup(delivery=").append(delivery).append(", incentive=").append(incentive)
                .append(", returnValue=").append(returnValue).append(", showedUpValue=").append(showedUpValue)
                .append(")").toString();
    }
}
