/*
 * Holds a surge price, its currency and an active job count for an offering assignment. Only the
 * price and currency have getters, while activeJobs still takes part in equals, hashCode and
 * toString.
 */
package com.miroro.sparkdriver.data.model.myzone;

import kotlin.jvm.internal.Intrinsics;

public final class OfferingAssignmentDetail {
    private int activeJobs;

    private String currency;

    /**
     * Boxed so that an absent price can be null. Intrinsics.areEqual falls through to
     * Double.equals, under which NaN equals NaN and 0.0 differs from -0.0.
     */
    private Double surgePrice;

    public final String getCurrency() {
        return this.currency;
    }

    public final Double getSurgePrice() {
        return this.surgePrice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OfferingAssignmentDetail) {
                OfferingAssignmentDetail offeringAssignmentDetail = (OfferingAssignmentDetail) obj;
                // All three fields must match, and the null-safe checks treat two null prices or
                // two null currencies as equal.
                if (Intrinsics.areEqual(this.surgePrice, offeringAssignmentDetail.surgePrice) && Intrinsics.areEqual(this.currency, offeringAssignmentDetail.currency) && this.activeJobs == offeringAssignmentDetail.activeJobs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Double surgePrice = this.surgePrice;
        int currencyHash = 0;
        int result = (surgePrice != null ? surgePrice.hashCode() : 0) * 31;
        String currency = this.currency;
        if (currency != null) {
            currencyHash = currency.hashCode();
        }
        // The job count is added last without a trailing multiply. For example, a null price, a
        // null currency and 3 active jobs give (0 * 31 + 0) * 31 + 3 = 3.
        return ((result + currencyHash) * 31) + this.activeJobs;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OfferingAssignmentDetail(surgePrice=");
        builder.append(this.surgePrice);
        builder.append(", currency=");
        builder.append(this.currency);
        builder.append(", activeJobs=");
        builder.append(this.activeJobs);
        builder.append(")");
        return builder.toString();
    }
}
