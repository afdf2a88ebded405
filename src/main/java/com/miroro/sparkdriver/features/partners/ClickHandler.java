/*
 * Runs one of three contact actions for the partner help screen when invoked as a no-argument
 * Kotlin function. The integer code fixed at construction picks the action, and the target must be
 * a PartnerHelpActivity. Codes 0 and 1 both go through PartnerHelpActivity.dialPhoneNumber with
 * different string resources, while code 2 builds an e-mail intent directly.
 */
package com.miroro.sparkdriver.features.partners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miroro.sparkdriver.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickHandler extends Lambda implements Function0 {
    public final int action;
    public final Object target;

    public ClickHandler(final int action, final Object target) {
        // Passing 0 gives the Kotlin Lambda base an arity of zero, matching Function0.
        super(0);
        this.action = action;
        this.target = target;
    }

    // 0: call support, 1: call partner, 2: e-mail partner
    @Override
    public final Object invoke() {
        switch(this.action) {
        case 0:
            PartnerHelpActivity.dialPhoneNumber((PartnerHelpActivity)this.target, R.string.support_phone_number);
            return Unit.INSTANCE;
        case 1:
            PartnerHelpActivity.dialPhoneNumber((PartnerHelpActivity)this.target, R.string.partner_phone_number);
            return Unit.INSTANCE;
        case 2:
            // A target that is not a PartnerHelpActivity fails here with a ClassCastException.
            Activity activity = (PartnerHelpActivity)this.target;
            int noFlags = PartnerHelpActivity.NO_FLAGS;
            String partnerEmail = activity.getString(R.string.partner_email);
            Intrinsics.checkNotNullExpressionValue(partnerEmail, "getString(partnerEmail)");
            // ACTION_SENDTO with a mailto: URI offers only apps that handle that scheme.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:" + partnerEmail));
            // The chooser titled "Send Email" asks the user to pick an app each time.
            activity.startActivity(Intent.createChooser(intent, "Send Email"));
            return Unit.INSTANCE;
        default:
            // `throw null` throws a NullPointerException, so any code other than 0, 1 or 2 ends in
            // that exception.
            throw null;
        }
    }
}
