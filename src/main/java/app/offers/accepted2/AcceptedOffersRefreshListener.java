/*
 * Swipe-to-refresh handler for the accepted-offers fragment. It re-fetches the driver's accepted
 * offers through the presenter's repository with a second argument of true, then routes the result
 * and any error into the same display and error paths that loadAcceptedOffers uses.
 */
package app.offers.accepted2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.offers.accepted.AcceptedTripsRepository;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.data.model.Driver;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptedOffersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AcceptedOffersFragment $receiver;

    public AcceptedOffersRefreshListener(AcceptedOffersFragment acceptedOffersFragment) {
        this.$receiver = acceptedOffersFragment;
    }

    @Override
    public final void onRefresh() {
        AcceptedOffersPresenter2 acceptedOffersPresenter2 = this.$receiver.presenter;
        // Presenter is checked before driver. Whichever is null first throws
        // UninitializedPropertyAccessException naming it, and nothing is fetched.
        if (acceptedOffersPresenter2 != null) {
            AcceptedTripsRepository acceptedTripsRepository = acceptedOffersPresenter2.interactor;
            Driver driver = acceptedOffersPresenter2.driver;
            if (driver != null) {
                Objects.requireNonNull(acceptedTripsRepository);
                Intrinsics.checkNotNullParameter(driver, "driver");
                // There is no doOnSubscribe here, so the loading indicator is not shown on
                // subscribe, but HideLoadingAction still hides it on any end. OffersMapConsumer
                // leads to showOffersByDate and LoadErrorConsumer to showLoadError.
                acceptedOffersPresenter2.addDisposable(AppUtilsKt.applySchedulersSingle(acceptedTripsRepository.fetchAcceptedOffers(driver, true)).doFinally(new HideLoadingAction(acceptedOffersPresenter2)).subscribe(new OffersMapConsumer<>(acceptedOffersPresenter2), new LoadErrorConsumer<>(acceptedOffersPresenter2)));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
