/*
 * Holds one tip as an amount, a date, an order id and a TransactionStatusUpdate that may be null.
 * equals, hashCode and toString are all built from these four fields in the same order. The class
 * declares no constructor or setters, so the getters only read whatever the fields already hold.
 */
package com.miroro.sparkdriver.data.model.earnings;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * POJO for tips
 */
public final class Tip implements Serializable {

    private double amount;

    private Date date;

    private String orderId;

    private TransactionStatusUpdate transactionStatusUpdate;

    public final double getAmount() {
        return this.amount;
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final TransactionStatusUpdate getTransactionStatusUpdate() {
        return this.transactionStatusUpdate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Tip)) {
            return false;
        } else {
            Tip tip = (Tip) o;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the doubleToLongBits hash below; Intrinsics.areEqual counts two nulls as
            // equal.
            return Double.compare(this.amount, tip.amount) == 0 && Intrinsics.areEqual(this.date, tip.date) && Intrinsics.areEqual(this.orderId, tip.orderId) && Intrinsics.areEqual(this.transactionStatusUpdate, tip.transactionStatusUpdate);
        }
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(this.amount);
        // Folds the 64-bit pattern into an int the way Double.hashCode does, so an amount of 1.0
        // gives 1072693248.
        int amountHash = (int) (bits ^ bits >>> 32);
        Date date = this.date;
        int updateHash = 0;
        // The result is ((amountHash * 31 + date) * 31 + orderId) * 31 + update, where a null adds
        // 0; amount 0.0 with every other field null hashes to 0.
        int result = (amountHash * 31 + (date != null ? date.hashCode() : 0)) * 31;
        String orderId = this.orderId;
        result = (result + (orderId != null ? orderId.hashCode() : 0)) * 31;
        TransactionStatusUpdate update = this.transactionStatusUpdate;
        if (update != null) {
            updateHash = update.hashCode();
        }

        return result + updateHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Tip(amount=").append(this.amount);
        builder.append(", date=").append(this.date);
        builder.append(", orderId=").append(this.orderId);
        builder.append(", transactionStatusUpdate=").append(this.transactionStatusUpdate).append(")");
        return builder.toString();
    }
}
