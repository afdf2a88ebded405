package com.miroro.sparkdriver.data.model.reportIssue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality is by type and url. The hash is the type hash times 31 plus the url hash, with nulls
 * counting as 0.
 */
public final class ImageMedia {
    private String type;

    private final String url;

    public ImageMedia(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "type");
        Intrinsics.checkNotNullParameter(str2, "url");
        this.type = str;
        this.url = str2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ImageMedia) && Intrinsics.areEqual(this.type, ((ImageMedia) obj).type) && Intrinsics.areEqual(this.url, ((ImageMedia) obj).url);
        }
        return true;
    }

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
