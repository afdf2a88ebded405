/*
 * Wraps one Details object and delegates equality, hash and text form to it; a null details hashes
 * to 0 and equals another null.
 */
package com.miroro.sparkdriver.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorIdentifiers {
    private Details details;

    /**
     * Nothing in the class sets details, so a new instance holds null.
     */
    public ErrorIdentifiers() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ErrorIdentifiers)) {
            return false;
        } else {
            ErrorIdentifiers identifiers = (ErrorIdentifiers)other;
            return Intrinsics.areEqual(this.details, identifiers.details);
        }
    }

    @Override
    public int hashCode() {
        Details details = this.details;
        return details != null ? details.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ErrorIdentifiers(details=" + this.details + ")";
    }
}
