/*
 * Holds eight boolean menu switches with getters, value equality over all eight and a 31-based
 * hash. No field can be null, so two instances are equal exactly when every flag matches.
 */
package com.miroro.sparkdriver.data.model.featureflag;

import java.io.Serializable;

public final class MenuFlags implements Serializable {

    private boolean earnings;

    private boolean about;

    private boolean videoCenter;

    private boolean trips;

    private boolean notificationCenter;

    private boolean incentives;

    private boolean account;

    private boolean pushDiagnostics;

    public final boolean getAbout() {
        return this.about;
    }

    public final boolean getAccount() {
        return this.account;
    }

    public final boolean getEarnings() {
        return this.earnings;
    }

    public final boolean getIncentives() {
        return this.incentives;
    }

    public final boolean getNotificationCenter() {
        return this.notificationCenter;
    }

    public final boolean getPushDiagnostics() {
        return this.pushDiagnostics;
    }

    public final boolean getTrips() {
        return this.trips;
    }

    public final boolean getVideoCenter() {
        return this.videoCenter;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MenuFlags) {
                MenuFlags flags = (MenuFlags) o;
                // Flags are compared in declaration order and the chain stops at the first
                // difference.
                if (this.earnings == flags.earnings && this.about == flags.about && this.videoCenter == flags.videoCenter && this.trips == flags.trips && this.notificationCenter == flags.notificationCenter && this.incentives == flags.incentives && this.account == flags.account && this.pushDiagnostics == flags.pushDiagnostics) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // earnings is multiplied by 31 seven times, so with only earnings true the hash is 31^7 =
        // 27512614111, which wraps in int to 1742810335.
        int result = (this.earnings ? 1 : 0) * 31;
        result = (result + (this.about ? 1 : 0)) * 31;
        result = (result + (this.videoCenter ? 1 : 0)) * 31;
        result = (result + (this.trips ? 1 : 0)) * 31;
        result = (result + (this.notificationCenter ? 1 : 0)) * 31;
        result = (result + (this.incentives ? 1 : 0)) * 31;
        result = (result + (this.account ? 1 : 0)) * 31;
        // With only pushDiagnostics true the hash is 1, with only account true it is 31, and with
        // all flags false it is 0.
        return result + (this.pushDiagnostics ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists the flags in declaration order, the same order that equals and hashCode use.
        StringBuilder builder = new StringBuilder();
        builder.append("MenuFlags(earnings=").append(this.earnings);
        builder.append(", about=").append(this.about);
        builder.append(", videoCenter=").append(this.videoCenter);
        builder.append(", trips=").append(this.trips);
        builder.append(", notificationCenter=").append(this.notificationCenter);
        builder.append(", incentives=").append(this.incentives);
        builder.append(", account=").append(this.account);
        builder.append(", pushDiagnostics=").append(this.pushDiagnostics).append(")");
        return builder.toString();
    }
}
