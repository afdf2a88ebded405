/*
 * No-argument callback that opens the terms and conditions: it resolves the title and URL from
 * string resources on the activity and hands them to the presenter's sparkLinkManager.
 */
package app.taas.optin;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.partners.optin.PartnerOptInPresenter;
import com.miroro.sparkdriver.features.partners.optin.PartnersOptInActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowTermsAction extends Lambda implements Function0 {
    public final PartnersOptInActivity activity;

    @Override
    public Object invoke() {
        PartnerOptInPresenter presenter = this.activity.getPresenter();
        String string = this.activity.getString(R.string.terms_conditions);
        // Each resource lookup is null-checked, so a missing string fails here rather than inside
        // openUrl.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.terms_conditions)");
        String string2 = this.activity.getString(R.string.fieldagent_tnc_url);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.fieldagent_tnc_url)");
        // Opens the terms page with its title and url
        presenter.sparkLinkManager.openUrl(string, string2);
        return Unit.INSTANCE;
    }

    public ShowTermsAction(PartnersOptInActivity partnersOptInActivity) {
        // super(0) marks the callback as taking no arguments.
        super(0);
        this.activity = partnersOptInActivity;
    }
}
