/*
 * Value holder for the help screen's texts: six required header and body strings, plus three
 * HelpCardDetails for the cancel-trip, contact-support and partner-support cards. equals, hashCode
 * and toString cover all nine fields in constructor order.
 */
package app.canceltrip;

import app.ui.helpers.Helpers;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenTexts {
    /**
     * The fields are declared in a different order from the constructor. equals, hashCode and
     * toString all follow the constructor order.
     */
    public final HelpCardDetails cancelTripCard;
    public final String bestPracticeText;
    public final HelpCardDetails contactPartnerSupportCard;
    public final HelpCardDetails contactSupportCard;
    public final String faqText;
    public final String needHelpHeader;
    public final String onlineHelpHeader;
    public final String partnerHelpHeader;
    public final String servicePhoneHeader;

    /**
     * Every argument is checked for null first, so construction fails on any null argument and the
     * object is never created half filled.
     */
    public ScreenTexts(String needHelpHeader2, String onlineHelpHeader2, String servicePhoneHeader2, String partnerHelpHeader2, String faqText2, String bestPracticeText2, HelpCardDetails helpCardDetails, HelpCardDetails helpCardDetails2, HelpCardDetails helpCardDetails3) {
        Intrinsics.checkNotNullParameter(needHelpHeader2, "needHelpHeader");
        Intrinsics.checkNotNullParameter(onlineHelpHeader2, "onlineHelpHeader");
        Intrinsics.checkNotNullParameter(servicePhoneHeader2, "servicePhoneHeader");
        Intrinsics.checkNotNullParameter(partnerHelpHeader2, "partnerHelpHeader");
        Intrinsics.checkNotNullParameter(faqText2, "faqText");
        Intrinsics.checkNotNullParameter(bestPracticeText2, "bestPracticeText");
        Intrinsics.checkNotNullParameter(helpCardDetails, "cancelTripCard");
        Intrinsics.checkNotNullParameter(helpCardDetails2, "contactSupportCard");
        Intrinsics.checkNotNullParameter(helpCardDetails3, "contactPartnerSupportCard");
        this.needHelpHeader = needHelpHeader2;
        this.onlineHelpHeader = onlineHelpHeader2;
        this.servicePhoneHeader = servicePhoneHeader2;
        this.partnerHelpHeader = partnerHelpHeader2;
        this.faqText = faqText2;
        this.bestPracticeText = bestPracticeText2;
        this.cancelTripCard = helpCardDetails;
        this.contactSupportCard = helpCardDetails2;
        this.contactPartnerSupportCard = helpCardDetails3;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise the other object must be a ScreenTexts
        // that matches field by field; any other type is unequal.
        if (this != obj) {
            if (obj instanceof ScreenTexts) {
                ScreenTexts screenTexts = (ScreenTexts) obj;
                // The card details are compared with their own equals through Intrinsics.areEqual,
                // which also treats two nulls as equal.
                if (!Intrinsics.areEqual(this.needHelpHeader, screenTexts.needHelpHeader) || !Intrinsics.areEqual(this.onlineHelpHeader, screenTexts.onlineHelpHeader) || !Intrinsics.areEqual(this.servicePhoneHeader, screenTexts.servicePhoneHeader) || !Intrinsics.areEqual(this.partnerHelpHeader, screenTexts.partnerHelpHeader) || !Intrinsics.areEqual(this.faqText, screenTexts.faqText) || !Intrinsics.areEqual(this.bestPracticeText, screenTexts.bestPracticeText) || !Intrinsics.areEqual(this.cancelTripCard, screenTexts.cancelTripCard) || !Intrinsics.areEqual(this.contactSupportCard, screenTexts.contactSupportCard) || !Intrinsics.areEqual(this.contactPartnerSupportCard, screenTexts.contactPartnerSupportCard)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step computes (previous + field hash) * 31, and the last field is added without a
        // multiplier. With only two fields hashing to 1 and 2, the result would be 1 * 31 + 2 =
        // 33. Overflow wraps in int arithmetic.
        String str = this.needHelpHeader;
        int i = 0;
        // A null field counts as 0, although the constructor checks keep every field non-null.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.onlineHelpHeader;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.servicePhoneHeader;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.partnerHelpHeader;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.faqText;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.bestPracticeText;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        HelpCardDetails helpCardDetails = this.cancelTripCard;
        int hashCode7 = (hashCode6 + (helpCardDetails != null ? helpCardDetails.hashCode() : 0)) * 31;
        HelpCardDetails helpCardDetails2 = this.contactSupportCard;
        int hashCode8 = (hashCode7 + (helpCardDetails2 != null ? helpCardDetails2.hashCode() : 0)) * 31;
        HelpCardDetails helpCardDetails3 = this.contactPartnerSupportCard;
        if (helpCardDetails3 != null) {
            i = helpCardDetails3.hashCode();
        }
        // With nine fields the total is h1*31^8 + h2*31^7 + ... + h8*31 + h9, where h1 is
        // needHelpHeader's hash.
        return hashCode8 + i;
    }

    @Override
    public String toString() {
        // Each value is appended after its name label in constructor order, and a closing
        // parenthesis ends the text. The card details appear through their own toString.
        StringBuilder builder = Helpers.createBuilderFrom("ScreenTexts(needHelpHeader=");
        builder.append(this.needHelpHeader);
        builder.append(", onlineHelpHeader=");
        builder.append(this.onlineHelpHeader);
        builder.append(", servicePhoneHeader=");
        builder.append(this.servicePhoneHeader);
        builder.append(", partnerHelpHeader=");
        builder.append(this.partnerHelpHeader);
        builder.append(", faqText=");
        builder.append(this.faqText);
        builder.append(", bestPracticeText=");
        builder.append(this.bestPracticeText);
        builder.append(", cancelTripCard=");
        builder.append(this.cancelTripCard);
        builder.append(", contactSupportCard=");
        builder.append(this.contactSupportCard);
        builder.append(", contactPartnerSupportCard=");
        builder.append(this.contactPartnerSupportCard);
        builder.append(")");
        return builder.toString();
    }
}
