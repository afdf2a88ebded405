/*
 * Holds one earning amount with its title and the TaskProvider it came from. equals, hashCode and
 * toString are all based on these values. There are only getters, so whatever builds an instance
 * must fill the fields directly.
 */
package com.miroro.sparkdriver.data.model.taskproviders.earnings;

import app.ui.helpers.Helpers;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * This model represents earnings from a task provider.
 *
 * @see TaskProvider
 */
public final class Earnings implements Serializable {

    private double earning;
    private String earningTitle;
    private TaskProvider taskProvider;

    public final double getEarning() {
        return earning;
    }

    public final String getEarningTitle() {
        return earningTitle;
    }

    public final TaskProvider getTaskProvider() {
        return taskProvider;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof Earnings) {
            Earnings earnings = (Earnings) obj;
            // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
            // This keeps equals consistent with the bit-based hash below.
            return Double.compare(earning, earnings.earning) == 0 &&
                    Intrinsics.areEqual(earningTitle, earnings.earningTitle) &&
                    Intrinsics.areEqual(taskProvider, earnings.taskProvider);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64 bits of the amount into an int by XOR-ing the high and low halves; for
        // example, 1.0 has bits 0x3FF0000000000000, which gives 0x3FF00000.
        long temp = Double.doubleToLongBits(earning);
        int result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + (earningTitle != null ? earningTitle.hashCode() : 0);
        result = 31 * result + (taskProvider != null ? taskProvider.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return Helpers.createBuilderFrom("Earnings(earning=").append(earning)
                .append(", earningTitle=").append(earningTitle)
                .append(", taskProvider=").append(taskProvider).append(")").toString();
    }

}
