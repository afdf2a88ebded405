/*
 * A feedback category with an id, display text and its secondary reasons, Serializable and
 * compared by value over all three fields.
 */
package com.miroro.sparkdriver.data.model.reportIssue;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedBackType implements Serializable {
    private String displayText;

    private String id;

    private List<SecondaryReason> secondaryReasons;

    /**
     * All three arguments must be non-null; the list reference is kept rather than copied, so
     * callers share it.
     */
    public FeedBackType(String id, String displayText, List<SecondaryReason> list) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(displayText, "displayText");
        Intrinsics.checkNotNullParameter(list, "secondaryReasons");
        this.id = id;
        this.displayText = displayText;
        this.secondaryReasons = list;
    }

    public String getDisplayText() {
        return this.displayText;
    }

    public List<SecondaryReason> getSecondaryReasons() {
        return this.secondaryReasons;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Two types are equal only when id, display text and every secondary reason match in order,
     * since list equality compares element by element.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FeedBackType) && Intrinsics.areEqual(this.id, ((FeedBackType) obj).id) && Intrinsics.areEqual(this.displayText, ((FeedBackType) obj).displayText) && Intrinsics.areEqual(this.secondaryReasons, ((FeedBackType) obj).secondaryReasons);
        }
        return true;
    }

    /**
     * Combines the field hashes as (id * 31 + text) * 31 + list, treating a null field as 0, in
     * the same order equals compares them.
     */
    public int hashCode() {
        String str = this.id;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.displayText;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        List<SecondaryReason> list = this.secondaryReasons;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        return "FeedBackType(id=" + this.id + ", displayText=" + this.displayText + ", secondaryReasons=" + this.secondaryReasons + ")";
    }
}
