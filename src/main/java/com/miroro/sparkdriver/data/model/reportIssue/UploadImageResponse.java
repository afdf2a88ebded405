/*
 * Response to an image upload, carrying an entity type, a file value and a list of URLs; only the
 * URLs are exposed, and the object compares and hashes by all three fields.
 */
package com.miroro.sparkdriver.data.model.reportIssue;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class UploadImageResponse implements Serializable {
    private String entitytype;

    private String file;

    private ArrayList<String> urls;

    /**
     * Returns the stored list itself, so changes the caller makes alter this response's equality
     * and hash.
     */
    public ArrayList<String> getUrls() {
        return this.urls;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UploadImageResponse) && Intrinsics.areEqual(this.entitytype, ((UploadImageResponse) obj).entitytype) && Intrinsics.areEqual(this.file, ((UploadImageResponse) obj).file) && Intrinsics.areEqual(this.urls, ((UploadImageResponse) obj).urls);
        }
        return true;
    }

    /**
     * Combines the hashes as (entitytype * 31 + file) * 31 + urls, with null parts counting as 0.
     */
    public int hashCode() {
        String str = this.entitytype;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.file;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        ArrayList<String> arrayList = this.urls;
        if (arrayList != null) {
            i = arrayList.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        return "UploadImageResponse(entitytype=" + this.entitytype + ", file=" + this.file + ", urls=" + this.urls + ")";
    }
}
