/*
 * Value holder for a help card: an image id, a title, a description and optional call and e-mail
 * texts. Its equals, hashCode and toString each cover all five fields.
 */
package app.canceltrip;

import kotlin.jvm.internal.Intrinsics;

public final class HelpCardDetails {
    public final int imageId;
    public final String title;
    public final String description;
    public final String callNowText;
    public final String emailNowText;

    public HelpCardDetails(int imageId, String title, String description, String callNowText, String emailNowText) {
        // A null title or description makes this check throw before any field is assigned; the two
        // action texts may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.imageId = imageId;
        this.title = title;
        this.description = description;
        this.callNowText = callNowText;
        this.emailNowText = emailNowText;
    }

    // The e-mail text is always left null by this constructor.
    public HelpCardDetails(int imageId, String title, String description, String callNowText, String str4, int defaultsMask) {
        // The 8 bit of the mask decides the call text: mask 8 gives null, mask 0 keeps callNowText.
        this(imageId, title, description, (defaultsMask & 8) != 0 ? null : callNowText, null);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise the other object must be a
        // HelpCardDetails with all five fields equal, and two null texts count as equal.
        if (this != obj) {
            if (obj instanceof HelpCardDetails) {
                HelpCardDetails helpCardDetails = (HelpCardDetails) obj;
                if (this.imageId == helpCardDetails.imageId && Intrinsics.areEqual(this.title, helpCardDetails.title) && Intrinsics.areEqual(this.description, helpCardDetails.description) && Intrinsics.areEqual(this.callNowText, helpCardDetails.callNowText) && Intrinsics.areEqual(this.emailNowText, helpCardDetails.emailNowText)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier hash in which null texts add 0. For example, imageId 1 with
        // every string hashing to 0 gives 31, 961, 29791, 923521 in turn, and the result is
        // 923521.
        int i = this.imageId * 31;
        String str = this.title;
        int i3 = 0;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.callNowText;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.emailNowText;
        if (str4 != null) {
            i3 = str4.hashCode();
        }
        return hashCode3 + i3;
    }

    @Override
    public String toString() {
        // The printed name is CardDetails, not the class name.
        StringBuilder builder = new StringBuilder("CardDetails(imageId=");
        builder.append(this.imageId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", callNowText=");
        builder.append(this.callNowText);
        builder.append(", emailNowText=");
        return builder.append(this.emailNowText).append(")").toString();
    }
}
