/*
 * A WorkManager worker that reads a trip id and an optional timestamp from its input Data and
 * builds an AlneZa value from them the first time it is needed. doWork2 loads the stored trip from
 * the repository, hands it with that AlneZa to AlneZaRequestFunction through the use case, and
 * turns completion into a success result. logError reuses the same lazily built AlneZa to send a
 * "cancelled" analytics event, starts a background delete of the stored trip, and logs the
 * exception. validateInput checks nothing, so a missing TRIP_ID shows up only when getAlneZa first
 * runs.
 */
package com.miroro.sparkdriver.workManager.alneza;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;
import com.miroro.sparkdriver.data.model.trip.AlneZa;
import com.miroro.sparkdriver.workManager.OnlineWorker;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.belnonix.DeleteAlneZaAction;
import app.belnonix.GetAlneZaCallable;
import app.belnonix.AlneZaAnalytics;
import app.belnonix.AlneZaRepository;
import app.belnonix.AlneZaRequestFunction;
import app.belnonix.AlneZaUseCase;

import androidx.work.Data;

import anivia.tracker.core.AnalyticsEvent;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AlneZaWorker extends OnlineWorker {

    /**
     * Injected use case that supplies both the repository and the analytics used by doWork2 and
     * logError.
     */
    public final AlneZaUseCase interactor;
    /**
     * Holds the AlneZa built from input data, so doWork2 and logError share one instance instead
     * of rebuilding it.
     */
    public final Lazy alneZa$delegate;

    @AssistedInject
    public AlneZaWorker(@Assisted Context appContext, @Assisted WorkerParameters params, AlneZaUseCase interactor) {
        super(appContext, params);
        Lazy lazy;
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
        // Kotlin's default lazy is synchronized, so the block runs at most once even if accessed
        // from several threads.
        lazy = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                String tripId = AlneZaWorker.this.getInputData().getString("TRIP_ID");
                // A missing TRIP_ID throws NullPointerException here, on first access rather than
                // at construction.
                Intrinsics.checkNotNull(tripId);
                Intrinsics.checkNotNullExpressionValue(tripId, "inputData.getString(TRIP_ID)!!");
                // Without TRIP_DATE_TIME the timestamp is the clock at first evaluation; if
                // getAlneZa first runs in doWork2, that is when the work runs, not when it was
                // enqueued.
                return new AlneZa(tripId, AlneZaWorker.this.getInputData().getLong("TRIP_DATE_TIME", System.currentTimeMillis()));
            }
        });
        this.alneZa$delegate = lazy;
    }

    public final AlneZa getAlneZa() {
        return (AlneZa) this.alneZa$delegate.getValue();
    }

    @Override
    public Single<ListenableWorker.Result> doWork2() {
        // This log call is the first getAlneZa access in doWork2, so input parsing and its
        // NullPointerException happen here.
        app.util.AppUtilsKt.logInfo("AlneZaWorker", new StringBuilder("Initiate worker to update trip complete: ").append(getAlneZa().getTripId()).toString());
        AlneZaUseCase useCase = this.interactor;
        AlneZa complete = getAlneZa();
        Objects.requireNonNull(useCase);
        Intrinsics.checkNotNullParameter(complete, "alneZa");
        // Load the stored trip, then post it
        AlneZaRepository repository = useCase.alneZaRepository;
        String tripId = complete.getTripId();
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        // The callable only holds the repository and trip id; the read itself is deferred.
        GetAlneZaCallable getTripCallable = new GetAlneZaCallable<>(repository, tripId);
        // Wrapping in a Single means the repository read runs on subscription, on whatever thread
        // subscribes, since no scheduler is set here.
        Single storedTrip = new SingleFromCallable<>(getTripCallable);
        Intrinsics.checkNotNullExpressionValue(storedTrip, "Single.fromCallable {\n  \u2026rce.getTrip(tripId)\n    }");
        // Each stored trip emitted by the Single is passed with the input-built AlneZa to
        // AlneZaRequestFunction; an error from the repository read skips it and errors the
        // Completable.
        Completable completable = storedTrip.flatMapCompletable(new AlneZaRequestFunction<>(useCase, complete));
        Intrinsics.checkNotNullExpressionValue(completable, "alneZaRepository.g\u2026lete, it) }\n            }");
        // Completion maps to Success; any error passes through as an error of the Single, and
        // doOnError only logs it without changing it.
        Single result = completable.toSingle(new Callable() {
            @Override
            public Object call() {
                app.util.AppUtilsKt.logInfo("AlneZaWorker", new StringBuilder("AlneZaWorker ran successfully for trip: ").append(AlneZaWorker.this.getAlneZa()).toString());
                return new ListenableWorker.Result.Success();
            }
        }).doOnError(AlneZaErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "interactor.postTripCompl\u2026 printErrorLog(TAG, it) }");
        return result;
    }

    @Override
    public void logError(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        AlneZaUseCase useCase = this.interactor;
        AlneZa complete = getAlneZa();
        Objects.requireNonNull(useCase);
        Intrinsics.checkNotNullParameter(complete, "alneZa");
        AlneZaAnalytics alneZaAnalytics = useCase.analytics;
        Objects.requireNonNull(alneZaAnalytics);
        Intrinsics.checkNotNullParameter(complete, "alneZa");
        // The event is tagged "postAlneZa" / "cancelled" regardless of which exception arrived.
        AnalyticsEvent event = alneZaAnalytics.analytics.buildEvent("postAlneZa", "cancelled");
        // Formatted from the AlneZa built from input, not from the stored copy.
        event.putValue("alneZa", alneZaAnalytics.buildAlneZaFields(complete));
        Intrinsics.checkNotNullExpressionValue(event, "with(analytics) {\n      \u2026lete(alneZa))\n    }");
        alneZaAnalytics.analytics.sendEvent(event);
        // Remove the stored trip in the background
        AlneZaRepository repository = useCase.alneZaRepository;
        String tripId = complete.getTripId();
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        // Deletion is keyed only by the input trip id, so it targets the same stored trip doWork2
        // read.
        DeleteAlneZaAction deleteAction = new DeleteAlneZaAction(repository, tripId);
        Completable completable = new CompletableFromAction(deleteAction);
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {\u2026.deleteTrip(tripId)\n    }");
        // Subscribed on the IO scheduler and not awaited, so logError returns before the delete
        // finishes.
        completable.subscribeOn(Schedulers.io()).subscribe();
        // Logged after the analytics event is sent and the delete is started.
        app.util.AppUtilsKt.logError("AlneZaWorker", exception, null);
    }

    // No input validation error for this worker.
    @Override
    public Throwable validateInput(Data inputData) {
        // Only the argument is checked for null; the input keys themselves are never examined
        // here.
        Intrinsics.checkNotNullParameter(inputData, "inputData");
        // No keys are checked here; TRIP_ID is read only when getAlneZa() is first called,
        // in doWork2 or logError.
        return null;
    }
}
