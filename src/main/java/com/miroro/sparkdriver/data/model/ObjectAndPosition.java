/*
 * Immutable pair of a value of any type and an int position, with equality over both parts.
 */
package com.miroro.sparkdriver.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectAndPosition<T> {
    private final T data;
    private final int position;

    public ObjectAndPosition(T data, int position) {
        this.data = data;
        this.position = position;
    }

    public final T getData() {
        return this.data;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ObjectAndPosition)) {
            return false;
        } else {
            // Type arguments are erased at run time, so any ObjectAndPosition passes the check
            // above and the data comparison decides the result.
            ObjectAndPosition<?> that = (ObjectAndPosition<?>)other;
            if (!Intrinsics.areEqual(this.data, that.data)) {
                return false;
            } else {
                return this.position == that.position;
            }
        }
    }

    @Override
    public int hashCode() {
        T data = this.data;
        int dataHash = data != null ? data.hashCode() : 0;
        // Example: null data at position 3 hashes to 0*31 + 3 = 3.
        return dataHash * 31 + this.position;
    }

    @Override
    public String toString() {
        return "ObjectAndPosition(data=" + this.data + ", position=" + this.position + ")";
    }
}
