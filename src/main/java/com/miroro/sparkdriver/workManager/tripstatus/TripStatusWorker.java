/*
 * Sends one trip status update to the server as a WorkManager job and reports analytics around it.
 * The order ids and a TripEventStatus are parsed from the input data on first access, and doWork2
 * and logError then reuse those same values. doWork2 sends a "requested" event, calls
 * updateTripStatus, saves the status on completion or hands the failure to an error consumer, and
 * then turns completion into a Success result. logError sends a "cancelled" event with the trip
 * fields and order ids and then logs the exception. validateInput returns null for any input.
 */
package com.miroro.sparkdriver.workManager.tripstatus;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.TripEventStatus;
import com.miroro.sparkdriver.workManager.OnlineWorker;

import app.analytics.events.AnalyticsReporter;
import app.tripstatus.SaveTripStatusAction;
import app.tripstatus.TripStatusAnalytics;
import app.tripstatus.TripStatusErrorConsumer;
import app.tripstatus.TripStatusUseCase;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import anivia.tracker.core.AnalyticsEvent;

/**
 * This worker is for sending the trip status to the server.
 */
public final class TripStatusWorker extends OnlineWorker {
    /**
     * Filled from the "ORDER_IDS" string array the first time it is read, and empty when that key
     * is absent.
     */
    private final Lazy<List<String>> orderIds;
    /**
     * Built from several input keys by TripEventStatusProvider the first time it is read, and then
     * cached for the rest of the worker's life.
     */
    private final Lazy<TripEventStatus> tripEventStatus;
    private final TripStatusUseCase interactor;

    @AssistedInject
    public TripStatusWorker(
            @Assisted @NotNull Context appContext,
            @Assisted @NotNull WorkerParameters params,
            @NotNull TripStatusUseCase interactor
    ) {
        super(appContext, params);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
        // Only the lazy holders are created here, and the input data is not touched until getValue
        // is first called, which the first line of doWork2 does.
        this.orderIds = kotlin.LazyKt.lazy(new OrderIdsProvider());
        this.tripEventStatus = kotlin.LazyKt.lazy(new TripEventStatusProvider());
    }

    @NotNull
    @Override
    public Single<ListenableWorker.Result> doWork2() {
        // Reading the trip id forces TripEventStatus to be parsed here, so any parse failure
        // surfaces before the request is built.
        app.util.AppUtilsKt.logInfo("TripStatusWorker", new StringBuilder("Initiate job to update trip status:").append(getTripEventStatus().getTripId()).toString());
        List<String> orderIds = this.orderIds.getValue();
        TripEventStatus status = getTripEventStatus();
        TripStatusAnalytics analytics = this.interactor.analytics;
        // The "requested" event is sent when doWork2 builds the chain, not when the chain is
        // subscribed.
        analytics.analytics.sendEvent(analytics.buildTripStatusEvent(orderIds, status, "requested"));
        // The save action and the error consumer both receive the same order ids and status.
        // doOnError only observes the failure, so the error still reaches the Single below.
        Completable request = this.interactor.apiService.updateTripStatus(status)
                .doOnComplete(new SaveTripStatusAction(this.interactor, orderIds, status))
                .doOnError(new TripStatusErrorConsumer<>(this.interactor, orderIds, status));
        Intrinsics.checkNotNullExpressionValue(request, "apiService.postTripStatu\u2026s, tripEventStatus, it) }");
        // toSingle maps a completed request to Success. A failed request is not turned into a
        // result here: it is logged by ErrorLogger and passed on as an error to whoever
        // subscribes.
        Single result = request.toSingle(new Callable<ListenableWorker.Result>() {
            @Override
            public ListenableWorker.Result call() {
                // The whole TripEventStatus object is appended, so this log line shows its string
                // form rather than only the trip id.
                app.util.AppUtilsKt.logInfo("TripStatusWorker", new StringBuilder("TripStatusWorker ran successfully for trip: ").append(getTripEventStatus()).toString());
                return new ListenableWorker.Result.Success();
            }
        }).doOnError(ErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "interactor.postTripStatu\u2026 printErrorLog(TAG, it) }");
        return result;
    }

    /**
     * Reports a cancelled status post. It builds a "postTripStatus" event, adds the trip fields
     * and the order ids, sends the event, and then logs the exception under the worker tag.
     */
    @Override
    public void logError(@NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        List<String> orderIds = this.orderIds.getValue();
        TripEventStatus status = getTripEventStatus();
        TripStatusAnalytics analytics = this.interactor.analytics;
        AnalyticsReporter reporter = analytics.analytics;
        AnalyticsEvent event = reporter.buildEvent("postTripStatus", "cancelled");
        event.putValue("trip", analytics.buildTripStatusFields(status));
        // The list goes straight into the params map rather than through putValue.
        event.params.put("orderIds", orderIds);
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EventType.EVE\u2026Keys.ORDER_IDS, orderIds)");
        reporter.sendEvent(event);
        app.util.AppUtilsKt.logError("TripStatusWorker", exception, null);
    }

    @NotNull
    private TripEventStatus getTripEventStatus() {
        return this.tripEventStatus.getValue();
    }

    @Nullable
    @Override
    public Throwable validateInput(@NotNull Data inputData) {
        Intrinsics.checkNotNullParameter(inputData, "inputData");
        return null;
    }

    /**
     * Supplies the order ids for the orderIds lazy value, converting the input string array to a
     * list.
     */
    private final class OrderIdsProvider extends Lambda implements Function0 {
        OrderIdsProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            String[] ids = getInputData().getStringArray("ORDER_IDS");
            // Without order ids an empty list is used
            return ids != null ? kotlin.collections.ArraysKt.toList(ids) : EmptyList.INSTANCE;
        }
    }

    /**
     * Rebuilds a TripEventStatus from the input data. String fields come back null when their key
     * is missing, and the status is parsed from its name with TripStatus.fromName.
     */
    private final class TripEventStatusProvider extends Lambda implements Function0 {
        TripEventStatusProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            String tripId = getInputData().getString("TRIP_ID");
            String tripExternalId = getInputData().getString("TRIP_EXTERNAL_ID");
            TripStatus status = TripStatus.fromName(getInputData().getString("STATUS"));
            // Values stored with another type are treated as missing
            Object storeId = getInputData().getKeyValueMap().get("STORE_ID");
            // Each numeric field must have exactly the boxed type checked here, so a STORE_ID
            // stored as Integer 5 fails the Long check and becomes null.
            Long storeIdValue = storeId instanceof Long ? (Long) storeId : null;
            Object deliveryDate = getInputData().getKeyValueMap().get("DELIVERY_DATE");
            Long deliveryDateValue = deliveryDate instanceof Long ? (Long) deliveryDate : null;
            Object latitude = getInputData().getKeyValueMap().get("LATITUDE");
            Double latitudeValue = latitude instanceof Double ? (Double) latitude : null;
            Object longitude = getInputData().getKeyValueMap().get("LONGITUDE");
            Double longitudeValue = longitude instanceof Double ? (Double) longitude : null;
            Object eventTime = getInputData().getKeyValueMap().get("EVENT_TIME");
            Long eventTimeValue = eventTime instanceof Long ? (Long) eventTime : null;
            return new TripEventStatus(tripId, tripExternalId, status, storeIdValue, deliveryDateValue,
                    latitudeValue, longitudeValue, eventTimeValue);
        }
    }
}
