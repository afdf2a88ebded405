/*
 * Request body for reporting an issue: the driver user id, uploaded image media, chosen feedback
 * entries and a free-text comment. All four are required and fixed after construction, and the
 * request is compared and hashed by value.
 */
package com.miroro.sparkdriver.data.model.reportIssue;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueRequest {
    private final String driverUserId;

    private final List<FeedBack> feedback;

    private final String comment;

    private final List<ImageMedia> media;

    /**
     * Parameter order is id, media, feedback, comment, unlike the field declaration order; the id
     * and the comment are both strings, so swapping them is not caught by type.
     */
    public ReportIssueRequest(String driverUserId, List<ImageMedia> media, List<FeedBack> feedback, String comment) {
        Intrinsics.checkNotNullParameter(driverUserId, "driverUserId");
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.driverUserId = driverUserId;
        this.media = media;
        this.feedback = feedback;
        this.comment = comment;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ReportIssueRequest) && Intrinsics.areEqual(this.driverUserId, ((ReportIssueRequest) obj).driverUserId) && Intrinsics.areEqual(this.media, ((ReportIssueRequest) obj).media) && Intrinsics.areEqual(this.feedback, ((ReportIssueRequest) obj).feedback) && Intrinsics.areEqual(this.comment, ((ReportIssueRequest) obj).comment);
        }
        return true;
    }

    /**
     * Hashes the fields in the order id, media, feedback, comment, multiplying by 31 at each step,
     * with null fields counting as 0.
     */
    public int hashCode() {
        String str = this.driverUserId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<ImageMedia> list = this.media;
        int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        List<FeedBack> list2 = this.feedback;
        int hashCode3 = (hashCode2 + (list2 != null ? list2.hashCode() : 0)) * 31;
        String str2 = this.comment;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode3 + i;
    }

    /**
     * Prints every field, including the driver id and the comment text.
     */
    public String toString() {
        return "ReportIssueRequest(driverUserId=" + this.driverUserId + ", media=" + this.media + ", feedback=" + this.feedback + ", comment=" + this.comment + ")";
    }
}
