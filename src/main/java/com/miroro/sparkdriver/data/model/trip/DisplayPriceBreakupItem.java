/*
 * Serializable node of a price breakdown: a labelled value with optional info text and a nested
 * list of child items of the same type, forming a tree.
 */
package com.miroro.sparkdriver.data.model.trip;

import java.io.Serializable;
import java.util.List;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * The class sets none of its fields itself, so without outside assignment key, info and extra are
 * null and value is 0.0.
 */
public final class DisplayPriceBreakupItem implements Serializable {
    private List<DisplayPriceBreakupItem> extra;
    private String info;
    private String key;
    private double value;

    public final List<DisplayPriceBreakupItem> getExtra() {
        return this.extra;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getKey() {
        return this.key;
    }

    public final double getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof DisplayPriceBreakupItem) {
            DisplayPriceBreakupItem item = (DisplayPriceBreakupItem) other;
            // Comparison recurses through the extra list, so two trees are equal only if every
            // nested item matches in order; value uses Double.compare, so NaN equals NaN.
            return Intrinsics.areEqual(this.key, item.key) && Double.compare(this.value, item.value) == 0 && Intrinsics.areEqual(this.extra, item.extra) && Intrinsics.areEqual(this.info, item.info);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String key = this.key;
        int result = (key != null ? key.hashCode() : 0) * 31;
        long valueBits = Double.doubleToLongBits(this.value);
        List<DisplayPriceBreakupItem> extra = this.extra;
        // The hash folds in key, value bits, extra and info in the same order that equals checks
        // them, multiplying by 31 between steps; nested items hash recursively.
        int combined = ((result + (int) (valueBits ^ valueBits >>> 32)) * 31 + (extra != null ? extra.hashCode() : 0)) * 31;
        String info = this.info;
        return combined + (info != null ? info.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("DisplayPriceBreakupItem(key=").append(this.key).append(", value=").append(this.value).append(", extra=").append(this.extra).append(", info=");
        return Helpers.appendTwoStrings(builder, this.info, ")");
    }
}
