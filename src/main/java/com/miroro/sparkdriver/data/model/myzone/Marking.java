/*
 * Holds a logo URL and a boundary color for a store, both nullable and exposed only through
 * getters. Value equality, hashing and the string form cover both fields.
 */
package com.miroro.sparkdriver.data.model.myzone;

import kotlin.jvm.internal.Intrinsics;

public final class Marking {
    private String boundaryColor;
    private String logoURL;

    public final String getBoundaryColor() {
        return this.boundaryColor;
    }

    public final String getLogoURL() {
        return this.logoURL;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Marking) {
                Marking marking = (Marking) obj;
                // The comparison is null-safe, so two Markings with both fields null are equal.
                if (Intrinsics.areEqual(this.logoURL, marking.logoURL) && Intrinsics.areEqual(this.boundaryColor, marking.boundaryColor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String logoURL = this.logoURL;
        int colorHash = 0;
        // The logoURL hash is multiplied by 31, then the boundaryColor hash is added, with a null
        // field counting as 0. Both fields null gives 0, and swapping the two values generally
        // changes the result.
        int result = (logoURL != null ? logoURL.hashCode() : 0) * 31;
        String boundaryColor = this.boundaryColor;
        if (boundaryColor != null) {
            colorHash = boundaryColor.hashCode();
        }
        return result + colorHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Marking(logoURL=");
        builder.append(this.logoURL);
        builder.append(", boundaryColor=");
        builder.append(this.boundaryColor);
        builder.append(")");
        return builder.toString();
    }
}
