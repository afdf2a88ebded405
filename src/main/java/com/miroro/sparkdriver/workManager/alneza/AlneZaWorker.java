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

import m1.h0.Data;

import app.tracking.events.AnalyticsEvent;

import r1.b.Completable;
import r1.b.Single;
import r1.b.b0.e.a.CompletableFromAction;
import r1.b.b0.e.f.SingleFromCallable;
import r1.b.h0.Schedulers;

import t1.Lazy;
import t1.m.b.Function0;
import t1.m.c.Intrinsics;

/**
 * Posts a trip-complete update built from the trip stored for TRIP_ID; cancellation sends
 * analytics and deletes that stored trip.
 */
public final class AlneZaWorker extends OnlineWorker {

    public final AlneZaUseCase interactor;
    public final Lazy alneZa$delegate;

    @AssistedInject
    public AlneZaWorker(@Assisted Context appContext, @Assisted WorkerParameters params, AlneZaUseCase interactor) {
        super(appContext, params);
        Lazy lazy;
        Intrinsics.e(appContext, "appContext");
        Intrinsics.e(params, "params");
        Intrinsics.e(interactor, "interactor");
        this.interactor = interactor;
        lazy = r1.b.e0.a.Y(new Function0() {
            @Override
            public Object invoke() {
                String tripId = AlneZaWorker.this.getInputData().d("TRIP_ID");
                Intrinsics.c(tripId);
                Intrinsics.d(tripId, "inputData.getString(TRIP_ID)!!");
                // The fallback is the current epoch-millisecond time at the first lazy read, which
                // can be later than when the work was queued.
                return new AlneZa(tripId, AlneZaWorker.this.getInputData().c("TRIP_DATE_TIME", System.currentTimeMillis()));
            }
        });
        this.alneZa$delegate = lazy;
    }

    public final AlneZa getAlneZa() {
        return (AlneZa) this.alneZa$delegate.getValue();
    }

    @Override
    public Single<ListenableWorker.Result> doWork() {
        // Unlike the feedback and mileage workers, no "requested" analytics event is sent here.
        m1.c0.b.I1("AlneZaWorker", new StringBuilder("Initiate worker to update trip complete: ").append(getAlneZa().getTripId()).toString());
        AlneZaUseCase useCase = this.interactor;
        AlneZa complete = getAlneZa();
        Objects.requireNonNull(useCase);
        Intrinsics.e(complete, "alneZa");
        // Load the stored trip, then post it
        AlneZaRepository repository = useCase.alneZaRepository;
        String tripId = complete.getTripId();
        Objects.requireNonNull(repository);
        Intrinsics.e(tripId, "tripId");
        GetAlneZaCallable getTripCallable = new GetAlneZaCallable<>(repository, tripId);
        // SingleFromCallable runs getTrip only on subscription, and again on each new
        // subscription, so each run reads the stored trip afresh.
        Single storedTrip = new SingleFromCallable<>(getTripCallable);
        Intrinsics.d(storedTrip, "Single.fromCallable {\n  \u2026rce.getTrip(tripId)\n    }");
        Completable completable = storedTrip.m(new AlneZaRequestFunction<>(useCase, complete));
        Intrinsics.d(completable, "alneZaRepository.g\u2026lete, it) }\n            }");
        Single result = completable.u(new Callable() {
            @Override
            public Object call() {
                m1.c0.b.I1("AlneZaWorker", new StringBuilder("AlneZaWorker ran successfully for trip: ").append(AlneZaWorker.this.getAlneZa()).toString());
                return new ListenableWorker.Result.Success();
            }
        }).g(AlneZaErrorLogger.INSTANCE);
        Intrinsics.d(result, "interactor.postTripCompl\u2026 printErrorLog(TAG, it) }");
        return result;
    }

    @Override
    public void onJobCancelled(Throwable exception) {
        Intrinsics.e(exception, "exception");
        AlneZaUseCase useCase = this.interactor;
        AlneZa complete = getAlneZa();
        Objects.requireNonNull(useCase);
        Intrinsics.e(complete, "alneZa");
        AlneZaAnalytics alneZaAnalytics = useCase.analytics;
        Objects.requireNonNull(alneZaAnalytics);
        Intrinsics.e(complete, "alneZa");
        AnalyticsEvent event = alneZaAnalytics.analytics.buildEvent("postAlneZa", "cancelled");
        // Formatted from the AlneZa built from input, not from the stored copy.
        event.putValue("alneZa", alneZaAnalytics.formatAlneZa(complete));
        Intrinsics.d(event, "with(analytics) {\n      \u2026lete(alneZa))\n    }");
        alneZaAnalytics.analytics.sendEvent(event);
        // Remove the stored trip in the background
        AlneZaRepository repository = useCase.alneZaRepository;
        String tripId = complete.getTripId();
        Objects.requireNonNull(repository);
        Intrinsics.e(tripId, "tripId");
        DeleteAlneZaAction deleteAction = new DeleteAlneZaAction(repository, tripId);
        // CompletableFromAction defers deleteTrip until it is subscribed; building it alone
        // deletes nothing.
        Completable completable = new CompletableFromAction(deleteAction);
        Intrinsics.d(completable, "Completable.fromAction {\u2026.deleteTrip(tripId)\n    }");
        // Started only after the cancelled event is sent, so the event never waits on the delete.
        completable.s(Schedulers.c).o();
        m1.c0.b.H1("AlneZaWorker", exception, null);
    }

    // No input validation error for this worker.
    @Override
    public Throwable checkInputData(Data inputData) {
        Intrinsics.e(inputData, "inputData");
        // No keys are checked here; TRIP_ID is read only when getAlneZa() is first called,
        // in doWork or onJobCancelled.
        return null;
    }
}
