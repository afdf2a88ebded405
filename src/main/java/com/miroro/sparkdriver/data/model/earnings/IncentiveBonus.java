/*
 * Holds one named incentive and its amount as a Serializable value with getters only. equals and
 * hashCode use the name and the exact bit value of the amount.
 */
package com.miroro.sparkdriver.data.model.earnings;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class IncentiveBonus implements Serializable {
    private double amount;
    private String name;

    public final double getAmount() {
        return this.amount;
    }

    public final String getName() {
        return this.name;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IncentiveBonus(name=");
        sb.append(this.name);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IncentiveBonus) {
                IncentiveBonus incentiveBonus = (IncentiveBonus) obj;
                if (Intrinsics.areEqual((Object) this.name, (Object) incentiveBonus.name) && Double.compare(this.amount, incentiveBonus.amount) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The hash is the name's hash times 31 plus the folded bits of amount. A null name with amount
     * 0.0 gives 0, while -0.0 sets the sign bit and folds to Integer.MIN_VALUE.
     */
    public int hashCode() {
        String name = this.name;
        int afterName = (name != null ? name.hashCode() : 0) * 31;
        long doubleToLongBits = Double.doubleToLongBits(this.amount);
        return afterName + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
    }
}
