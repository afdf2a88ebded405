/*
 * An uploaded image reference, a media type plus its URL, sent inside an issue report and compared
 * by value.
 */
package com.miroro.sparkdriver.data.model.reportIssue;

import kotlin.jvm.internal.Intrinsics;

public final class ImageMedia {
    private String type;

    private final String url;

    /**
     * Rejects a null type or url; only the type field is declared non-final.
     */
    public ImageMedia(String type, String url) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        this.type = type;
        this.url = url;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ImageMedia) && Intrinsics.areEqual(this.type, ((ImageMedia) obj).type) && Intrinsics.areEqual(this.url, ((ImageMedia) obj).url);
        }
        return true;
    }

    /**
     * The hash is 31 times the type hash plus the url hash, with null parts counting as 0,
     * matching the fields equals compares.
     */
    public int hashCode() {
        String str = this.type;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.url;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "ImageMedia(type=" + this.type + ", url=" + this.url + ")";
    }
}
