/*
 * Holds an accept-offer result's status string, compared by value with no setter.
 */
package com.miroro.sparkdriver.data.model.offer;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptOfferResponse {
    private String status;

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AcceptOfferResponse) && Intrinsics.areEqual(this.status, ((AcceptOfferResponse) obj).status);
        }
        return true;
    }

    /**
     * Matches equals: equal statuses give equal hashes, and a null status hashes to 0.
     */
    public int hashCode() {
        String status = this.status;
        if (status != null) {
            return status.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder s = new StringBuilder("AcceptOfferResponse(status=");
        return s.append(this.status).append(")").toString();
    }
}
