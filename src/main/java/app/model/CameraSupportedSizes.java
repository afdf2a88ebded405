/*
 * Pairs an image-format label with the size strings listed for it; equality, hashing and printing
 * are based on both fields.
 */
package app.model;

import java.util.List;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class CameraSupportedSizes {

    public final String imageFormat;
    public final List<String> sizes;

    public CameraSupportedSizes(String imageFormat, List<String> sizes) {
        Intrinsics.checkNotNullParameter(imageFormat, "imageFormat");
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        this.imageFormat = imageFormat;
        this.sizes = sizes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraSupportedSizes)) return false;
        CameraSupportedSizes sizes = (CameraSupportedSizes) o;
        // The cast variable shadows the field name, so this.sizes is needed to compare this
        // object's list against the other object's list. Comparing sizes.sizes with itself would
        // make every object with a matching format equal.
        return Intrinsics.areEqual(imageFormat, sizes.imageFormat)
                && Intrinsics.areEqual(this.sizes, sizes.sizes);
    }

    @Override
    public int hashCode() {
        int result = 0;
        if (imageFormat != null) result += imageFormat.hashCode();
        result = 31*result;
        if (sizes != null) result += sizes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return Helpers.appendListAndString(
                new StringBuilder().append("CameraSupportedSizes(imageFormat=").append(imageFormat).append(", sizes="),
                sizes, ")").toString();
    }
}
