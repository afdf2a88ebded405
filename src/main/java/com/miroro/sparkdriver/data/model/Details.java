/*
 * Wraps a list of ErrorIdentifier values with value equality. Two Details are equal when their
 * lists are equal element by element in order, or both null. hashCode returns the list's hash, or
 * 0 when the list is null.
 */
package com.miroro.sparkdriver.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Details {
    private List<ErrorIdentifier> errors;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Details) {
                if (Intrinsics.areEqual(this.errors, ((Details) obj).errors)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<ErrorIdentifier> list = this.errors;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Details(errors=");
        sb.append(this.errors);
        sb.append(")");
        return sb.toString();
    }
}
