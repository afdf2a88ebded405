/*
 * Handles the Done button. It passes the trip the presenter last received to the view's
 * onTripLoaded, which starts the return-to-store status update.
 */
package q.a.a.a.c.v1.associatereturns;

import android.view.View;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class DoneClickListener implements View.OnClickListener {
    public final AssociateReturnItemsFragment fragment;

    public DoneClickListener(AssociateReturnItemsFragment associateReturnItemsFragment) {
        this.fragment = associateReturnItemsFragment;
    }

    @Override
    public final void onClick(View view) {
        AssociateReturnItemsPresenter presenter = this.fragment.presenter;
        if (presenter != null) {
            // The view is read through presenter.value, so the fragment must already have been
            // attached in onViewCreated.
            AssociateReturnItemsView associateReturnItemsView = (AssociateReturnItemsView) presenter.value;
            Trip trip = presenter.trip;
            if (trip == null) {
                // Tapping Done before the current trip arrives throws here; a missing presenter
                // throws below.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
            }
            associateReturnItemsView.onTripLoaded(trip);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
}
