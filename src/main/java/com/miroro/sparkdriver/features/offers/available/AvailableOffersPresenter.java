/*
 * Presents available offers and lets the driver accept or reject them. loadAvailableOffers fetches
 * a date-keyed SortedMap and either fills the list with AvailableOfferItemList rows or picks an
 * empty-state prompt. acceptOffer and rejectOffer call the interactor and map each outcome to a
 * view message. The loading field and the view's progress indicator change together through
 * setLoading, which every request uses. Rows push events into four shared PublishSubjects that
 * subscribeToOfferEvents connects to consumers.
 */
package com.miroro.sparkdriver.features.offers.available;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;
import com.miroro.sparkdriver.data.model.offer.AcceptOfferResponse;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.offer.RejectOfferResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;

import app.analytics.events.TripEventLogger;
import app.offers.available.AvailableOffersInteractor;
import app.offers.available.AvailableOffersView;
import app.offers.available.RejectOfferErrorConsumer;
import app.offers.available.RejectOfferSuccessConsumer;
import app.offer.items.OfferHeaderItem;
import app.offer.items.AvailableOfferItemList;
import app.service.error.DriverCapExceededException;
import app.service.error.OfferExpiredException;
import app.service.error.OfferTakenException;
import app.delivery.util.TripUtilsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

import app.util.AppUtilsKt;

public final class AvailableOffersPresenter extends LifecyclePresenter<AvailableOffersView> {
    /**
     * Read only when an empty result reaches the go-online check, and only after both settings
     * conditions pass, so a null driver fails only on that path.
     */
    public Driver driver;
    /**
     * Mirrors whether progress is shown; it is written only through setLoading.
     */
    public boolean loading;
    /**
     * One-shot flag: when true, the next empty result shows the no-offers message instead of
     * running the go-online check, then clears it.
     */
    public boolean pendingEmptyStateUpdate;
    /**
     * Assigned before the accept or reject request starts, and kept whatever the outcome.
     */
    public AvailableOffer selectedOffer;
    public final AvailableOffersInteractor interactor;
    public final TripEventLogger tripAnalyticsManager;
    /**
     * A container separate from the one addDisposable uses, handed to each AvailableOfferItemList
     * built in loadAvailableOffers.
     */
    public final CompositeDisposable disposables2;

    /**
     * Created once and shared by every row, so one subscription per subject covers the whole list.
     * As PublishSubjects they drop events emitted before subscribeToOfferEvents subscribes.
     */
    public final PublishSubject<Integer> acceptSubject;
    public final PublishSubject<Integer> rejectSubject;
    public final PublishSubject<Integer> detailsSubject;
    public final PublishSubject<ObjectAndPosition<AvailableOffer>> selectionSubject;

    public AvailableOffersPresenter(AvailableOffersInteractor interactor, TripEventLogger tripAnalyticsManager) {
        this.interactor = interactor;
        this.tripAnalyticsManager = tripAnalyticsManager;

        disposables2 = new CompositeDisposable();

        PublishSubject<Integer> acceptSubject = PublishSubject.create();
        this.acceptSubject = acceptSubject;

        PublishSubject<Integer> rejectSubject = PublishSubject.create();
        this.rejectSubject = rejectSubject;

        PublishSubject<Integer> detailSubject = PublishSubject.create();
        this.detailsSubject = detailSubject;

        PublishSubject<ObjectAndPosition<AvailableOffer>> selectionSubject = PublishSubject.create();
        this.selectionSubject = selectionSubject;
    }

    // Bits of the mask select the default value for the matching argument
    public static void loadAvailableOffers(AvailableOffersPresenter presenter, boolean offersLoading, boolean tabLoading, int filter) {
        boolean flag;
        int b = filter;
        boolean flag2 = (b & 1) == 0;
        if (!flag2) {
            flag = true;
        } else {
            flag = offersLoading;
        }
        // Trace: filter 0 passes both arguments through, 1 forces offersLoading to true, 2 forces
        // tabLoading to false, and 3 does both.
        presenter.loadAvailableOffers(flag, (b & 2) != 0 ? false : tabLoading);
    }

