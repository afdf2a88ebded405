/*
 * Carries one day's earnings summary: totals for transactions, deliveries and tips, a status, a
 * transaction count, the day's name and date, a currency, the trips made, and extra tip and
 * incentive details. The fields have getters but no setters or constructor, so they are only set
 * from outside the class's own methods. Gson's SerializedName maps the JSON key incentive onto
 * incentiveBonusEarning. equals and hashCode include every field, and the three amounts are
 * compared in a way that keeps the two consistent.
 */
package com.miroro.sparkdriver.data.model.earnings;

import com.google.gson.annotations.SerializedName;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DailyEarning implements Serializable {
    private String currency;
    private Date date;
    private String dayName;
    private double deliveriesAmount;
    private Extra extras;
    /**
     * Gson reads the JSON key incentive into this field, so renaming the field keeps the mapping
     * but changing the annotation breaks it. Extra maps a key of the same name to a list, so that
     * key has a different shape at each level.
     */
    @SerializedName("incentive")
    private IncentiveBonusEarning incentiveBonusEarning;
    /**
     * Has no getter; it appears only in toString, equals and hashCode.
     */
    private int noOfTransaction;
    private double tipAmount;
    private double transactionAmount;
    private TransactionStatus transactionStatus;
    /**
     * getTrips returns this list object itself, so changes made through the getter alter this
     * instance and its hash.
     */
    private List<Trip> trips;

    public final String getCurrency() {
        return this.currency;
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getDayName() {
        return this.dayName;
    }

    public final double getDeliveriesAmount() {
        return this.deliveriesAmount;
    }

    public final Extra getExtras() {
        return this.extras;
    }

    public final IncentiveBonusEarning getIncentiveBonusEarning() {
        return this.incentiveBonusEarning;
    }

    public final double getTipAmount() {
        return this.tipAmount;
    }

    public final double getTransactionAmount() {
        return this.transactionAmount;
    }

    public final TransactionStatus getTransactionStatus() {
        return this.transactionStatus;
    }

    public final List<Trip> getTrips() {
        return this.trips;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DailyEarning(transactionAmount=");
        sb.append(this.transactionAmount);
        sb.append(", deliveriesAmount=");
        sb.append(this.deliveriesAmount);
        sb.append(", tipAmount=");
        sb.append(this.tipAmount);
        sb.append(", transactionStatus=");
        sb.append(this.transactionStatus);
        sb.append(", noOfTransaction=");
        sb.append(this.noOfTransaction);
        sb.append(", dayName=");
        sb.append(this.dayName);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", trips=");
        sb.append(this.trips);
        sb.append(", extras=");
        sb.append(this.extras);
        sb.append(", incentiveBonusEarning=");
        sb.append(this.incentiveBonusEarning);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DailyEarning) {
                DailyEarning dailyEarning = (DailyEarning) obj;
                // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from
                // -0.0. This matches the doubleToLongBits values used in hashCode, so equal
                // objects always hash alike.
                if (Double.compare(this.transactionAmount, dailyEarning.transactionAmount) == 0 && Double.compare(this.deliveriesAmount, dailyEarning.deliveriesAmount) == 0 && Double.compare(this.tipAmount, dailyEarning.tipAmount) == 0 && Intrinsics.areEqual((Object) this.transactionStatus, (Object) dailyEarning.transactionStatus)) {
                    // trips is compared through List.equals, which compares element by element in
                    // order, so the same trips in another order make two days unequal.
                    if ((this.noOfTransaction == dailyEarning.noOfTransaction) && Intrinsics.areEqual((Object) this.dayName, (Object) dailyEarning.dayName) && Intrinsics.areEqual((Object) this.date, (Object) dailyEarning.date) && Intrinsics.areEqual((Object) this.currency, (Object) dailyEarning.currency) && Intrinsics.areEqual((Object) this.trips, (Object) dailyEarning.trips) && Intrinsics.areEqual((Object) this.extras, (Object) dailyEarning.extras) && Intrinsics.areEqual((Object) this.incentiveBonusEarning, (Object) dailyEarning.incentiveBonusEarning)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each double is turned into its raw bits and folded to an int the same way Long.hashCode
        // does it. For example, 1.0 has bits 0x3FF0000000000000, whose halves XOR to 0x3FF00000.
        long transactionBits = Double.doubleToLongBits(this.transactionAmount);
        long deliveriesBits = Double.doubleToLongBits(this.deliveriesAmount);
        long tipBits = Double.doubleToLongBits(this.tipAmount);
        TransactionStatus transactionStatus = this.transactionStatus;
        int i = 0;
        // Folds the three amounts, the status and the count in field order, multiplying by 31
        // between steps. With all amounts 0.0, a null status and a count of 2, this gives 2 * 31 =
        // 62 before dayName is added.
        int afterNoOfTransaction = ((((((((((int) (transactionBits ^ (transactionBits >>> 32))) * 31) + ((int) (deliveriesBits ^ (deliveriesBits >>> 32)))) * 31) + ((int) (tipBits ^ (tipBits >>> 32)))) * 31) + (transactionStatus != null ? transactionStatus.hashCode() : 0)) * 31) + this.noOfTransaction) * 31;
        String dayName = this.dayName;
        int afterDayName = (afterNoOfTransaction + (dayName != null ? dayName.hashCode() : 0)) * 31;
        Date date = this.date;
        int afterDate = (afterDayName + (date != null ? date.hashCode() : 0)) * 31;
        String currency = this.currency;
        int afterCurrency = (afterDate + (currency != null ? currency.hashCode() : 0)) * 31;
        List<Trip> trips = this.trips;
        int afterTrips = (afterCurrency + (trips != null ? trips.hashCode() : 0)) * 31;
        Extra extras = this.extras;
        int afterExtras = (afterTrips + (extras != null ? extras.hashCode() : 0)) * 31;
        IncentiveBonusEarning incentiveBonusEarning = this.incentiveBonusEarning;
        if (incentiveBonusEarning != null) {
            i = incentiveBonusEarning.hashCode();
        }
        return afterExtras + i;
    }
}
