/*
 * Drives the completed-trips screen. It asks OfferHistoryInteractor for completed offers grouped
 * by shift day, then turns each day into CompletedTripItems under a cached OfferHeaderItem and
 * pushes them to the view held in value. reloadOffers, refreshOffers and restartOffers all fetch
 * page 0 and pass it to applyOffers; they differ in whether they clear first and in which error
 * they show. loadMore fetches the page counted by the static pageCount. Every subscription goes
 * through addDisposable from DisposableHolder.
 */
package app.offers.completed;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import app.analytics.events.TripEventLogger;
import app.util2.DisposableHolder;
import app.featureflags.FeatureFlags;
import app.offer.items.CompletedTripItem;
import app.offer.items.LoadMoreFooter;
import app.offer.items.OfferHeaderItem;
import app.ui.helpers.Helpers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

/**
 * value is the CompletedTripsView held by DisposableHolder; every method here calls it without a
 * null check.
 */
public final class CompletedTripsPresenter extends DisposableHolder<CompletedTripsView> {
    public static final String TAG = CompletedTripsPresenter.class.getSimpleName();

    public CompletedTripsPresenter(OfferHistoryInteractor interactor,
                                   FeatureFlags featureFlagProvider,
                                   TripEventLogger tripAnalyticsManager) {
        this.interactor = interactor;
        this.featureFlagProvider = featureFlagProvider;
        this.tripAnalyticsManager = tripAnalyticsManager;
        // The refresh subject is created before the load-more footer because the footer is built
        // around it.
        PublishSubject<Unit> create = PublishSubject.create();
        this.refreshSignal = create;
        this.loadMoreItem = new LoadMoreFooter(this.refreshSignal);
        // offerClicks is handed to every CompletedTripItem built in toItems, so taps on any item
        // arrive on this one subject.
        PublishSubject<Offer> offerCreate = PublishSubject.create();
        this.offerClicks = offerCreate;
        this.cachedItems = new androidx.collection.ArrayMap<>();
    }


