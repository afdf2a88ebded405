/*
 * Describes one document offered to the driver: where to fetch it, its current version, the
 * version the driver last accepted, and its type. The class assigns none of its fields itself, so
 * all four are null unless they are set from outside its own methods. It only exposes them through
 * getters and compares them in equals and hashCode. Being Serializable, an instance can be put
 * into a Bundle or Intent as a whole.
 */
package com.miroro.sparkdriver.data.model.documents;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Documents implements Serializable {
    private String currentVersion;
    private String docType;
    /**
     * May differ from currentVersion; nothing in this class compares the two.
     */
    private String driverAcceptedVersion;
    private String url;

    public final String getCurrentVersion() {
        return this.currentVersion;
    }

    public final String getDocType() {
        return this.docType;
    }

    public final String getDriverAcceptedVersion() {
        return this.driverAcceptedVersion;
    }

    public final String getUrl() {
        return this.url;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Documents(url=");
        sb.append(this.url);
        sb.append(", currentVersion=");
        sb.append(this.currentVersion);
        sb.append(", driverAcceptedVersion=");
        sb.append(this.driverAcceptedVersion);
        sb.append(", docType=");
        sb.append(this.docType);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Documents) {
                Documents documents = (Documents) obj;
                if (Intrinsics.areEqual((Object) this.url, (Object) documents.url) && Intrinsics.areEqual((Object) this.currentVersion, (Object) documents.currentVersion) && Intrinsics.areEqual((Object) this.driverAcceptedVersion, (Object) documents.driverAcceptedVersion) && Intrinsics.areEqual((Object) this.docType, (Object) documents.docType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines url, currentVersion, driverAcceptedVersion and docType in that order, multiplying
     * by 31 before each next field is added and counting null as 0. An instance with every field
     * null hashes to 0.
     */
    public int hashCode() {
        String url = this.url;
        int i = 0;
        int afterUrl = (url != null ? url.hashCode() : 0) * 31;
        String currentVersion = this.currentVersion;
        int afterCurrentVersion = (afterUrl + (currentVersion != null ? currentVersion.hashCode() : 0)) * 31;
        String driverAcceptedVersion = this.driverAcceptedVersion;
        int afterDriverAcceptedVersion = (afterCurrentVersion + (driverAcceptedVersion != null ? driverAcceptedVersion.hashCode() : 0)) * 31;
        String docType = this.docType;
        if (docType != null) {
            i = docType.hashCode();
        }
        return afterDriverAcceptedVersion + i;
    }
}
