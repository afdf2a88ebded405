/*
 * Throwable whose equality, hash and toString depend only on its message, which can default to
 * "Invalid Request".
 */
package com.miroro.sparkdriver.data.model.zonechange;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidZoneException extends Throwable {
    private String message;

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InvalidZoneException) {
                InvalidZoneException e = (InvalidZoneException)o;
                if (Intrinsics.areEqual(this.getMessage(), e.getMessage())) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String getMessage() {
        return this.message;
    }

    public int hashCode() {
        String message = this.getMessage();
        return message != null ? message.hashCode() : 0;
    }

    public String toString() {
        return "InvalidZoneException(message=" + this.getMessage() + ")";
    }

    // Bit 0 of mask selects the default message.
    public InvalidZoneException(String message, int mask) {
        // For example, mask 1 ignores message and uses "Invalid Request", while mask 0 keeps the
        // given message, which may be null.
        super((mask & 1) != 0 ? "Invalid Request" : message);
        // Copies the message the superclass settled on, so getMessage, equals and hashCode all use
        // the same value.
        this.message = super.getMessage();
    }

    public InvalidZoneException() {
        this(null, 1);
    }
}
