/*
 * Serializable value type for card and payment details. Gson fills expirationDate from the JSON
 * key "expirationMonthYear". equals, hashCode and toString all cover the same six fields, so two
 * instances with matching fields are interchangeable as map keys.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class BillingInfo implements Serializable {
    private Integer creditCardNumber;
    private String creditCardType;

    /**
     * JSON uses "expirationMonthYear"; the Java field and getter use expirationDate.
     */
    @SerializedName("expirationMonthYear")
    private final String expirationDate;
    private String nameOnCard;
    private String paymentReferenceId;
    private String paymentType;

    /**
     * Every field starts as null.
     */
    public BillingInfo() {
        this(null, null, null, null, null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BillingInfo) {
                BillingInfo billingInfo = (BillingInfo) obj;
                // Comparisons are null-safe: two instances made with the no-argument constructor
                // are equal.
                if (!Intrinsics.areEqual(this.creditCardNumber, billingInfo.creditCardNumber) || !Intrinsics.areEqual(this.creditCardType, billingInfo.creditCardType) || !Intrinsics.areEqual(this.expirationDate, billingInfo.expirationDate) || !Intrinsics.areEqual(this.nameOnCard, billingInfo.nameOnCard) || !Intrinsics.areEqual(this.paymentType, billingInfo.paymentType) || !Intrinsics.areEqual(this.paymentReferenceId, billingInfo.paymentReferenceId)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.creditCardNumber;
        int i = 0;
        // Folds the six fields with multiplier 31, counting null as 0. If creditCardNumber is 5
        // and every other field is null, the result is 5 × 31^5 = 143145755; if every field is
        // null, it is 0.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        String str = this.creditCardType;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.expirationDate;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.nameOnCard;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.paymentType;
        int hashCode5 = (hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.paymentReferenceId;
        if (str5 != null) {
            i = str5.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public String toString() {
        // Every field appears in the output, including the card number and the name on the card.
        StringBuilder builder = Helpers.createBuilderFrom("BillingInfo(creditCardNumber=");
        builder.append(this.creditCardNumber);
        builder.append(", creditCardType=");
        builder.append(this.creditCardType);
        builder.append(", expirationDate=");
        builder.append(this.expirationDate);
        builder.append(", nameOnCard=");
        builder.append(this.nameOnCard);
        builder.append(", paymentType=");
        builder.append(this.paymentType);
        builder.append(", paymentReferenceId=");
        return Helpers.appendTwoStrings(builder, this.paymentReferenceId, ")");
    }

    public final Integer getCreditCardNumber() {
        return this.creditCardNumber;
    }

    public final String getCreditCardType() {
        return this.creditCardType;
    }

    public final String getExpirationDate() {
        return this.expirationDate;
    }

    public final String getNameOnCard() {
        return this.nameOnCard;
    }

    public final String getPaymentReferenceId() {
        return this.paymentReferenceId;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    /**
     * paymentType comes before paymentReferenceId here, matching the order used by equals and
     * hashCode.
     */
    public BillingInfo(Integer creditCardNumber, String creditCardType, String expirationDate, String nameOnCard, String paymentType, String paymentReferenceId) {
        this.creditCardNumber = creditCardNumber;
        this.creditCardType = creditCardType;
        this.expirationDate = expirationDate;
        this.nameOnCard = nameOnCard;
        this.paymentType = paymentType;
        this.paymentReferenceId = paymentReferenceId;
    }
}
