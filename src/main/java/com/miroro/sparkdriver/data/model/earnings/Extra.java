/*
 * Groups the tips and incentives attached to an earning entry, with Gson mapping the JSON key
 * incentive onto incentiveList. Both lists are created empty whenever the class's no-argument
 * constructor runs, so such an instance starts with lists rather than nulls.
 */
package com.miroro.sparkdriver.data.model.earnings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Extra implements Serializable {
    @SerializedName("incentive")
    private final ArrayList<Incentive> incentiveList = new ArrayList();
    /**
     * The getters hand out these list objects themselves, so adding to a list through a getter
     * changes this instance's equality and hash.
     */
    private final ArrayList<Tip> tips = new ArrayList();

    public final ArrayList<Incentive> getIncentiveList() {
        return this.incentiveList;
    }

    public final ArrayList<Tip> getTips() {
        return this.tips;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Extra(tips=");
        sb.append(this.tips);
        sb.append(", incentiveList=");
        sb.append(this.incentiveList);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Extra) {
                Extra extra = (Extra) obj;
                if (Intrinsics.areEqual(this.tips, extra.tips) && Intrinsics.areEqual(this.incentiveList, extra.incentiveList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        ArrayList<Tip> tips = this.tips;
        int i = 0;
        int afterTips = (tips != null ? tips.hashCode() : 0) * 31;
        ArrayList<Incentive> incentiveList = this.incentiveList;
        if (incentiveList != null) {
            i = incentiveList.hashCode();
        }
        return afterTips + i;
    }
}
