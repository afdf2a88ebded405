/*
 * A stateless function object that removes the selected row from an AcceptedOffersFragment's
 * adapter, redraws the whole list, then passes the adapter's main item count to the view's
 * setSelectedTab.
 */
package app.offers;

import app.offers.accepted.AcceptedOffersFragment;
import app.offers.accepted.AcceptedOffersView;

import com.miroro.sparkdriver.common.LifecyclePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReloadTripsAction extends Lambda<Unit> implements Function1<AcceptedOffersFragment, Unit> {
    public static final ReloadTripsAction INSTANCE = new ReloadTripsAction();

    public ReloadTripsAction() {
        super(1);
    }

    @Override
    public Unit invoke(AcceptedOffersFragment receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Removal comes before the count is read, so the tab gets the count of the updated
        // adapter.
        receiver.getAdapter().removeItem(receiver.selectedPosition);
        receiver.getAdapter().notifyDataSetChanged();
        LifecyclePresenter lifecyclePresenter = receiver.presenter;
        if (lifecyclePresenter != null) {
            int position = receiver.getAdapter().getMainItemCount();
            // If no view is attached, the tab is not updated, but the call still returns normally.
            AcceptedOffersView view = (AcceptedOffersView) lifecyclePresenter.view;
            if (view != null) {
                view.setSelectedTab(position);
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
