/*
 * State for one image slot in the issue form: the local image Uri, whether to show an error for
 * it, and its url. The Uri and the error flag can change through setters, and both take part in
 * equality and hashing.
 */
package com.miroro.sparkdriver.data.model.reportIssue;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSection {
    private Uri imageUri;

    private String url;

    private boolean showError;

    /**
     * Argument order is Uri, flag, url; the Uri and url must be non-null.
     */
    public ImageSection(Uri imageUri, boolean showError, String url) {
        Intrinsics.checkNotNullParameter(imageUri, "imageUri");
        Intrinsics.checkNotNullParameter(url, "url");
        this.imageUri = imageUri;
        this.showError = showError;
        this.url = url;
    }

    public Uri getImageUri() {
        return this.imageUri;
    }

    public boolean getShowError() {
        return this.showError;
    }

    /**
     * Changing the Uri or the flag changes hashCode, so update a section only while it is not held
     * as a key in a hash-based collection.
     */
    public void setImageUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<set-?>");
        this.imageUri = uri;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ImageSection) && Intrinsics.areEqual(this.imageUri, ((ImageSection) obj).imageUri) && this.showError == ((ImageSection) obj).showError && Intrinsics.areEqual(this.url, ((ImageSection) obj).url);
        }
        return true;
    }

    public int hashCode() {
        Uri uri = this.imageUri;
        int hashCode = (uri != null ? uri.hashCode() : 0) * 31;
        boolean z = this.showError;
        // The flag adds 1 when true and 0 when false before the next multiply by 31.
        int i = (hashCode + (z ? 1 : 0)) * 31;
        String str2 = this.url;
        return i + (str2 != null ? str2.hashCode() : 0);
    }

    public String toString() {
        return "ImageSection(imageUri=" + this.imageUri + ", showError=" + this.showError + ", url=" + this.url + ")";
    }
}
