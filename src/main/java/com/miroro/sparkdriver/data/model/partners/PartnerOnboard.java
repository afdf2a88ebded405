/*
 * Bundles a driver id, first and last name, phone, email, status, zone, task provider name and
 * token as nine strings with no getters. The class therefore offers only value equality, hashing
 * and a text form over them.
 */
package com.miroro.sparkdriver.data.model.partners;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerOnboard {
    private String driverId;
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String status;
    private String zone;
    private String taskProvider;
    private String token;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PartnerOnboard) {
                PartnerOnboard other = (PartnerOnboard)o;
                // All nine strings must match under null-safe comparison for two records to be
                // equal. A single differing field, such as a changed token, makes otherwise
                // identical records unequal.
                if (Intrinsics.areEqual(this.driverId, other.driverId) && Intrinsics.areEqual(this.firstName, other.firstName) && Intrinsics.areEqual(this.lastName, other.lastName) && Intrinsics.areEqual(this.phone, other.phone) && Intrinsics.areEqual(this.email, other.email) && Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.zone, other.zone) && Intrinsics.areEqual(this.taskProvider, other.taskProvider) && Intrinsics.areEqual(this.token, other.token)) {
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
        // The nine strings are folded in declared order, with the running total multiplied by 31
        // after each one except the last. Null fields add 0, and int overflow simply wraps.
        String text = this.driverId;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.firstName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.lastName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.phone;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.email;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.status;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.zone;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.taskProvider;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.token;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field in declared order, including the phone, email and token.
        return "PartnerOnboard(driverId=" + this.driverId + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", phone=" + this.phone + ", email=" + this.email + ", status=" + this.status + ", zone=" + this.zone + ", taskProvider=" + this.taskProvider + ", token=" + this.token + ")";
    }
}
