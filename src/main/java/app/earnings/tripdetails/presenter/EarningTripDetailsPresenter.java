/*
 * Drives the trip earnings detail screen. bind stores the view, shows the title and price rows at
 * once, then loads the trip snapshot with a loading state while it runs. Price rows report info
 * taps through one subject, which the presenter turns into showInfo calls. Callbacks reach the
 * view through the value field from DisposableHolder, and subscriptions are registered with
 * addDisposable.
 */
package app.earnings.tripdetails.presenter;

import app.earnings.tripdetails.items.DeliveryDisplayItem;
import app.util.AppUtilsKt;
import app.util2.DisposableHolder;
import com.miroro.sparkdriver.data.model.trip.DisplayPriceBreakupItem;
import com.miroro.sparkdriver.data.model.trip.Trip;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class EarningTripDetailsPresenter extends DisposableHolder<EarningTripDetailsView> {
    public final TripSnapshotInteractor interactor;
    /**
     * One subject shared by every price row this presenter builds.
     */
    public final PublishSubject<Pair<String, String>> infoClickSubject = PublishSubject.create();

    public EarningTripDetailsPresenter(TripSnapshotInteractor tripSnapshotInteractor) {
        Intrinsics.checkNotNullParameter(tripSnapshotInteractor, "interactor");
        this.interactor = tripSnapshotInteractor;
    }

    /**
     * Shows the trip's title and price summary, then loads its snapshot for the list. Info taps of
     * the price rows open the info card.
     */
    public final void bind(EarningTripDetailsView view, Trip trip, String currency) {
        // Set first, since every callback reads the view from this field.
        this.value = view;
        view.setTitle(trip.getTripId());
        List<DisplayPriceBreakupItem> priceBreakup = trip.getDisplayPriceBreakup();
        List<AbstractFlexibleItem<?>> priceItems = new ArrayList<>();
        if (priceBreakup != null) {
            for (int i = 0; i < priceBreakup.size(); i++) {
                // The flag is true for all entries but the last; with three entries it is true,
                // true, false.
                priceItems.add(new DeliveryDisplayItem(priceBreakup.get(i), this.infoClickSubject, i < priceBreakup.size() - 1));
            }
        }
        // A missing amount is shown as 0.0.
        Double amount = trip.getAmount();
        view.showEarningsSummary(priceItems, amount != null ? amount : 0.0, currency);
        addDisposable(this.infoClickSubject.subscribe(new InfoClickConsumer<>(this)));
        // doOnSubscribe shows loading and doFinally hides it after success, error or disposal. A
        // success builds the list; an error is only logged.
        addDisposable(AppUtilsKt.applySchedulersSingle(this.interactor.getTripSnapshot(trip.getTripId()))
                .doOnSubscribe(new LoadingStartConsumer<>(this))
                .doFinally(new LoadingFinishAction(this))
                .subscribe(new TripDetailsLoadConsumer<>(this), EarningTripDetailsErrorConsumer.INSTANCE));
    }
}
