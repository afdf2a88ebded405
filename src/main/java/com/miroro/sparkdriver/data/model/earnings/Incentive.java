/*
 * Records a single incentive payment: its amount, date, name and a status update object. The class
 * has only getters, so values are set from outside its own methods. equals and hashCode cover all
 * four fields, using Double.compare and doubleToLongBits for the amount so the two agree even for
 * NaN or negative zero.
 */
package com.miroro.sparkdriver.data.model.earnings;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Incentive implements Serializable {
    private double amount;
    private Date date;
    private String incentiveName;
    private TransactionStatusUpdate transactionStatusUpdate;

    public final double getAmount() {
        return this.amount;
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getIncentiveName() {
        return this.incentiveName;
    }

    public final TransactionStatusUpdate getTransactionStatusUpdate() {
        return this.transactionStatusUpdate;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Incentive(amount=");
        sb.append(this.amount);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", incentiveName=");
        sb.append(this.incentiveName);
        sb.append(", transactionStatusUpdate=");
        sb.append(this.transactionStatusUpdate);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Incentive) {
                Incentive incentive = (Incentive) obj;
                // Date equality goes through Date.equals, which compares millisecond times, so two
                // Date objects for the same instant match.
                if ((Double.compare(this.amount, incentive.amount) == 0) && Intrinsics.areEqual((Object) this.date, (Object) incentive.date) && Intrinsics.areEqual((Object) this.incentiveName, (Object) incentive.incentiveName) && Intrinsics.areEqual((Object) this.transactionStatusUpdate, (Object) incentive.transactionStatusUpdate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The amount's bits are folded to an int as Long.hashCode would do it. For 0.0 the bits
        // are all zero, so a zero amount with null date, name and status hashes to 0.
        long doubleToLongBits = Double.doubleToLongBits(this.amount);
        int i = (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
        Date date = this.date;
        int afterDate = ((i * 31) + (date != null ? date.hashCode() : 0)) * 31;
        String incentiveName = this.incentiveName;
        int afterIncentiveName = (afterDate + (incentiveName != null ? incentiveName.hashCode() : 0)) * 31;
        TransactionStatusUpdate transactionStatusUpdate = this.transactionStatusUpdate;
        return afterIncentiveName + (transactionStatusUpdate != null ? transactionStatusUpdate.hashCode() : 0);
    }
}
