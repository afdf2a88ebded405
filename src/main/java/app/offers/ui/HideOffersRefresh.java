/*
 * Function invoked with an AssociateAvailableOffersFragment. It asks that fragment's presenter to
 * load available offers with the argument false, then returns Unit.
 */
package app.offers.ui;

import app.associate.offers.available.AssociateAvailableOffersFragment;

import com.miroro.sparkdriver.associate.feature.offer.available.AssociateAvailableOffersPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HideOffersRefresh extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final HideOffersRefresh INSTANCE = new HideOffersRefresh();

    public HideOffersRefresh() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AssociateAvailableOffersFragment associateAvailableOffersFragment = (AssociateAvailableOffersFragment) obj;
        Intrinsics.checkNotNullParameter(associateAvailableOffersFragment, "$receiver");
        AssociateAvailableOffersPresenter associateAvailableOffersPresenter = associateAvailableOffersFragment.presenter;
        // A null presenter throws UninitializedPropertyAccessException naming "presenter" before
        // any load is requested.
        if (associateAvailableOffersPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        associateAvailableOffersPresenter.loadAvailableOffers(false);
        return Unit.INSTANCE;
    }
}
