/*
 * Keeps an immutable pairing of a ProofType with a string value, both required non-null at
 * construction, and gives value equality, hashing and a readable string form over the pair so
 * instances can be compared or kept in hash-based collections.
 */
package com.miroro.sparkdriver.data.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ElviRex implements Serializable {
    private final ProofType type;
    private final String value;

    public ElviRex(ProofType type, String value) {
        // Kotlin's parameter check throws at once if type or value is null, so a constructed
        // instance never holds nulls.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(value, "value");
        this.type = type;
        this.value = value;
    }

    public final ProofType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ElviRex)) {
                return false;
            }
            ElviRex elviRex = (ElviRex) obj;
            if (!Intrinsics.areEqual(this.type, elviRex.type) || !Intrinsics.areEqual(this.value, elviRex.value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        ProofType proofType = this.type;
        int i = 0;
        // The result is 31 times the type hash plus the value hash, built from the same fields
        // that equals compares.
        int hashCode = (proofType != null ? proofType.hashCode() : 0) * 31;
        String proofValue = this.value;
        if (proofValue != null) {
            i = proofValue.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ElviRex(type=");
        builder.append(this.type);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(")");
        return builder.toString();
    }
}
