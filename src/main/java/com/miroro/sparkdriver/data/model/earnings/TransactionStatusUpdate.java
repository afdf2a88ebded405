/*
 * Pairs a TransactionStatus with a Date, refusing null for either at construction, and compares,
 * hashes and prints by both. Both fields are final and have no setters.
 */
package com.miroro.sparkdriver.data.model.earnings;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * POJO for TransactionStatus and date model
 */
public final class TransactionStatusUpdate implements Serializable {

    private final TransactionStatus status;

    private final Date date;

    /**
     * Returns the stored Date itself, so a caller who calls setTime on it changes this object's
     * equals and hashCode afterwards.
     */
    public final Date getDate() {
        return this.date;
    }

    public TransactionStatusUpdate(TransactionStatus status, Date date) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(date, "date");
        this.status = status;
        this.date = date;
    }

    public final TransactionStatus getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TransactionStatusUpdate)) {
            return false;
        } else {
            TransactionStatusUpdate update = (TransactionStatusUpdate) o;
            return Intrinsics.areEqual(this.status, update.status) && Intrinsics.areEqual(this.date, update.date);
        }
    }

    @Override
    public int hashCode() {
        TransactionStatus selfInstance = this.status;
        // An enum's hashCode is its identity hash, so this result (status * 31 + date) differs
        // between process runs and should not be stored or compared across them.
        int result = (selfInstance != null ? selfInstance.hashCode() : 0) * 31;
        Date date = this.date;
        return result + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TransactionStatusUpdate(status=").append(this.status);
        builder.append(", date=").append(this.date).append(")");
        return builder.toString();
    }
}
