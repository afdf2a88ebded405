/*
 * Banner text plus a display count, with value equality over both fields. No constructor or setter
 * is present, so a default-constructed instance has a null text and a count of zero until some
 * other process fills the fields.
 */
package com.miroro.sparkdriver.data.model.availability;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class BannerDetails implements Serializable {

    private  int showCount ;

    private String text;

    public final int getShowCount() {
        return this.showCount;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Text is compared null-safely with areEqual and the count with ==, so two banners with null
     * text and the same count are equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BannerDetails) {
                BannerDetails bannerDetails = (BannerDetails) obj;
                if (Intrinsics.areEqual(this.text, bannerDetails.text)) {
                    if (this.showCount == bannerDetails.showCount) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A null text hashes as 0. For example, null text with showCount 3 gives 0 * 31 + 3 = 3, which
     * keeps this consistent with equals.
     */
    public int hashCode() {
        String text = this.text;
        return (text != null ? text.hashCode() : 0) * 31 + this.showCount;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BannerDetails(text=");
        sb.append(this.text);
        sb.append(", showCount=");
        sb.append(this.showCount);
        sb.append(")");
        return sb.toString();
    }
}
