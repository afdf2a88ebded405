/*
 * Holds ten boolean flags that are read through getters and compared by value. Nothing in the
 * class assigns the fields, so an instance made with the implicit no-argument constructor reports
 * every flag as false. The equals, hashCode and toString methods all walk the same ten fields in
 * the same fixed order, so a new field has to be added to each of them to take part.
 */
package com.miroro.sparkdriver.data.model.featureflag;

import java.io.Serializable;

public final class OffersFlags implements Serializable {
    /**
     * No constructor or setter here writes these fields, so they keep Java's default of false
     * unless something outside the class fills them, such as Java deserialization, which
     * Serializable allows.
     */
    private boolean available;
    private boolean accepted;
    private boolean completed;
    private boolean arrivalInstructions;
    private boolean callAssociate;
    private boolean cancelOffer;
    private boolean sortedStart;
    private boolean price;
    private boolean reschedule;
    private boolean callCustomerAlert;

    public final boolean getAccepted() {
        return this.accepted;
    }

    public final boolean getArrivalInstructions() {
        return this.arrivalInstructions;
    }

    public final boolean getAvailable() {
        return this.available;
    }

    public final boolean getCallAssociate() {
        return this.callAssociate;
    }

    public final boolean getCallCustomerAlert() {
        return this.callCustomerAlert;
    }

    public final boolean getCancelOffer() {
        return this.cancelOffer;
    }

    public final boolean getCompleted() {
        return this.completed;
    }

    public final boolean getPrice() {
        return this.price;
    }

    public final boolean getReschedule() {
        return this.reschedule;
    }

    public final boolean getSortedStart() {
        return this.sortedStart;
    }

    /**
     * Compares all ten flags. Null, or an object of any other class, fails the instanceof test and
     * gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OffersFlags)) {
            return false;
        }
        OffersFlags flags = (OffersFlags) o;
        return available == flags.available && accepted == flags.accepted && completed == flags.completed
                && arrivalInstructions == flags.arrivalInstructions && callAssociate == flags.callAssociate
                && cancelOffer == flags.cancelOffer && sortedStart == flags.sortedStart && price == flags.price
                && reschedule == flags.reschedule && callCustomerAlert == flags.callCustomerAlert;
    }

    /**
     * Folds the flags in declaration order as base-31 digits of 0 or 1. With only
     * callCustomerAlert true the hash is 1, with only reschedule true it is 31, and with both it
     * is 32. Terms for earlier fields pass the int range (31 to the ninth for available) and wrap,
     * which still gives equal objects equal hashes.
     */
    @Override
    public int hashCode() {
        int result = available ? 1 : 0;
        result = result * 31 + (accepted ? 1 : 0);
        result = result * 31 + (completed ? 1 : 0);
        result = result * 31 + (arrivalInstructions ? 1 : 0);
        result = result * 31 + (callAssociate ? 1 : 0);
        result = result * 31 + (cancelOffer ? 1 : 0);
        result = result * 31 + (sortedStart ? 1 : 0);
        result = result * 31 + (price ? 1 : 0);
        result = result * 31 + (reschedule ? 1 : 0);
        result = result * 31 + (callCustomerAlert ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OffersFlags(available=" + available + ", accepted=" + accepted + ", completed=" + completed
                + ", arrivalInstructions=" + arrivalInstructions + ", callAssociate=" + callAssociate
                + ", cancelOffer=" + cancelOffer + ", sortedStart=" + sortedStart + ", price=" + price
                + ", reschedule=" + reschedule + ", callCustomerAlert=" + callCustomerAlert + ")";
    }
}