    public final void acceptOffer(AvailableOffer availableOffer) {
        selectedOffer = availableOffer;

        // Progress is turned on at subscribe and off after success or error through setLoading,
        // which also keeps the loading field in step.
        addDisposable(AppUtilsKt.applySchedulersSingle(interactor.acceptOffer(availableOffer))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        setLoading(true);
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public final void run() {
                        setLoading(false);
                    }
                })
                .subscribe(new Consumer<AcceptOfferResponse>() {
                    @Override
                    public final void accept(AcceptOfferResponse acceptOfferResponse) {
                        AvailableOffersPresenter tmp = AvailableOffersPresenter.this;
                        AvailableOffer offer = availableOffer;
                        AvailableOffersView view = tmp.view;
                        if (view != null) {
                            view.showOfferAccepted(offer.getTrip());
                        }
                        // The prompt is checked after `showOfferAccepted`. It only has an effect for
                        // express delivery trips.
                        tmp.showPostAcceptPrompt(offer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        AvailableOffersPresenter tmp = AvailableOffersPresenter.this;
                        AvailableOffer offer = availableOffer;
                        // Taken and expired errors mark the offer instance itself before the view
                        // is told, so any holder of the same object sees the new state. A cap
                        // error gets its own message, and every other error gets the generic retry
                        // message.
                        if (throwable instanceof OfferTakenException) {
                            offer.setTakenAlready(true);
                            AvailableOffersView view = tmp.view;
                            if (view != null) {
                                view.onOfferTaken(offer);
                            }
                        } else if (throwable instanceof OfferExpiredException) {
                            offer.setExpired(true);
                            AvailableOffersView view = tmp.view;
                            if (view != null) {
                                view.onOfferExpired(offer);
                            }
                        } else if (throwable instanceof DriverCapExceededException) {
                            AvailableOffersView view = tmp.view;
                            if (view != null) {
                                view.showAcceptError(R.string.driver_has_been_reached_cap);
                            }
                        } else {
                            AvailableOffersView view = tmp.view;
                            if (view != null) {
                                view.showAcceptError(R.string.error_try_again);
                            }
                        }
                        // Logged for every error type, after the view has been updated.
                        AppUtilsKt.logError("AvailableOffersPresenter", throwable, null);
                    }
                }));
    }

    public final void rejectOffer(AvailableOffer availableOffer) {
        selectedOffer = availableOffer;
        // The success and error side effects run inside applySchedulersSingle, before the
        // subscriber's consumers, and receive the interactor and the offer.
        addDisposable(AppUtilsKt.applySchedulersSingle(interactor.offerRepository.rejectOffer(availableOffer)
                        .doOnSuccess(new RejectOfferSuccessConsumer(interactor, availableOffer))
                        .doOnError(new RejectOfferErrorConsumer(interactor, availableOffer)))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        setLoading(true);
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public final void run() {
                        setLoading(false);
                    }
                })
                .subscribe(new Consumer<RejectOfferResponse>() {
                    @Override
                    public final void accept(RejectOfferResponse rejectOfferResponse) {
                        AvailableOffersPresenter tmp = AvailableOffersPresenter.this;
                        // Built on every success but used only on the logging paths below.
                        IllegalArgumentException exception = new IllegalArgumentException("Error on trying to accept an offer");
                        // A non-null response calls `onOfferRejected`. A null response, or a detached
                        // view, leads to the log entry; when the view is null, no view call
                        // happens at all.
                        if (rejectOfferResponse != null) {
                            AvailableOffersView view = tmp.view;
                            // unit records whether onOfferRejected ran: it stays null only when no
                            // view was attached.
                            Unit unit;
                            if (view != null) {
                                view.onOfferRejected();
                                unit = Unit.INSTANCE;
                            } else {
                                unit = null;
                            }
                            if (unit == null) {
                                AppUtilsKt.logError("AvailableOffersPresenter", exception, null);
                                AvailableOffersView view2 = tmp.view;
                                if (view2 != null) {
                                    view2.showRejectError(R.string.error_try_again);
                                }
                                return;
                            }
                            return;
                        }
                        AppUtilsKt.logError("AvailableOffersPresenter", exception, null);
                        AvailableOffersView view3 = tmp.view;
                        if (view3 != null) {
                            view3.showRejectError(R.string.error_try_again);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        // Unlike accept, a reject failure never changes the offer's state; it is
                        // logged and then shown as the generic error.
                        AvailableOffersPresenter tmp = AvailableOffersPresenter.this;
                        AppUtilsKt.logError("AvailableOffersPresenter", throwable, null);

                        AvailableOffersView view = tmp.view;
                        if (view != null) {
                            view.showRejectError(R.string.error_try_again);
                        }
                    }
                }));
    }

    /**
     * Only express-delivery trips open the sheet; for any other trip the call does nothing.
     */
    public final void showPostAcceptPrompt(AvailableOffer availableOffer) {
        if (TripUtilsKt.isExpressDelivery(availableOffer.getTrip())) {
            AvailableOffersView view = this.view;
            if (view != null) {
                view.showExpressDeliverySheet();
            }
        }
    }

    /**
     * offersLoading decides whether progress is shown at subscribe, and tabLoading is passed
     * straight to fetchAvailableOffers.
     */
    public final void loadAvailableOffers(boolean offersLoading, boolean tabLoading) {
        addDisposable(AppUtilsKt.applySchedulersSingle(interactor.fetchAvailableOffers(tabLoading))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        AvailableOffersPresenter tmp = AvailableOffersPresenter.this;
                        boolean showProgress = offersLoading;
                        // Skips showProgress when a request is already loading, so the view is not
                        // asked twice.
                        if (showProgress && !tmp.loading) {
                            tmp.setLoading(true);
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public final void run() {
                        setLoading(false);
                    }
                })
                .subscribe(new Consumer<SortedMap>() {
                    @Override
                    public final void accept(SortedMap sortedMap) {
                        AvailableOffersPresenter tmp = AvailableOffersPresenter.this;
                        AvailableOffersView afterOffers = tmp.view;
                        if (afterOffers != null) {
                            // The count is the number of date groups, not offers: dates with 2 and
                            // 5 offers give 2.
                            afterOffers.showTabCount(sortedMap.size());
                        }

                        if (sortedMap.isEmpty()) {
                            AvailableOffersView availableOffer = tmp.view;
                            if (availableOffer != null) {
                                availableOffer.hideOffers();
                            }

                            // The pending flag is consumed once: the next empty result shows the
                            // no-offers message and resets it. Otherwise the go-online prompt is
                            // shown only when the booster offer is enabled, the driver status is
                            // OFFLINE and the driver is eligible, all three together.
                            boolean pendingEmptyState = tmp.pendingEmptyStateUpdate;
                            if (pendingEmptyState) {
                                AvailableOffersView accepted = tmp.view;
                                if (accepted != null) {
                                    accepted.showNoOffersMessage();
                                }
                                tmp.pendingEmptyStateUpdate = false;
                            } else {
                                AvailableOffersInteractor data = tmp.interactor;
                                if (data.settingsRepository.isGardaViaDriverVisible()
                                        && data.settingsRepository.getGardaViaDriverStatus() == GardaViaDriverStatus.OFFLINE
                                        && tmp.driver.isPrimaryCapabilityEnabled()) {
                                    AvailableOffersView accepted = tmp.view;
                                    if (accepted != null) {
                                        accepted.showGoOnlinePrompt();
                                    }
                                }
                            }
                        } else {
                            AvailableOffersView data = tmp.view;
                            if (data != null) {
                                ArrayList items = new ArrayList();
                                Iterator entries = sortedMap.entrySet().iterator();

                                while (entries.hasNext()) {
                                    Map.Entry entry = (Map.Entry) entries.next();
                                    Date key = (Date) entry.getKey();
                                    Collection offers = (Collection) entry.getValue();

                                    OfferHeaderItem header;
                                    // A null key leaves header null, and every offer in that group
                                    // is skipped below, though the group still counted toward the
                                    // tab count. Example: groups null→[a, b] and d1→[c] give a
                                    // list with only c.
                                    if (key != null) {
                                        header = new OfferHeaderItem(key.getTime());
                                    } else {
                                        header = null;
                                    }

                                    Iterator offersIterator = offers.iterator();

                                    while (offersIterator.hasNext()) {
                                        AvailableOffer offer = (AvailableOffer) offersIterator.next();
                                        if (header != null) {
                                            // Every row gets the same four subjects and
                                            // disposables2, which is how row taps reach the
                                            // consumers wired in subscribeToOfferEvents.
                                            AvailableOfferItemList afterItem = new AvailableOfferItemList(offer, header, tmp.acceptSubject, tmp.rejectSubject, tmp.detailsSubject, tmp.selectionSubject, tmp.disposables2);
                                            items.add(afterItem);
                                        }

                                    }
                                }
                                // The view receives the whole list at once, in the map's key
                                // order.
                                data.showOffers(items);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        AvailableOffersPresenter tmp = AvailableOffersPresenter.this;
                        // Failure hides the list, clears the tab count with null and shows the
                        // load error; it skips the empty-state logic and leaves
                        // pendingEmptyStateUpdate unchanged.
                        AppUtilsKt.logError("AvailableOffersPresenter", throwable, "Error on retrieving available offers");
                        AvailableOffersView afterOffers1 = tmp.view;
                        if (afterOffers1 != null) {
                            afterOffers1.hideOffers();
                        }

                        AvailableOffersView afterOffers2 = tmp.view;
                        if (afterOffers2 != null) {
                            afterOffers2.showTabCount(null);
                        }

                        AvailableOffersView availableOffers = tmp.view;
                        if (availableOffers != null) {
                            availableOffers.showLoadError();
                        }
                    }
                }));
    }

    /**
     * The view is updated first and the field afterwards. The field changes even with no view
     * attached, so loading can be true while no indicator is visible.
     */
    public final void setLoading(boolean loading) {
        boolean value;
        if (loading) {
            value = true;
            AvailableOffersView availableOffersView = this.view;
            if (availableOffersView != null) {
                availableOffersView.showProgress();
            }
        } else {
            value = false;
            AvailableOffersView availableOffersView = this.view;
            if (availableOffersView != null) {
                availableOffersView.hideProgress();
            }
        }

        this.loading = value;
    }


    /**
     * Sends the rows' accept, reject, expiry and details events, and the list's count changes, to
     * the view.
     */
    public final void subscribeToOfferEvents() {
        // Each subject has its own error consumer. Calling this method again adds another
        // subscriber to every subject, so each event would then be handled once per call.
        addDisposable(acceptSubject.subscribe(new app.offers.available.AvailableCountConsumer<>(this), app.offers.available.AvailableOffersErrorConsumer.INSTANCE));
        addDisposable(rejectSubject.subscribe(new app.offers.available.AvailableOffersPageConsumer<>(this), app.offers.available.AvailableOffersErrorLogConsumer.INSTANCE));
        addDisposable(detailsSubject.subscribe(new app.offers.available.AvailableBadgeConsumer<>(this), app.offers.available.AvailableOffersErrorLogger.INSTANCE));
        addDisposable(selectionSubject.subscribe(new app.offers.available.AvailableOfferClickConsumer<>(this), app.offers.available.AvailableOffersFailureLogConsumer.INSTANCE));
        // Page changes are subscribed only when a view is attached at call time, so this must run
        // after the view is bound.
        AvailableOffersView view = this.view;
        if (view != null) {
            addDisposable(view.getPageChanges().subscribe(new app.offers.available.AvailableIntegerConsumer<>(this), app.offers.available.AvailableOffersLoadErrorLogger.INSTANCE));
        }
    }
}
