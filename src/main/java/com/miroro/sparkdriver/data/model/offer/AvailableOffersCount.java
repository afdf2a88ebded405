/*
 * Holds how many offers a driver can still accept, compared by that single number.
 */
package com.miroro.sparkdriver.data.model.offer;

public final class AvailableOffersCount {
    private int availableOffersToAccept;

    public final int getAvailableOffersToAccept() {
        return this.availableOffersToAccept;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AvailableOffersCount) && this.availableOffersToAccept == ((AvailableOffersCount) obj).availableOffersToAccept;
        }
        return true;
    }

    /**
     * The count is its own hash, so a count of 3 hashes to 3, which keeps it consistent with
     * equals.
     */
    public int hashCode() {
        return this.availableOffersToAccept;
    }

    /**
     * For a count of 2, this yields "AvailableOffersCount(availableOffersToAccept=2)".
     */
    public String toString() {
        StringBuilder s = new StringBuilder("AvailableOffersCount(availableOffersToAccept=");
        return s.append(this.availableOffersToAccept).append(")").toString();
    }
}
