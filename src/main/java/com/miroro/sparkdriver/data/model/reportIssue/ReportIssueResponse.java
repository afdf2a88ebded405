/*
 * Serializable response holding a single message string, which has no accessor here; equality and
 * hashing use that message, and a null message hashes to 0.
 */
package com.miroro.sparkdriver.data.model.reportIssue;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueResponse implements Serializable {
    private String message;

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ReportIssueResponse) && Intrinsics.areEqual(this.message, ((ReportIssueResponse) obj).message);
        }
        return true;
    }

    public int hashCode() {
        String str = this.message;
        return str != null ? str.hashCode() : 0;
    }

    /**
     * The output reads ReportIssueResponse(message=...), with a null message printed as "null".
     */
    public String toString() {
        return "ReportIssueResponse(message=" + this.message + ")";
    }
}
