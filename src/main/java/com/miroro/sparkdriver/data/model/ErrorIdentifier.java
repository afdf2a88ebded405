/*
 * Value object with three nullable strings, code, description and message, compared and hashed by
 * value through null-safe checks.
 */
package com.miroro.sparkdriver.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorIdentifier {
    private String code;
    private String description;
    private String message;

    /**
     * The class never assigns its fields, so a new instance has all three fields null and equals
     * any other new instance.
     */
    public ErrorIdentifier() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ErrorIdentifier)) {
            return false;
        } else {
            ErrorIdentifier identifier = (ErrorIdentifier)other;
            if (!Intrinsics.areEqual(this.code, identifier.code)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, identifier.description)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.message, identifier.message);
            }
        }
    }

    @Override
    public int hashCode() {
        String code = this.code;
        int messageHash = 0;
        // The hash is (code*31 + description)*31 + message, with each null counted as 0, so equal
        // identifiers hash alike.
        int result = (code != null ? code.hashCode() : 0) * 31;
        String text = this.description;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.message;
        if (text != null) {
            messageHash = text.hashCode();
        }

        return result + messageHash;
    }

    @Override
    public String toString() {
        return "ErrorIdentifier(code=" + this.code + ", description=" + this.description + ", message=" + this.message + ")";
    }
}
