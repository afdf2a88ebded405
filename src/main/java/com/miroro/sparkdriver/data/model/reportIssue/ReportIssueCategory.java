/*
 * Serializable holder for the list of feedback types offered when reporting an issue; equality and
 * hash delegate entirely to that list.
 */
package com.miroro.sparkdriver.data.model.reportIssue;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueCategory implements Serializable {
    private List<FeedBackType> feedbackTypes;

    public List<FeedBackType> getFeedbackTypes() {
        return this.feedbackTypes;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ReportIssueCategory) && Intrinsics.areEqual(this.feedbackTypes, ((ReportIssueCategory) obj).feedbackTypes);
        }
        return true;
    }

    public int hashCode() {
        List<FeedBackType> list = this.feedbackTypes;
        // A null list hashes to 0 and equals only another category whose list is also null.
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        return "ReportIssueCategory(feedbackTypes=" + this.feedbackTypes + ")";
    }
}
