/*
 * Pairs a driver status of ONLINE or OFFLINE with a date that the status lasts till. Both values
 * are required at construction and exposed through getters. Equality and hashing combine the two
 * fields in declaration order. Because the fields are private and no setters exist, values built
 * through the constructor keep non-null fields.
 */
package com.miroro.sparkdriver.data.model.availability.realtime;

import java.io.Serializable;
import java.util.Date;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class DriverGardaViaStatus implements Serializable {
    private GardaViaDriverStatus status;
    private Date till;

    /**
     * Both checks run before any assignment, so a null status or till throws and no half-set
     * instance is produced.
     */
    public DriverGardaViaStatus(GardaViaDriverStatus status, Date till) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(till, "till");
        this.status = status;
        this.till = till;
    }

    public final GardaViaDriverStatus getStatus() {
        return this.status;
    }

    public final Date getTill() {
        return this.till;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DriverGardaViaStatus)) {
            return false;
        }
        DriverGardaViaStatus other = (DriverGardaViaStatus) o;
        return Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.till, other.till);
    }

    @Override
    public int hashCode() {
        GardaViaDriverStatus gardaViaDriverStatus = this.status;
        int result = 0;
        // Status hash times 31 plus date hash; a null field contributes 0, which keeps hashing
        // safe for instances filled without the constructor.
        int hashCode = (gardaViaDriverStatus != null ? gardaViaDriverStatus.hashCode() : 0) * 31;
        Date date = this.till;
        if (date != null) {
            result = date.hashCode();
        }
        return hashCode + result;
    }

    @Override
    public String toString() {
        return Helpers.createBuilderFrom("DriverGardaViaStatus(status=")
                .append(this.status).append(", till=").append(this.till).append(")").toString();
    }

}
