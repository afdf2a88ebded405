/*
 * Presents a paged list of completed offers, grouped by date. loadPage and the static showOffers
 * take date-keyed maps, turn them into trip items through buildListItems, and push them to the
 * view. The static pageIndex is shared by every presenter instance and picks the next page to
 * request; the refresh listener resets it to 0 and clears listHeaders before fetching again.
 * listHeaders lets offers from the same date share one DateHeaderItem across pages, and the
 * constructor builds the two subjects that the trip items and the load-more footer use.
 */
package associate.feature.offer.completed;

import app.analytics.events.TripEventLogger;
import app.trips.offerlist.AssociateTripItem;
import app.trips.offerlist.DateHeaderItem;
import app.util2.DisposableHolder;
import app.offers.completed.OfferHistoryInteractor;
import app.offer.items.LoadMoreFooter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedTripsPresenter extends DisposableHolder<CompletedTripsView> {
    // Index of the next page of completed trips to request
    public static int pageIndex;
    /**
     * Never set in this class and null until assigned; the offer consumer throws if it is still
     * null when an offer is tapped.
     */
    public Driver driver;
    public final OfferHistoryInteractor interactor;
    /**
     * Handed to every AssociateTripItem that buildListItems creates.
     */
    public PublishSubject<Offer> offerSubject;
    // Date headers keyed by day timestamp, shared by all items of that day
    public androidx.collection.ArrayMap<Long, DateHeaderItem> listHeaders;
    /**
     * Built on refreshSignal in the constructor and passed to showRetryState when a page load
     * fails.
     */
    public LoadMoreFooter refreshHandler;
    public PublishSubject<Unit> refreshSignal;
    public final TripEventLogger tripAnalyticsManager;

    /**
     * Requests page pageIndex and appends its items on success. isRefresh only decides whether
     * progress shows on subscribe; progress is hidden after the request ends either way. The
     * subscription is added to the holder's disposables.
     */
    public final void loadPage(final boolean isRefresh) {
        addDisposable(this.interactor.fetchCompletedPage(pageIndex).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                // Only a refresh shows the progress indicator when the request is subscribed.
                if (isRefresh) {
                    CompletedTripsPresenter.this.value.showProgress();
                }
            }
        }).doAfterTerminate(new Action() {
            @Override
            public final void run() {
                CompletedTripsPresenter.this.value.hideProgress();
            }
        }).subscribe(new Consumer<SortedMap<Date, Collection<Offer>>>() {
            @Override
            public void accept(SortedMap<Date, Collection<Offer>> offers) {
                CompletedTripsPresenter presenter = CompletedTripsPresenter.this;
                Intrinsics.checkNotNullExpressionValue(offers, "it");
                Objects.requireNonNull(presenter);
                // pageIndex advances only after a successful page, so if page 2 fails the index
                // stays 2 and the next loadPage asks for page 2 again.
                CompletedTripsPresenter.pageIndex++;
                // The footer is hidden before the new items are appended to the existing list.
                presenter.value.hideLoadMore();
                presenter.value.appendItems(presenter.buildListItems(offers));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                CompletedTripsPresenter presenter = CompletedTripsPresenter.this;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                // On failure the footer is put in its retry state and the load-more error is
                // shown; the logged page number is the index that failed.
                presenter.value.showRetryState(presenter.refreshHandler);
                presenter.value.showLoadMoreError();
                String tagName = app.util.AppUtilsKt.getTagName(presenter);
                app.util.AppUtilsKt.logError(tagName, error, new StringBuilder("Error on completed trips load more. Page: ").append(CompletedTripsPresenter.pageIndex).toString());
            }
        }));
    }

    /**
     * Flattens a date-keyed map into one list in the map's iteration order: every offer of a date
     * becomes an AssociateTripItem that holds that date's header. Only trip items are added, never
     * the headers themselves; an empty map gives an empty list.
     */
    public final List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> buildListItems(Map<Date, ? extends Collection<? extends Offer>> offersByDate) {
        ArrayList results = new ArrayList();
        for (Map.Entry it : offersByDate.entrySet()) {
            Date date = (Date) it.getKey();
            Collection offers = (Collection) it.getValue();
            long dateHeader = date.getTime();
            // Headers are cached by the date's millisecond value, so offers for the same date on
            // page 0 and page 1 share one header object.
            if (!this.listHeaders.containsKey(dateHeader)) {
                this.listHeaders.put(dateHeader, new DateHeaderItem(dateHeader));
            }
            DateHeaderItem header = this.listHeaders.get(dateHeader);
            // The header is always found here because the put above runs whenever the key is
            // missing.
            if (header != null) {
                Iterator offerIterator = offers.iterator();
                while (offerIterator.hasNext()) {
                    results.add(new AssociateTripItem((Offer) offerIterator.next(), header, this.offerSubject));
                }
            }
        }
        return results;
    }

    /**
     * refreshSignal and the footer wrap the same subject, so both refer to one stream; driver is
     * left null.
     */
    public CompletedTripsPresenter(OfferHistoryInteractor interactor, TripEventLogger tripAnalyticsManager) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        this.interactor = interactor;
        this.tripAnalyticsManager = tripAnalyticsManager;
        PublishSubject<Unit> unitSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(unitSubject, "PublishSubject.create<Unit>()");
        this.refreshSignal = unitSubject;
        this.refreshHandler = new LoadMoreFooter(unitSubject);
        PublishSubject<Offer> offerClicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(offerClicks, "PublishSubject.create<Offer>()");
        this.offerSubject = offerClicks;
        this.listHeaders = new androidx.collection.ArrayMap<>();
    }

    /**
     * Shared error path for the initial, refresh and page loads: logs with a fixed message, shows
     * no results and passes null to updateCount to clear the count. pageIndex is not changed.
     */
    public static final void handleLoadError(CompletedTripsPresenter presenter, String logTag, Throwable error) {
        // A null presenter throws NullPointerException before anything is logged.
        Objects.requireNonNull(presenter);
        app.util.AppUtilsKt.logError(logTag, error, "Error on retrieving accepted offers");
        presenter.value.showNoResults();
        presenter.value.updateCount(null);
    }

    /**
     * The count sent to the view is offers.size(), the number of date groups, not of offers: a map
     * with 2 dates holding 5 offers gives 2.
     */
    public static final void showOffers(CompletedTripsPresenter presenter, SortedMap offers) {
        presenter.value.updateCount(offers.size());
        // An empty map shows no results and leaves pageIndex unchanged.
        if (offers.isEmpty()) {
            presenter.value.showNoResults();
            return;
        }
        pageIndex++;
        // Goes through showCompletedItems, where loadPage uses appendItems instead.
        presenter.value.showCompletedItems(presenter.buildListItems(offers));
    }
}
