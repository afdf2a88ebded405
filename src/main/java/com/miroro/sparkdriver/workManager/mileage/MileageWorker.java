/*
 * A WorkManager worker that submits a trip's mileage to the API service, reading the trip id, the
 * mileage text and an optional list of order ids from its input Data on first use. doWork2 sends a
 * "requested" analytics event, submits the mileage with MileageSubmitAction on completion and
 * MileageErrorConsumer on error, and maps completion to a success result while logging any error.
 * logError sends a "postMileage" / "cancelled" event carrying the mileage and order ids, then logs
 * the exception. The mileage and order ids are two separate lazies, each read from input at most
 * once and shared by both paths.
 */
package com.miroro.sparkdriver.workManager.mileage;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;
import com.miroro.sparkdriver.data.model.trip.Mileage;
import com.miroro.sparkdriver.workManager.OnlineWorker;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.analytics.events.AnalyticsReporter;

import androidx.work.Data;

import anivia.tracker.core.AnalyticsEvent;

import q.a.a.work.mileage.MileageAnalytics;
import q.a.a.work.mileage.MileageDependencies;
import q.a.a.work.mileage.MileageErrorConsumer;
import q.a.a.work.mileage.MileageSubmitAction;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MileageWorker extends OnlineWorker {

    /**
     * Injected bundle holding the mileage analytics and the API service.
     */
    public final MileageDependencies interactor;
    /**
     * Order ids are optional and kept apart from Mileage, which carries only the trip id and the
     * mileage text.
     */
    public final Lazy orderIds$delegate;
    public final Lazy mileage$delegate;

    @AssistedInject
    public MileageWorker(@Assisted Context appContext, @Assisted WorkerParameters params, MileageDependencies interactor) {
        super(appContext, params);
        Lazy lazy;
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
        // A missing ORDER_IDS array gives an empty list instead of failing; for example ["a", "b"]
        // gives a two-element list in the same order.
        this.orderIds$delegate = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                String[] orderIds = MileageWorker.this.getInputData().getStringArray("ORDER_IDS");
                return orderIds != null ? kotlin.collections.ArraysKt.toList(orderIds) : EmptyList.INSTANCE;
            }
        });
        // TRIP_ID and MILEAGE are both required; either missing throws NullPointerException on
        // first getMileage call.
        lazy = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                String tripId = MileageWorker.this.getInputData().getString("TRIP_ID");
                Intrinsics.checkNotNull(tripId);
                Intrinsics.checkNotNullExpressionValue(tripId, "inputData.getString(TRIP_ID)!!");
                String mileage = MileageWorker.this.getInputData().getString("MILEAGE");
                Intrinsics.checkNotNull(mileage);
                Intrinsics.checkNotNullExpressionValue(mileage, "inputData.getString(MILEAGE)!!");
                // The mileage is kept as the input string, with no numeric parsing or range check.
                return new Mileage(tripId, mileage);
            }
        });
        this.mileage$delegate = lazy;
    }

    public final Mileage getMileage() {
        return (Mileage) this.mileage$delegate.getValue();
    }

    @Override
    public Single<ListenableWorker.Result> doWork2() {
        // First getMileage access in doWork2, so a missing TRIP_ID or MILEAGE fails here, before
        // any event is sent.
        app.util.AppUtilsKt.logInfo("MileageWorker", new StringBuilder("Initiate worker to post mileage with trip id: ").append(getMileage().getTripId()).toString());
        MileageDependencies mileageDependencies = this.interactor;
        Mileage mileage = getMileage();
        // Order ids are resolved here; an empty list is still passed on to analytics and the
        // submit callbacks.
        List orderIds = (List) this.orderIds$delegate.getValue();
        Objects.requireNonNull(mileageDependencies);
        Intrinsics.checkNotNullParameter(mileage, "mileage");
        Intrinsics.checkNotNullParameter(orderIds, "orderIds");
        MileageAnalytics mileageAnalytics = mileageDependencies.analytics;
        Objects.requireNonNull(mileageAnalytics);
        Intrinsics.checkNotNullParameter(mileage, "mileage");
        Intrinsics.checkNotNullParameter(orderIds, "orderIds");
        // The "requested" event is sent while the chain is assembled, before the returned Single
        // is subscribed.
        AnalyticsEvent event = mileageAnalytics.buildMileageEvent(mileage, orderIds, "requested");
        mileageAnalytics.analytics.sendEvent(event);
        // Both callbacks receive the same mileage and order ids; they add side effects and do not
        // change the outcome of the submit.
        Completable completable = mileageDependencies.apiService.submitMileage(mileage).doOnComplete(new MileageSubmitAction(mileageDependencies, mileage, orderIds)).doOnError(new MileageErrorConsumer<>(mileageDependencies, mileage, orderIds));
        Intrinsics.checkNotNullExpressionValue(completable, "apiService.postMileage(m\u2026(mileage, orderIds, it) }");
        // Completion maps to Success; errors stay errors, and MileageErrorLogger logs them as a
        // side effect.
        Single result = completable.toSingle(new Callable() {
            @Override
            public Object call() {
                app.util.AppUtilsKt.logInfo("MileageWorker", new StringBuilder("MileageWorker ran successfully for trip: ").append(MileageWorker.this.getMileage().getTripId()).toString());
                return new ListenableWorker.Result.Success();
            }
        }).doOnError(MileageErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "interactor.postMileage(m\u2026 printErrorLog(TAG, it) }");
        return result;
    }

    @Override
    public void logError(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        MileageDependencies mileageDependencies = this.interactor;
        Mileage mileage = getMileage();
        List orderIds = (List) this.orderIds$delegate.getValue();
        Objects.requireNonNull(mileageDependencies);
        Intrinsics.checkNotNullParameter(mileage, "mileage");
        Intrinsics.checkNotNullParameter(orderIds, "orderIds");
        MileageAnalytics mileageAnalytics = mileageDependencies.analytics;
        Objects.requireNonNull(mileageAnalytics);
        Intrinsics.checkNotNullParameter(mileage, "mileage");
        Intrinsics.checkNotNullParameter(orderIds, "orderIds");
        AnalyticsReporter analytics = mileageAnalytics.analytics;
        // Unlike doWork2, this event is assembled inline, holding the Mileage object and order id
        // list as values.
        AnalyticsEvent event = analytics.buildEvent("postMileage", "cancelled");
        event.putValue("mileage", mileage);
        event.putValue("orderIds", orderIds);
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EventType.EVE\u2026Keys.ORDER_IDS, orderIds)");
        // The event is sent before the exception is logged.
        analytics.sendEvent(event);
        app.util.AppUtilsKt.logError("MileageWorker", exception, null);
    }

    // No input validation error for this worker.
    @Override
    public Throwable validateInput(Data inputData) {
        // Returns null after checking only the argument; the input keys are read lazily in
        // getMileage and on first orderIds access.
        Intrinsics.checkNotNullParameter(inputData, "inputData");
        return null;
    }
}
