/*
 * Drives the available-offers screen. It loads offers grouped by date and turns them into list
 * items, and it accepts a single offer, reporting the outcome to the view. Each request wraps an
 * interactor Single with AppUtilsKt.applySchedulersSingle and toggles the view's refresh indicator
 * around the call. The resulting Disposable goes to addDisposable. The view field may be null, so
 * every view call is guarded. Both PublishSubjects are created once and passed to every list item,
 * so they stay the same across reloads.
 */
package com.miroro.sparkdriver.associate.feature.offer.available;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.AcceptOfferResponse;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.SortedMap;

import app.analytics.events.TripEventLogger;
import app.offers.available.AvailableOffersInteractor;
import app.service.error.DriverCapExceededException;
import app.service.error.OfferExpiredException;
import app.service.error.OfferTakenException;
import app.associate.offers.available.AvailableOffersView;
import app.trips.offerlist.AvailableOfferItem;
import app.trips.offerlist.TripHeaderItem;
import app.delivery.util.TripUtilsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;

import app.util.AppUtilsKt;

public final class AssociateAvailableOffersPresenter extends LifecyclePresenter<AvailableOffersView> {
    public final AvailableOffersInteractor interactor;
    public final TripEventLogger tripAnalyticsManager;
    /**
     * Set by acceptOffer to the offer being accepted, before the request completes.
     */
    public AvailableOffer availableOffer;
    public Driver driver;
    /**
     * One subject per kind of item action, shared by all AvailableOfferItems built in
     * loadAvailableOffers.
     */
    public PublishSubject<Pair<Integer, AvailableOffer>> acceptOfferSubject;
    public PublishSubject<Pair<Integer, AvailableOffer>> openOfferSubject;

    public AssociateAvailableOffersPresenter(AvailableOffersInteractor interactor, TripEventLogger tripEventLogger) {
        this.interactor = interactor;
        this.tripAnalyticsManager = tripEventLogger;
        this.acceptOfferSubject = PublishSubject.create();
        this.openOfferSubject = PublishSubject.create();
    }

    /**
     * Marks the view refreshing on subscribe and clears it after the request ends. On success it
     * shows confirmation, sets the refresh flags and may show the express sheet. On error it maps
     * the exception type to a view message.
     */
    public final void acceptOffer(final AvailableOffer offer) {
        this.availableOffer = offer;
        Disposable subscribe = AppUtilsKt.applySchedulersSingle(this.interactor.acceptOffer(offer)).doOnSubscribe(new Consumer<Disposable>() {


            @Override
            public void accept(Disposable disposable) {
                AvailableOffersView view = AssociateAvailableOffersPresenter.this.view;
                if (view != null) {
                    view.setRefreshing(true);
                }
            }
        }).doAfterTerminate(new Action() {


            @Override
            public final void run() {
                AvailableOffersView view = AssociateAvailableOffersPresenter.this.view;
                if (view != null) {
                    view.setRefreshing(false);
                }
            }
        }).subscribe(new Consumer<AcceptOfferResponse>() {


            @Override
            public void accept(AcceptOfferResponse acceptOfferResponse) {
                AssociateAvailableOffersPresenter associateAvailableOffersPresenter = AssociateAvailableOffersPresenter.this;

                AvailableOffersView view = associateAvailableOffersPresenter.view;
                if (view != null) {
                    view.showOfferAccepted();
                }
                // Both refresh flags are set even if the view is gone, because they live in the
                // settings repository rather than the view.
                associateAvailableOffersPresenter.interactor.settingsRepository.setRefreshHomeScreen(true);
                SharedPreferences.Editor edit = associateAvailableOffersPresenter.interactor.settingsRepository.sharedPreferences.edit();
                edit.putBoolean("REFRESH_OFFER_NOTIFICATION", true);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                edit.apply();
                // Runs after the flags are set, so the express sheet appears only once the accept
                // is recorded.
                associateAvailableOffersPresenter.showAcceptedOfferPrompt(offer);
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                AssociateAvailableOffersPresenter associateAvailableOffersPresenter = AssociateAvailableOffersPresenter.this;
                AvailableOffersView view = associateAvailableOffersPresenter.view;
                // Checks run in order. An error that matches none of the three types gets the
                // generic retry message. Every error is logged, whichever branch runs.
                if (throwable instanceof OfferExpiredException) {
                    if (view != null) {
                        view.showOfferExpired();
                    }
                } else if (throwable instanceof OfferTakenException) {
                    if (view != null) {
                        view.showOfferTaken();
                    }
                } else if (throwable instanceof DriverCapExceededException) {
                    if (view != null) {
                        view.showAcceptError(R.string.driver_has_been_reached_cap);
                    }
                } else {
                    if (view != null) {
                        view.showAcceptError(R.string.error_try_again);
                    }
                }
                AppUtilsKt.logError(AppUtilsKt.getTagName(associateAvailableOffersPresenter), throwable, null);
            }

        });
        addDisposable(subscribe);
    }

