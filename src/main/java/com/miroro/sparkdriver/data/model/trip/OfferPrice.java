package com.miroro.sparkdriver.data.model.trip;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model class for Offer Price.
 * This class wraps the Offered price details.
 */
public final class OfferPrice implements Serializable {

    /**
     * The available Price Details of Offer.
     */
    private final PriceOffered priceOffered;

    /**
     * Getter method to get {@link com.miroro.sparkdriver.data.model.trip.PriceOffered}.
     *
     * @return the price offered
     */
    public final PriceOffered getPriceOffered() {
        return priceOffered;
    }

    /**
     * Instantiates a new OfferPrice.
     *
     * @param priceOffered the price offered
     */
    public OfferPrice(PriceOffered priceOffered) {
        // priceOffered may be null; equals, hashCode and toString all accept that.
        this.priceOffered = priceOffered;
    }

    /**
     * Equality delegates to PriceOffered.equals, so two offers match when both amount and unit
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OfferPrice) {
                OfferPrice price = (OfferPrice) o;
                if (Intrinsics.areEqual(priceOffered, price.priceOffered)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PriceOffered priceOffered = this.priceOffered;
        // A null price hashes to 0.
        return priceOffered != null ? priceOffered.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("OfferPrice(priceOffered=").append(priceOffered).append(")").toString();
    }
}
