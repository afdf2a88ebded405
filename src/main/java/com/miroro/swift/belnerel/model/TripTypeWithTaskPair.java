/*
 * Holds two values of any types as a pair; the generics do not restrict A and B. Both fields are
 * final and set once by the constructor. equals compares both values null-safely and ignores the
 * type arguments, which are erased at runtime. hashCode is 31 times the first value's hash plus
 * the second's, with null counting as 0; for example, hashes 2 and 5 give 67. Java serialization
 * succeeds only if both stored values are serializable as well.
 */
package com.miroro.swift.belnerel.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TripTypeWithTaskPair<A, B> implements Serializable {
    private final B belnerelTask;
    private final A tripType;

    public TripTypeWithTaskPair(A tripType, B belnerelTask) {
        this.tripType = tripType;
        this.belnerelTask = belnerelTask;
    }

    public final B getBelnerelTask() {
        return this.belnerelTask;
    }

    public final A getTripType() {
        return this.tripType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TripTypeWithTaskPair) {
                TripTypeWithTaskPair tripTypeWithTaskPair = (TripTypeWithTaskPair) obj;
                if (Intrinsics.areEqual(this.tripType, tripTypeWithTaskPair.tripType) && Intrinsics.areEqual(this.belnerelTask,
                        tripTypeWithTaskPair.belnerelTask)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A tripType = this.tripType;
        int i = 0;
        int hashCode = (tripType != null ? tripType.hashCode() : 0) * 31;
        if (this.belnerelTask != null) {
            i = this.belnerelTask.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TripTypeWithTaskPair(tripType=").append(this.tripType).append(", belnerelTask=").append(this
                .belnerelTask).append(")");
        return sb.toString();
    }
}
