package app.model;

import java.util.List;

import app.ui.helpers.Helpers;

import t1.m.c.Intrinsics;

/**
 * Pairs an image format label with its list of size strings. Two instances are equal only when
 * both the label and the whole list match.
 */
public final class CameraSupportedSizes {

    public final String imageFormat;
    public final List<String> sizes;

    public CameraSupportedSizes(String imageFormat, List<String> sizes) {
        Intrinsics.e(imageFormat, "imageFormat");
        Intrinsics.e(sizes, "sizes");
        this.imageFormat = imageFormat;
        this.sizes = sizes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraSupportedSizes)) return false;
        CameraSupportedSizes sizes = (CameraSupportedSizes) o;
        return Intrinsics.a(imageFormat, sizes.imageFormat)
                && Intrinsics.a(this.sizes, sizes.sizes);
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
