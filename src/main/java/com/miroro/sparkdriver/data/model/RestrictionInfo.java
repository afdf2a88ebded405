/*
 * Immutable, serializable set of three flags for alcohol, pharmacy and ID scanning, with value
 * equality, hashing and a string form over them.
 */
package com.miroro.sparkdriver.data.model;

import java.io.Serializable;

public final class RestrictionInfo implements Serializable {
    private final boolean containAlcohol;
    private final boolean containPharmacy;
    private final boolean idScanEnabled;

    /**
     * Leaves all three flags false.
     */
    public RestrictionInfo() {
        this(false, false, false);
    }

    public final boolean getContainAlcohol() {
        return this.containAlcohol;
    }

    public final boolean getContainPharmacy() {
        return this.containPharmacy;
    }

    public final boolean getIdScanEnabled() {
        return this.idScanEnabled;
    }

    /**
     * The parameters run alcohol, idScanEnabled, pharmacy, which differs from the field
     * declaration order, so positional callers must follow this order.
     */
    public RestrictionInfo(boolean containAlcohol, boolean idScanEnabled, boolean containPharmacy) {
        this.containAlcohol = containAlcohol;
        this.idScanEnabled = idScanEnabled;
        this.containPharmacy = containPharmacy;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RestrictionInfo)) {
                return false;
            }
            RestrictionInfo restrictionInfo = (RestrictionInfo) obj;
            // Compares in the constructor's parameter order; all three flags must match.
            if (this.containAlcohol != restrictionInfo.containAlcohol || this.idScanEnabled != restrictionInfo.idScanEnabled || this.containPharmacy != restrictionInfo.containPharmacy) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is alcohol*961 + idScan*31 + pharmacy, with each flag as 0 or 1, so all three
        // true gives 961 + 31 + 1 = 993.
        int alcohol = this.containAlcohol ? 1 : 0;
        int result = alcohol * 31;
        int idScan = this.idScanEnabled ? 1 : 0;
        result = (result + idScan) * 31;
        int pharmacy = this.containPharmacy ? 1 : 0;
        return result + pharmacy;
    }

    @Override
    public String toString() {
        // Lists the flags in constructor order, not declaration order.
        StringBuilder builder = new StringBuilder("RestrictionInfo(containAlcohol=");
        builder.append(this.containAlcohol);
        builder.append(", idScanEnabled=");
        builder.append(this.idScanEnabled);
        builder.append(", containPharmacy=");
        builder.append(this.containPharmacy);
        builder.append(")");
        return builder.toString();
    }
}
