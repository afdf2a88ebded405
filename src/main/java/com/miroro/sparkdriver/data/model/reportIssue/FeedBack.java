/*
 * Pairs a primary reason id with a list of secondary reason ids for one piece of issue feedback,
 * compared and hashed by value.
 */
package com.miroro.sparkdriver.data.model.reportIssue;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedBack {
    private final int primaryReasonId;

    private final List<Integer> secondaryReasonIds;

    public FeedBack(int primaryReasonId, List<Integer> secondaryReasonIds) {
        // The list must be non-null and is stored by reference, so later changes to it show in
        // equality and hash.
        Intrinsics.checkNotNullParameter(secondaryReasonIds, "secondaryReasonIds");
        this.primaryReasonId = primaryReasonId;
        this.secondaryReasonIds = secondaryReasonIds;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FeedBack) && this.primaryReasonId == ((FeedBack) obj).primaryReasonId && Intrinsics.areEqual(this.secondaryReasonIds, ((FeedBack) obj).secondaryReasonIds);
        }
        return true;
    }

    public int hashCode() {
        // The hash is 31 times the primary id plus the list hash; id 2 with an empty list gives 62
        // + 1 = 63.
        int i = this.primaryReasonId * 31;
        List<Integer> list = this.secondaryReasonIds;
        return i + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        return "FeedBack(primaryReasonId=" + this.primaryReasonId + ", secondaryReasonIds=" + this.secondaryReasonIds + ")";
    }
}
