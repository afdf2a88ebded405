/*
 * Wraps one page of weekly earnings together with the paging state for that page. Both fields are
 * only read here and stay null unless set from outside the class's own methods. Two responses
 * compare equal only when their pagination matches and every weekly entry matches in order.
 */
package com.miroro.sparkdriver.data.model.earnings;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EarningResponse implements Serializable {
    private Pagination pagination;
    private List<WeeklyEarning> weeklyEarnings;

    public final Pagination getPagination() {
        return this.pagination;
    }

    public final List<WeeklyEarning> getWeeklyEarnings() {
        return this.weeklyEarnings;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EarningResponse(pagination=");
        sb.append(this.pagination);
        sb.append(", weeklyEarnings=");
        sb.append(this.weeklyEarnings);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EarningResponse) {
                EarningResponse earningResponse = (EarningResponse) obj;
                if (Intrinsics.areEqual((Object) this.pagination, (Object) earningResponse.pagination) && Intrinsics.areEqual((Object) this.weeklyEarnings, (Object) earningResponse.weeklyEarnings)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The hash is pagination's hash times 31 plus the list's hash, with null counted as 0. An
     * empty list hashes to 1, so a null pagination with an empty list gives 1.
     */
    public int hashCode() {
        Pagination pagination = this.pagination;
        int i = 0;
        int afterPagination = (pagination != null ? pagination.hashCode() : 0) * 31;
        List<WeeklyEarning> weeklyEarnings = this.weeklyEarnings;
        if (weeklyEarnings != null) {
            i = weeklyEarnings.hashCode();
        }
        return afterPagination + i;
    }
}
