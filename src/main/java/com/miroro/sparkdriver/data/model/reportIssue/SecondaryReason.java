/*
 * A selectable secondary reason under a feedback type, with a read-only id and display text,
 * Serializable and compared by value.
 */
package com.miroro.sparkdriver.data.model.reportIssue;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryReason implements Serializable {
    private String displayText;

    private String id;

    public String getDisplayText() {
        return this.displayText;
    }

    public String getId() {
        return this.id;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SecondaryReason) && Intrinsics.areEqual(this.id, ((SecondaryReason) obj).id) && Intrinsics.areEqual(this.displayText, ((SecondaryReason) obj).displayText);
        }
        return true;
    }

    /**
     * The hash is 31 times the id hash plus the display text hash; a null field adds 0, so two
     * empty reasons both hash to 0.
     */
    public int hashCode() {
        String str = this.id;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.displayText;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "SecondaryReason(id=" + this.id + ", displayText=" + this.displayText + ")";
    }
}