    /**
     * Fetches page 0 without clearing the list or header cache. showLoading runs on subscribe, and
     * doAfterTerminate calls hideLoading after the success or error handler has run. On failure,
     * logError resets the screen before showLoadError.
     */
    public final void reloadOffers() {
        addDisposable(this.interactor.fetchCompletedOffers().doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable fetch) {
                CompletedTripsPresenter.this.value.showLoading();
            }
        }).doAfterTerminate(new Action() {
            @Override
            public void run() {
                CompletedTripsPresenter.this.value.hideLoading();
            }
        }).subscribe(new Consumer<SortedMap<Date, Collection<Offer>>>() {
            @Override
            public void accept(SortedMap<Date, Collection<Offer>> offersGroupedByDate) {
                applyOffers(CompletedTripsPresenter.this, offersGroupedByDate);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                CompletedTripsPresenter completedTripsPresenter = CompletedTripsPresenter.this;
                String tag = CompletedTripsPresenter.TAG;
                completedTripsPresenter.logError(tag, error);
                completedTripsPresenter.value.showLoadError();
            }
        }));
    }

    /**
     * Besides logging with a fixed message, this puts the view into its empty state and passes
     * null to showCount. The three page-0 loaders call it on failure; loadMore's error path does
     * not.
     */
    public final void logError(String errorFrom, Throwable error) {
        app.util.AppUtilsKt.logError(errorFrom, error, "Error on retrieving accepted offers");
        this.value.showEmpty();
        this.value.showCount(null);
    }


    /**
     * Walks the map in its own iteration order, which is newest day first for the interactor's
     * SortedMap. Each day's time in milliseconds selects a cached OfferHeaderItem, created on
     * first sight. Each offer in that day becomes a CompletedTripItem with that header as parent.
     * Example: two days with 3 and 2 offers give 5 items, each day's items sharing one header
     * object.
     */
    public final List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> toItems(Map<Date, ? extends Collection<? extends Offer>> dateOffers) {
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items = new ArrayList<>();
        for (Map.Entry<Date, ? extends Collection<? extends Offer>> pair : dateOffers.entrySet()) {
            Date day = pair.getKey();
            Collection<? extends Offer> group = pair.getValue();
            long groupKey = day.getTime();
            if (!this.cachedItems.containsKey(Long.valueOf(groupKey))) {
                this.cachedItems.put(Long.valueOf(groupKey), new OfferHeaderItem(groupKey));
            }
            OfferHeaderItem parentItem = this.cachedItems.get(Long.valueOf(groupKey));
            if (parentItem != null) {
                for (Offer offer : group) {
                    // isOffersPriceEnabled is read as each item is built, and that item keeps the
                    // value it got.
                    items.add(new CompletedTripItem(offer, parentItem, this.offerClicks, this.featureFlagProvider.isOffersPriceEnabled()));
                }
            }
        }
        return items;
    }

    public final OfferHistoryInteractor interactor;
    public final LoadMoreFooter loadMoreItem;
    public final PublishSubject<Unit> refreshSignal;
    public final PublishSubject<Offer> offerClicks;
    /**
     * Headers keyed by day start in milliseconds. refreshOffers and restartOffers clear this map;
     * reloadOffers and loadMore keep it, so they reuse the header object for any day already seen.
     */
    public final androidx.collection.ArrayMap<Long, OfferHeaderItem> cachedItems;
    // Shared by all presenter instances.
    public static int pageCount;

    /**
     * Clears the view and header cache and resets pageCount to 0 before fetching page 0, so the
     * list is rebuilt with fresh headers. On failure, logError's reset is followed by
     * showRefreshError.
     */
    public final void refreshOffers() {
        this.value.clearItems();
        this.cachedItems.clear();
        pageCount = 0;
        addDisposable(this.interactor.fetchCompletedOffers().doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable fetch) {
                CompletedTripsPresenter.this.value.showLoading();
            }
        }).doAfterTerminate(new Action() {
            @Override
            public void run() {
                CompletedTripsPresenter.this.value.hideLoading();
            }
        }).subscribe(new Consumer<SortedMap<Date, Collection<Offer>>>() {
            @Override
            public void accept(SortedMap<Date, Collection<Offer>> offersGroupedByDate) {
                applyOffers(CompletedTripsPresenter.this, offersGroupedByDate);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                CompletedTripsPresenter completedTripsPresenter = CompletedTripsPresenter.this;
                String tag = CompletedTripsPresenter.TAG;
                completedTripsPresenter.logError(tag, error);
                completedTripsPresenter.value.showRefreshError();
            }
        }));
    }

    /**
     * Requests the page number in pageCount. After a refresh, pageCount is 0, and applyOffers
     * raises it to 1 once a non-empty page 0 is shown, so the first loadMore asks for page 1.
     * showProgress only controls showLoading; hideLoading runs after every outcome.
     */
    public final void loadMore(final boolean showProgress) {
        addDisposable(this.interactor.fetchCompletedPage(pageCount)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable fetch) {
                        if (showProgress) {
                            CompletedTripsPresenter.this.value.showLoading();
                        }
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        CompletedTripsPresenter.this.value.hideLoading();
                    }
                })
                .subscribe(new Consumer<SortedMap<Date, Collection<Offer>>>() {
                    @Override
                    public void accept(SortedMap<Date, Collection<Offer>> offersGroupedByDate) {
                        CompletedTripsPresenter completedTripsPresenter = CompletedTripsPresenter.this;
                        // pageCount advances only on success, so a failed page is requested again
                        // on the next call.
                        pageCount++;
                        // The view is cleared, then filled with only this page's items, which
                        // reuse cached headers for days already seen.
                        completedTripsPresenter.value.clearItems();
                        completedTripsPresenter.value.appendItems(completedTripsPresenter.toItems(offersGroupedByDate));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // The footer is removed and the error is logged with the page that failed,
                        // which pageCount still holds because it was not advanced.
                        CompletedTripsPresenter.this.value.removeLoadMoreItem(CompletedTripsPresenter.this.loadMoreItem);
                        CompletedTripsPresenter.this.value.showLoadMoreError();
                        Helpers.logThrowableWithInt(Helpers.createBuilderFrom("Error on completed trips load more. Page: "), CompletedTripsPresenter.pageCount, CompletedTripsPresenter.TAG, error);
                    }
                }));
    }

    /**
     * Must be set before an offer is opened; CompletedOfferClickConsumer throws
     * UninitializedPropertyAccessException while it is null.
     */
    public Driver driver;

    public final FeatureFlags featureFlagProvider;


    /**
     * Like refreshOffers, but fetches through fetchOffersWithRefresh(0), which passes true to the
     * repository. It does not call showLoading on subscribe, yet still calls hideLoading when
     * done. Failures end in showRestartError.
     */
    public final void restartOffers() {
        this.value.clearItems();
        this.cachedItems.clear();
        pageCount = 0;
        addDisposable(this.interactor.fetchOffersWithRefresh(0)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        CompletedTripsPresenter.this.value.hideLoading();
                    }
                })
                .subscribe(new Consumer<SortedMap<Date, Collection<Offer>>>() {
                    @Override
                    public void accept(SortedMap<Date, Collection<Offer>> offersGroupedByDate) {
                        applyOffers(CompletedTripsPresenter.this, offersGroupedByDate);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        CompletedTripsPresenter completedTripsPresenter = CompletedTripsPresenter.this;
                        String tag = CompletedTripsPresenter.TAG;
                        completedTripsPresenter.logError(tag, error);
                        completedTripsPresenter.value.showRestartError();
                    }
                }));
    }

    public final TripEventLogger tripAnalyticsManager;


    /**
     * The count shown is the number of day groups, not offers, so 5 offers over 2 days show 2. An
     * empty map shows the empty state and leaves pageCount alone. A non-empty map raises pageCount
     * by one and passes the items to showItems.
     */
    public static final void applyOffers(CompletedTripsPresenter presenter, SortedMap<Date, ? extends Collection<? extends Offer>> sortedMap) {
        presenter.value.showCount(Integer.valueOf(sortedMap.size()));
        if (sortedMap.isEmpty()) {
            presenter.value.showEmpty();
            return;
        }
        pageCount++;
        presenter.value.showItems(presenter.toItems(sortedMap));
    }

}
