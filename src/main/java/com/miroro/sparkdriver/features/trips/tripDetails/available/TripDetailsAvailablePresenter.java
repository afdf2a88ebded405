/*
 * Drives the screen for an available offer, accepting or rejecting it through the offer repository
 * and telling the view about progress, outcome and errors. Both flows build the same chain
 * directly from RxJava operator classes: show progress on subscribe, hide it after the request
 * ends, report success, wait one second through the delay function, then finish the view with the
 * offer. availableOffer is the shared state both flows read. It must be set first, because every
 * read throws when it is unset. Each chain is registered with addDisposable.
 */
package com.miroro.sparkdriver.features.trips.tripDetails.available;

import app.analytics.events.TripEventLogger;
import app.featureflags.FeatureFlags;
import q.a.a.a.c.e.available.AvailableOfferDependencies;
import q.a.a.a.c.e.available.AvailableTripView;
import q.a.a.a.c.e.available.AvailableOfferErrorHandler;
import app.service.error.OfferExpiredException;
import app.service.error.OfferTakenException;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.offer.AcceptOfferResponse;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.offer.RejectOfferResponse;

import app.util.AppUtilsKt;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.single.SingleDoAfterTerminate;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * The view field and addDisposable used below are inherited through LifecyclePresenter.
 */
public final class TripDetailsAvailablePresenter extends LifecyclePresenter<AvailableTripView> {
    /**
     * Set by callers; the accept error path also marks it taken or expired in place.
     */
    public AvailableOffer availableOffer;
    public Driver driver;
    public final AvailableOfferDependencies interactor;
    public final FeatureFlags featureFlags;
    public final TripEventLogger tripAnalytics;
    /**
     * Created once per presenter; as a PublishSubject it delivers to each subscriber only the
     * events emitted after that subscriber joins.
     */
    public final PublishSubject<Task> taskSubject;

    public TripDetailsAvailablePresenter(AvailableOfferDependencies interactor, FeatureFlags featureFlagProvider, TripEventLogger tripAnalyticsManager) {
        super();
        this.interactor = interactor;
        this.featureFlags = featureFlagProvider;
        this.tripAnalytics = tripAnalyticsManager;
        PublishSubject<Task> s = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(s, "PublishSubject.create()");
        this.taskSubject = s;
    }

