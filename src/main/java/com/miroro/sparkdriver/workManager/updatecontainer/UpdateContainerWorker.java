/*
 * Sends the container update request for one trip as a WorkManager job. The trip id is read from
 * the "TRIP_ID" input key on first access and is then shared by doWork2, its log lines and
 * logError. doWork2 loads the request from the update-container repository when the Single is
 * subscribed, sends it through UpdateContainerRequestMapper, and turns completion into a Success
 * result. logError sends an "updateContainerWork" cancelled event carrying the trip id before
 * logging the exception. validateInput returns null for any input.
 */
package com.miroro.sparkdriver.workManager.updatecontainer;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;
import com.miroro.sparkdriver.workManager.OnlineWorker;

import app.analytics.events.AnalyticsReporter;
import app.container.update.UpdateContainerInteractor;
import app.container.update.UpdateContainerRequestMapper;
import app.tote.container.LoadContainerRequestCallable;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import anivia.tracker.core.AnalyticsEvent;

/**
 * This worker sends the update container request for a trip.
 */
public final class UpdateContainerWorker extends OnlineWorker {
    private final UpdateContainerInteractor interactor;
    /**
     * Holds the value read from "TRIP_ID"; the first read throws if the key is missing.
     */
    private final Lazy<String> tripId;

    @AssistedInject
    public UpdateContainerWorker(
            @Assisted @NotNull Context appContext,
            @Assisted @NotNull WorkerParameters params,
            @NotNull UpdateContainerInteractor interactor
    ) {
        super(appContext, params);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
        this.tripId = kotlin.LazyKt.lazy(new TripIdProvider());
    }

    @NotNull
    @Override
    public Single<ListenableWorker.Result> doWork2() {
        // This is the first read of the trip id, so a missing TRIP_ID throws here while doWork2 is
        // still running, instead of coming back as a failed Single.
        app.util.AppUtilsKt.logInfo("UpdateContainerWorker", new StringBuilder("Initiate job to update container: ").append(getTripId()).toString());
        String tripId = getTripId();
        Intrinsics.checkNotNullExpressionValue(tripId, "tripId");
        LoadContainerRequestCallable requestCallable = new LoadContainerRequestCallable<>(this.interactor.updateContainerRepository, tripId);
        // Wrapping the callable defers the repository load until subscription, so load errors
        // arrive through the Single rather than being thrown from doWork2.
        Single request = new SingleFromCallable<>(requestCallable);
        Intrinsics.checkNotNullExpressionValue(request, "Single.fromCallable {\n  \u2026inerRequest(tripId)\n    }");
        // The loaded request is handed to the mapper, which uses the interactor to turn it into
        // the Completable that sends it.
        Completable update = request.flatMapCompletable(new UpdateContainerRequestMapper<>(this.interactor));
        Intrinsics.checkNotNullExpressionValue(update, "updateContainerRepositor\u2026uest, it) }\n            }");
        // Completion becomes Success. Errors are logged by ErrorLogger and passed on unchanged to
        // the subscriber.
        Single result = update.toSingle(new Callable<ListenableWorker.Result>() {
            @Override
            public ListenableWorker.Result call() {
                // The text says container, but the value appended is the trip id.
                app.util.AppUtilsKt.logInfo("UpdateContainerWorker", new StringBuilder("UpdateContainerWorker ran successfully for container: ").append(getTripId()).toString());
                return new ListenableWorker.Result.Success();
            }
        }).doOnError(ErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "interactor.updateContain\u2026 printErrorLog(TAG, it) }");
        return result;
    }

    private String getTripId() {
        return this.tripId.getValue();
    }

    /**
     * Sends a cancelled analytics event tagged with the trip id and then logs the exception. It
     * reads the trip id too, so it also throws when TRIP_ID is missing.
     */
    @Override
    public void logError(@NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        String tripId = getTripId();
        Intrinsics.checkNotNullExpressionValue(tripId, "tripId");
        AnalyticsReporter reporter = this.interactor.analytics.analytics;
        AnalyticsEvent event = reporter.buildEvent("updateContainerWork", "cancelled");
        event.params.put("tripId", tripId);
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EVENT_UPDATE_\u2026ticsKeys.TRIP_ID, tripId)");
        reporter.sendEvent(event);
        app.util.AppUtilsKt.logError("UpdateContainerWorker", exception, null);
    }

    @Nullable
    @Override
    public Throwable validateInput(@NotNull Data inputData) {
        Intrinsics.checkNotNullParameter(inputData, "inputData");
        return null;
    }

    private final class TripIdProvider extends Lambda implements Function0 {
        TripIdProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Intrinsics.checkNotNull throws a NullPointerException when the key is absent, so the
            // lazy value never holds null.
            String tripId = getInputData().getString("TRIP_ID");
            Intrinsics.checkNotNull(tripId);
            return tripId;
        }
    }
}
