/*
 * Holds four boolean flags with getters and value-based equals, hashCode and toString. Nothing
 * here assigns them, so a fresh instance reports all four as false until something outside the
 * class fills them, for example Java deserialization.
 */
package com.miroro.sparkdriver.data.model.featureflag;

import java.io.Serializable;

/**
 * Any object of another class, or null, is unequal in equals, and all four flags must match for
 * two instances to be equal.
 */
public final class OrderLineSupport implements Serializable {
    private boolean availableOffers;
    private boolean preTripStart;
    private boolean preDeliveryStart;
    private boolean postDeliveryStart;

    public final boolean getAvailableOffers() {
        return this.availableOffers;
    }

    public final boolean getPostDeliveryStart() {
        return this.postDeliveryStart;
    }

    public final boolean getPreDeliveryStart() {
        return this.preDeliveryStart;
    }

    public final boolean getPreTripStart() {
        return this.preTripStart;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderLineSupport)) {
            return false;
        }
        OrderLineSupport support = (OrderLineSupport) o;
        return availableOffers == support.availableOffers && preTripStart == support.preTripStart
                && preDeliveryStart == support.preDeliveryStart && postDeliveryStart == support.postDeliveryStart;
    }

    /**
     * Each flag is a base-31 digit of 0 or 1 in field order. Only availableOffers true gives
     * 29791, only preTripStart true gives 961, all four true give 30784, and none true gives 0.
     */
    @Override
    public int hashCode() {
        int result = availableOffers ? 1 : 0;
        result = result * 31 + (preTripStart ? 1 : 0);
        result = result * 31 + (preDeliveryStart ? 1 : 0);
        result = result * 31 + (postDeliveryStart ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OrderLineSupport(availableOffers=" + availableOffers + ", preTripStart=" + preTripStart
                + ", preDeliveryStart=" + preDeliveryStart + ", postDeliveryStart=" + postDeliveryStart + ")";
    }
}