    /**
     * Callback order: progress shown on subscribe, AcceptOfferAction(0) hides progress, a success
     * response reports the accepted offer, AcceptDelayFunction follows, and AcceptOfferAction(1)
     * returns the offer and finishes on completion.
     */
    public final void acceptOffer() {
        AvailableOfferDependencies availableOfferDependencies = this.interactor;
        // Captured before any request is built, so an unset offer throws before progress is shown
        // or anything is subscribed.
        AvailableOffer currentOffer = this.availableOffer;
        if (currentOffer != null) {
            Single acceptSingle = AppUtilsKt.applySchedulersSingle(availableOfferDependencies.offerRepository.acceptOffer(currentOffer));
            // Runs at subscription time and shows progress; hiding is done by
            // AcceptOfferAction(0).
            Consumer hideProgressConsumer = new Consumer<io.reactivex.disposables.Disposable>() {

                @Override
                public void accept(io.reactivex.disposables.Disposable disposable) {
                    AvailableTripView availableTripView = TripDetailsAvailablePresenter.this.view;
                    if (availableTripView != null) {
                        availableTripView.showProgress();
                    }
                }
            };
            SingleDoOnSubscribe onSubscribeSingle = new SingleDoOnSubscribe<>(acceptSingle, hideProgressConsumer);
            // doAfterTerminate passes the result downstream before running its action. So on
            // success, showOfferAccepted runs and the one-second timer starts before progress is
            // hidden; on error, the error handler runs first.
            SingleDoAfterTerminate finallySingle = new SingleDoAfterTerminate<>(onSubscribeSingle, new AcceptOfferAction(0, this));
            // Only a successful response reaches this consumer; an error skips it and goes
            // straight to the subscriber's error handler.
            SingleDoOnSuccess successSingle = new SingleDoOnSuccess<>(finallySingle, new Consumer<AcceptOfferResponse>() {

                @Override
                public void accept(AcceptOfferResponse acceptOfferResponse) {
                    AvailableTripView availableTripView = TripDetailsAvailablePresenter.this.view;
                    if (availableTripView != null) {
                        availableTripView.showOfferAccepted();
                    }
                }
            });
            // flatMapCompletable turns the response into AcceptDelayFunction's one-second timer;
            // when that completes, AcceptOfferAction(1) finishes the view with the offer.
            addDisposable(new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(successSingle, AcceptDelayFunction.INSTANCE).subscribe(new AcceptOfferAction(1, this), new Consumer<Throwable>() {

                @Override
                public final void accept(Throwable throwable) {
                    TripDetailsAvailablePresenter tripDetailsAvailablePresenter = TripDetailsAvailablePresenter.this;
                    Intrinsics.checkNotNullExpressionValue(throwable, "it");
                    Objects.requireNonNull(tripDetailsAvailablePresenter);
                    // Errors are sorted by type: a taken offer is flagged and reported as taken,
                    // an expired one is flagged and reported as expired, and anything else is
                    // shown as a generic accept error. Every case is then logged with a null
                    // message.
                    if (throwable instanceof OfferTakenException) {
                        AvailableOffer availableOffer = tripDetailsAvailablePresenter.availableOffer;
                        if (availableOffer != null) {
                            // This flags the object held in the field now, which is the captured
                            // one unless the field was reassigned during the request.
                            availableOffer.setTakenAlready(true);
                            AvailableTripView availableTripView = tripDetailsAvailablePresenter.view;
                            if (availableTripView != null) {
                                availableTripView.showOfferTaken();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("availableOffer");
                            throw null;
                        }
                    } else if (throwable instanceof OfferExpiredException) {
                        AvailableOffer expiredOffer = tripDetailsAvailablePresenter.availableOffer;
                        if (expiredOffer != null) {
                            expiredOffer.setExpired(true);
                            AvailableTripView expiredView = tripDetailsAvailablePresenter.view;
                            if (expiredView != null) {
                                expiredView.onOfferExpired();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("availableOffer");
                            throw null;
                        }
                    } else {
                        AvailableTripView errorView = tripDetailsAvailablePresenter.view;
                        if (errorView != null) {
                            errorView.showAcceptError();
                        }
                    }
                    AppUtilsKt.logError("TripDetailsAvailablePresenter", throwable, null);
                }
            }));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("availableOffer");
            throw null;
        }
    }

    /**
     * Returns the offer or throws an uninitialized-property exception, never null; the finish
     * actions call it.
     */
    public final AvailableOffer getAvailableOffer() {
        AvailableOffer currentOffer = this.availableOffer;
        if (currentOffer != null) {
            return currentOffer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("availableOffer");
        throw null;
    }

    /**
     * Unlike acceptOffer, AvailableOfferErrorHandler is attached to the repository call before
     * schedulers are applied. It receives the offer captured here, not the field read later.
     */
    public final void rejectOffer() {
        AvailableOfferDependencies availableOfferDependencies = this.interactor;
        AvailableOffer currentOffer = this.availableOffer;
        if (currentOffer != null) {
            Single rejectSingle = availableOfferDependencies.offerRepository.rejectOffer(currentOffer);
            // doOnError runs the handler with the dependencies and the captured offer, then passes
            // the same error on to the subscriber's error handler.
            SingleDoOnError handledSingle = new SingleDoOnError<>(rejectSingle, new AvailableOfferErrorHandler<>(availableOfferDependencies, currentOffer));
            Single scheduledSingle = AppUtilsKt.applySchedulersSingle(handledSingle);
            Consumer hideProgressConsumer = new Consumer<io.reactivex.disposables.Disposable>() {

                @Override
                public void accept(io.reactivex.disposables.Disposable disposable) {
                    AvailableTripView availableTripView = TripDetailsAvailablePresenter.this.view;
                    if (availableTripView != null) {
                        availableTripView.showProgress();
                    }
                }
            };
            SingleDoOnSubscribe onSubscribeSingle = new SingleDoOnSubscribe<>(scheduledSingle, hideProgressConsumer);
            // As in acceptOffer, progress hides only after the success report and timer start have
            // run downstream, or after the error handler on failure.
            SingleDoAfterTerminate finallySingle = new SingleDoAfterTerminate<>(onSubscribeSingle, new RejectOfferAction(0, this));
            // Success reports the rejected offer. RejectDelayFunction follows, then
            // RejectOfferAction(1) returns the offer and finishes.
            SingleDoOnSuccess successSingle = new SingleDoOnSuccess<>(finallySingle, new Consumer<RejectOfferResponse>() {

                @Override
                public void accept(RejectOfferResponse rejectOfferResponse) {
                    AvailableTripView availableTripView = TripDetailsAvailablePresenter.this.view;
                    if (availableTripView != null) {
                        availableTripView.showOfferRejected();
                    }
                }
            });
            // Completion invokes RejectOfferAction(1); any error, whatever its type, shows the
            // reject error and is logged.
            addDisposable(new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(successSingle, RejectDelayFunction.INSTANCE).subscribe(new RejectOfferAction(1, this), new Consumer<Throwable>() {

                @Override
                public final void accept(Throwable throwable) {
                    AvailableTripView availableTripView = TripDetailsAvailablePresenter.this.view;
                    if (availableTripView != null) {
                        availableTripView.showRejectError();
                    }
                    // The throwable's message, possibly null, becomes the log text.
                    AppUtilsKt.logError("TripDetailsAvailablePresenter", throwable, throwable.getMessage());
                }
            }));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("availableOffer");
            throw null;
        }
    }

}
