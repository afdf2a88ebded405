/*
 * Removes the item at the fragment's offerPosition from its adapter and redraws the whole list. It
 * then sets the view's offer count to the adapter's item count after the removal; for example,
 * three items before give a count of 2.
 */
package app.offers.ui;

import app.offers.accepted2.AcceptedOffersFragment;
import app.offers.accepted2.AcceptedOffersView;
import app.util2.DisposableHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshOffersCount extends Lambda implements Function1 {
    public static final RefreshOffersCount INSTANCE = new RefreshOffersCount();

    public RefreshOffersCount() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AcceptedOffersFragment acceptedOffersFragment = (AcceptedOffersFragment) obj;
        Intrinsics.checkNotNullParameter(acceptedOffersFragment, "$receiver");
        acceptedOffersFragment.getAdapter().removeItem(acceptedOffersFragment.offerPosition);
        acceptedOffersFragment.getAdapter().notifyDataSetChanged();
        // The presenter is read as its DisposableHolder base so that value yields the
        // AcceptedOffersView. A null presenter throws at this point, after the item has already
        // been removed and the list redrawn, so the count is left unchanged.
        DisposableHolder disposableHolder = acceptedOffersFragment.presenter;
        if (disposableHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        int itemCount = acceptedOffersFragment.getAdapter().getItemCount();
        ((AcceptedOffersView) disposableHolder.value).setOfferCount(Integer.valueOf(itemCount));
        return Unit.INSTANCE;
    }
}
