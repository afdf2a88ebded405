/*
 * Holds one week of earnings: three amounts, a TransactionStatus, two counts, a sequence number, a
 * currency, start and end dates, two DailyEarning lists and an incentive bonus. Gson's
 * @SerializedName links incentiveBonusEarning to the JSON key "incentive". equals, hashCode and
 * toString cover all thirteen fields in declaration order, so two weeks are equal only when every
 * amount, count, date, list and nested object matches.
 */
package com.miroro.sparkdriver.data.model.earnings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * POJO for weekly earning
 */
public final class WeeklyEarning implements Serializable {

    private double transactionAmountInWeek;

    private double deliveriesAmount;

    private double tipAmount;

    private TransactionStatus transactionStatus;

    private int noOfTransactionInWeek;

    private int noOfTipTransactionInWeek;

    private int seqNumber;

    private String currency;

    private java.util.Date weekStartDate;

    private Date weekEndDate;

    /**
     * Lists are compared with List.equals, element by element and in order, so the same
     * DailyEarning entries in another order make two weeks unequal; a null list equals only
     * another null.
     */
    private List<DailyEarning> dailyEarnings;

    /**
     * Holds the same element type as dailyEarnings and is compared and hashed the same way.
     */
    private List<DailyEarning> outstanding;

    /**
     * Gson reads and writes this field under the JSON name "incentive" instead of its Java name.
     */
    @SerializedName("incentive")
    private IncentiveBonusEarning incentiveBonusEarning;

    public final String getCurrency() {
        return this.currency;
    }

    public final List<DailyEarning> getDailyEarnings() {
        return this.dailyEarnings;
    }

    public final double getDeliveriesAmount() {
        return this.deliveriesAmount;
    }

    public final IncentiveBonusEarning getIncentiveBonusEarning() {
        return this.incentiveBonusEarning;
    }

    public final List<DailyEarning> getOutstanding() {
        return this.outstanding;
    }

    public final int getSeqNumber() {
        return this.seqNumber;
    }

    public final double getTipAmount() {
        return this.tipAmount;
    }

    public final double getTransactionAmountInWeek() {
        return this.transactionAmountInWeek;
    }

    public final TransactionStatus getTransactionStatus() {
        return this.transactionStatus;
    }

    public final java.util.Date getWeekEndDate() {
        return this.weekEndDate;
    }

    public final java.util.Date getWeekStartDate() {
        return this.weekStartDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof WeeklyEarning)) {
            return false;
        } else {
            WeeklyEarning earning = (WeeklyEarning) o;
            // The doubles go through Double.compare, so NaN matches NaN and 0.0 differs from -0.0,
            // in step with the doubleToLongBits hashes. References go through the null-safe
            // Intrinsics.areEqual. The chain stops at the first field that differs.
            return Double.compare(this.transactionAmountInWeek, earning.transactionAmountInWeek) == 0 && Double.compare(this.deliveriesAmount, earning.deliveriesAmount) == 0 && Double.compare(this.tipAmount, earning.tipAmount) == 0 && Intrinsics.areEqual(this.transactionStatus, earning.transactionStatus) && this.noOfTransactionInWeek == earning.noOfTransactionInWeek && this.noOfTipTransactionInWeek == earning.noOfTipTransactionInWeek && this.seqNumber == earning.seqNumber && Intrinsics.areEqual(this.currency, earning.currency) && Intrinsics.areEqual(this.weekStartDate, earning.weekStartDate) && Intrinsics.areEqual(this.weekEndDate, earning.weekEndDate) && Intrinsics.areEqual(this.dailyEarnings, earning.dailyEarnings) && Intrinsics.areEqual(this.outstanding, earning.outstanding) && Intrinsics.areEqual(this.incentiveBonusEarning, earning.incentiveBonusEarning);
        }
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(this.transactionAmountInWeek);
        int transactionAmountHash = (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.deliveriesAmount);
        int deliveriesAmountHash = (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.tipAmount);
        // Uses the same fold as Double.hashCode, so a tipAmount of 1.0 gives 1072693248 and 0.0
        // gives 0.
        int tipAmountHash = (int) (bits ^ bits >>> 32);
        TransactionStatus selfInstance = this.transactionStatus;
        int incentiveHash = 0;
        // Chains the first seven fields as h = h * 31 + next, starting from transactionAmountHash,
        // with the ints added raw. With all three amounts 0.0, a null status and zero counts, a
        // seqNumber of 5 gives a result of 5.
        int result = (((((transactionAmountHash * 31 + deliveriesAmountHash) * 31 + tipAmountHash) * 31 + (selfInstance != null ? selfInstance.hashCode() : 0)) * 31 + this.noOfTransactionInWeek) * 31 + this.noOfTipTransactionInWeek) * 31 + this.seqNumber;
        String currency = this.currency;
        // From here each step adds one field and multiplies by 31 before the next. incentiveHash
        // is added last and is not multiplied, and any null reference adds 0.
        result = (result * 31 + (currency != null ? currency.hashCode() : 0)) * 31;
        Date weekDate = this.weekStartDate;
        result = (result + (weekDate != null ? weekDate.hashCode() : 0)) * 31;
        weekDate = this.weekEndDate;
        result = (result + (weekDate != null ? weekDate.hashCode() : 0)) * 31;
        List<DailyEarning> earnings = this.dailyEarnings;
        result = (result + (earnings != null ? earnings.hashCode() : 0)) * 31;
        earnings = this.outstanding;
        result = (result + (earnings != null ? earnings.hashCode() : 0)) * 31;
        IncentiveBonusEarning incentive = this.incentiveBonusEarning;
        if (incentive != null) {
            incentiveHash = incentive.hashCode();
        }

        return result + incentiveHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WeeklyEarning(transactionAmountInWeek=").append(this.transactionAmountInWeek);
        builder.append(", deliveriesAmount=").append(this.deliveriesAmount);
        builder.append(", tipAmount=").append(this.tipAmount);
        builder.append(", transactionStatus=").append(this.transactionStatus);
        builder.append(", noOfTransactionInWeek=").append(this.noOfTransactionInWeek);
        builder.append(", noOfTipTransactionInWeek=").append(this.noOfTipTransactionInWeek);
        builder.append(", seqNumber=").append(this.seqNumber);
        builder.append(", currency=").append(this.currency);
        builder.append(", weekStartDate=").append(this.weekStartDate);
        builder.append(", weekEndDate=").append(this.weekEndDate);
        builder.append(", dailyEarnings=").append(this.dailyEarnings);
        builder.append(", outstanding=").append(this.outstanding);
        builder.append(", incentiveBonusEarning=").append(this.incentiveBonusEarning).append(")");
        return builder.toString();
    }
}