    public final void showAcceptedOfferPrompt(AvailableOffer availableOffer) {
        // Only express delivery trips show the express delivery sheet. Other trips show nothing.
        if (TripUtilsKt.isExpressDelivery(availableOffer.getTrip())) {
            AvailableOffersView view = this.view;
            if (view != null) {
                view.showExpressDeliverySheet();
            }
        }
    }

    /**
     * The silent flag goes to the interactor and also decides whether the refresh indicator is
     * shown on subscribe.
     */
    public final void loadAvailableOffers(final boolean silent) {
        Disposable subscribe = AppUtilsKt.applySchedulersSingle(this.interactor.fetchAvailableOffers(silent)).doOnSubscribe(new Consumer<Disposable>() {

            @Override
            public void accept(Disposable disposable) {
                // A silent reload keeps the refresh indicator hidden
                if (!silent) {
                    AvailableOffersView view = AssociateAvailableOffersPresenter.this.view;
                    if (view != null) {
                        view.setRefreshing(true);
                    }
                }
            }
        }).doFinally(new Action() {

            @Override
            public final void run() {
                AvailableOffersView view = AssociateAvailableOffersPresenter.this.view;
                if (view != null) {
                    view.setRefreshing(false);
                    view.hideLoading();
                }
            }
        }).subscribe(new Consumer<SortedMap<Date, ? extends Collection<AvailableOffer>>>() {

            @Override
            public void accept(SortedMap<Date, ? extends Collection<AvailableOffer>> offersByDate) {
                AssociateAvailableOffersPresenter presenter = AssociateAvailableOffersPresenter.this;
                AvailableOffersView view = presenter.view;
                if (view != null) {
                    // The count is the number of date keys, not offers. A map with two dates
                    // holding three offers each gives updateCount(2).
                    view.updateCount(offersByDate.size());
                }
                // An empty map shows the offer-taken message and builds no list.
                if (offersByDate.isEmpty()) {
                    if (view != null) {
                        view.showOfferTaken();
                    }
                } else if (view != null) {
                    ArrayList<AvailableOfferItem> items = new ArrayList<>();
                    // Entries come in the SortedMap's key order, so items are grouped by date.
                    // Every offer under one date shares a single TripHeaderItem built from that
                    // date's milliseconds.
                    for (Map.Entry<Date, ? extends Collection<AvailableOffer>> entry : offersByDate.entrySet()) {
                        Date date = entry.getKey();
                        // A null date key yields no header, and every offer under that key is
                        // skipped.
                        TripHeaderItem header = date != null ? new TripHeaderItem(date.getTime()) : null;
                        for (AvailableOffer offer : entry.getValue()) {
                            if (header != null) {
                                items.add(new AvailableOfferItem(offer, header, presenter.acceptOfferSubject, presenter.openOfferSubject));
                            }
                        }
                    }
                    // The raw List cast passes the AvailableOfferItem list to showItems.
                    view.showItems((java.util.List) items);
                }
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                AssociateAvailableOffersPresenter presenter = AssociateAvailableOffersPresenter.this;
                // The failure is logged before the view check, so it is recorded even when no view
                // is attached.
                AppUtilsKt.logError(AppUtilsKt.getTagName(presenter), throwable, "Error on retrieving available offers");
                AvailableOffersView view = presenter.view;
                if (view != null) {
                    // On failure the offer-taken message is shown, and the count is cleared
                    // with null.
                    view.showOfferTaken();
                    view.updateCount(null);
                }
            }
        });
        addDisposable(subscribe);
    }
}
