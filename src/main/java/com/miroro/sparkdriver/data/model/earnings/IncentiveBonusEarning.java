/*
 * Gives a total incentive amount together with the named incentives in incentiveBonusList, read
 * via Gson with the JSON key incentiveNames. The class does not check that the listed amounts add
 * up to incentiveAmount; both values are kept exactly as set.
 */
package com.miroro.sparkdriver.data.model.earnings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IncentiveBonusEarning implements Serializable {
    private double incentiveAmount;
    @SerializedName("incentiveNames")
    private List<IncentiveBonus> incentiveBonusList;

    public final double getIncentiveAmount() {
        return this.incentiveAmount;
    }

    public final List<IncentiveBonus> getIncentiveBonusList() {
        return this.incentiveBonusList;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IncentiveBonusEarning(incentiveAmount=");
        sb.append(this.incentiveAmount);
        sb.append(", incentiveBonusList=");
        sb.append(this.incentiveBonusList);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IncentiveBonusEarning) {
                IncentiveBonusEarning incentiveBonusEarning = (IncentiveBonusEarning) obj;
                if ((Double.compare(this.incentiveAmount, incentiveBonusEarning.incentiveAmount) == 0) && Intrinsics.areEqual((Object) this.incentiveBonusList, (Object) incentiveBonusEarning.incentiveBonusList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds incentiveAmount's bits to an int, multiplies it by 31 and adds the list's hash. Lists
     * holding the same bonuses in a different order never compare equal.
     */
    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.incentiveAmount);
        int i = (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
        List<IncentiveBonus> incentiveBonusList = this.incentiveBonusList;
        return (i * 31) + (incentiveBonusList != null ? incentiveBonusList.hashCode() : 0);
    }
}
