/*
 * No-argument callback bound to the opt-in activity: it reads the activity's partnerState and
 * passes it to the presenter's updatePartnerState with false.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;
import com.miroro.sparkdriver.features.partners.optin.PartnerOptInPresenter;
import com.miroro.sparkdriver.features.partners.optin.PartnersOptInActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowPartnerOptInAction extends Lambda implements Function0 {
    public final PartnersOptInActivity activity;

    @Override
    public Object invoke() {
        PartnerOptInPresenter presenter = this.activity.getPresenter();
        AssociationType associationType = this.activity.partnerState;
        if (associationType != null) {
            presenter.updatePartnerState(associationType, false);
            return Unit.INSTANCE;
        }
        // partnerState must be set before this runs. If it is still null, the Kotlin helper throws
        // an uninitialized-property exception, and the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("partnerState");
        throw null;
    }

    public ShowPartnerOptInAction(PartnersOptInActivity partnersOptInActivity) {
        super(0);
        this.activity = partnersOptInActivity;
    }
}
