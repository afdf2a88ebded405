/*
 * Finishes a trip and loads the current trip for display, as lazy RxJava chains that do nothing
 * until subscribed. Completing first marks the trip complete through the trip repository and saves
 * it with TripSaveFunction. Then deleteAndCompleteTrip deletes the current trip, clears the
 * current task and deletes the trip's totes in sequence, and only after that runs
 * FinishTripAction; CompleteTripErrorHandler logs any failure. Loading pairs the current trip with
 * its tasks and the driver through TripWithDriverCombiner. The collaborators are public fields
 * because the helper actions in this package read them directly.
 */
package app.trips.complete;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Objects;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.data.trip.TripSaveFunction;
import app.driver.DriverUseCase;
import app.location.TrackingServiceController;
import app.logout.LogoutUseCase;
import app.prefs.AppStatePreferences;
import app.task.TaskRepository;
import app.tote.container.DeleteTripTotesAction;
import app.tote.container.ToteRepository;
import app.trips.pickup.trip.TripWithDriver;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import kotlin.jvm.internal.Intrinsics;

public class TripCompletionManager {
    public final TripRepository tripRepository;
    public final TaskRepository taskRepository;
    public final DriverUseCase driverUseCase;
    public final TripEventLogger tripAnalyticsManager;
    public final AppStatePreferences settingsRepository;
    public final ToteRepository toteRepository;
    public final LogoutUseCase repositoryDataManager;
    public final TrackingServiceController trackingServiceManager;

    /**
     * Every dependency is null-checked before any field is set, so a null argument throws and no
     * partly built manager is created; the names in the checks are the field names, not the
     * parameter names.
     */
    public TripCompletionManager(TripRepository tripRepository2, TaskRepository taskRepository2, DriverUseCase driverUseCase2, TripEventLogger tripEventLogger, AppStatePreferences appStatePreferences, ToteRepository toteRepository2, LogoutUseCase logoutUseCase, TrackingServiceController trackingServiceController) {
        Intrinsics.checkNotNullParameter(tripRepository2, "tripRepository");
        Intrinsics.checkNotNullParameter(taskRepository2, "taskRepository");
        Intrinsics.checkNotNullParameter(driverUseCase2, "driverUseCase");
        Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        Intrinsics.checkNotNullParameter(appStatePreferences, "settingsRepository");
        Intrinsics.checkNotNullParameter(toteRepository2, "toteRepository");
        Intrinsics.checkNotNullParameter(logoutUseCase, "repositoryDataManager");
        Intrinsics.checkNotNullParameter(trackingServiceController, "trackingServiceManager");
        this.tripRepository = tripRepository2;
        this.taskRepository = taskRepository2;
        this.driverUseCase = driverUseCase2;
        this.tripAnalyticsManager = tripEventLogger;
        this.settingsRepository = appStatePreferences;
        this.toteRepository = toteRepository2;
        this.repositoryDataManager = logoutUseCase;
        this.trackingServiceManager = trackingServiceController;
    }

    /**
     * Builds, without running, the chain delete current trip, then clear current task, then delete
     * the trip's totes; each step starts only after the previous one completes, and the first
     * failure skips the rest.
     */
    public static final Completable deleteAndCompleteTrip(TripCompletionManager tripCompletionManager, Trip trip) {
        Completable deleteTrip = tripCompletionManager.tripRepository.deleteCurrentTrip().andThen(tripCompletionManager.taskRepository.clearCurrentTask());
        ToteRepository toteRepository = tripCompletionManager.toteRepository;
        // A null trip id throws while the chain is being built, so CompleteTripErrorHandler never
        // logs it; inside completeTrip's flatMapCompletable it surfaces as an error signal
        // instead.
        String tripId = trip.getTripId();
        Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        Objects.requireNonNull(toteRepository);
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        DeleteTripTotesAction deleteTotesAction = new DeleteTripTotesAction(toteRepository, tripId);
        // Wrapping the action defers tote deletion to subscription time, so it runs only after the
        // trip and task steps have completed.
        CompletableFromAction deleteTotes = new CompletableFromAction(deleteTotesAction);
        Intrinsics.checkNotNullExpressionValue(deleteTotes, "Completable.fromAction {\u2026ForTrip(tripId)\n        }");
        // doOnComplete fires only when all three deletions succeed. doOnError sits after it, so it
        // logs a failed deletion and also an exception thrown by FinishTripAction; logging does
        // not stop the error from reaching the subscriber.
        Completable completable = deleteTrip.andThen(deleteTotes).doOnComplete(new FinishTripAction(tripCompletionManager, trip)).doOnError(new CompleteTripErrorHandler<>(tripCompletionManager, trip));
        Intrinsics.checkNotNullExpressionValue(completable, "tripRepository.deleteCur\u2026rror on complete trip\") }");
        return completable;
    }

    /**
     * Marks the trip complete, on the phone and for the server (TripSaveFunction), then sends the
     * returned trip straight to deletion of the trip, its task and its totes.
     */
    public final Completable completeTrip(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        // The trip handed to deleteAndCompleteTrip is the one emitted after saving, not the
        // argument, so the tote lookup and the logging use the saved trip.
        Completable m = this.tripRepository.completeTrip(trip).flatMap(new TripSaveFunction<>(this.tripRepository)).flatMapCompletable(new Function() {
            @Override
            public Object apply(Object o) {
                Trip trip = (Trip) o;
                Intrinsics.checkNotNullParameter(trip, "it");
                return TripCompletionManager.deleteAndCompleteTrip(TripCompletionManager.this, trip);
            }
        });
        Intrinsics.checkNotNullExpressionValue(m, "tripRepository.completeT\u2026able { completeTrip(it) }");
        return m;
    }

    /**
     * Builds the same chain as completeTrip: repository completion, then TripSaveFunction, then
     * deleteAndCompleteTrip on the emitted trip.
     */
    public final Completable completeTripLocally(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        TripRepository tripRepository = this.tripRepository;
        Objects.requireNonNull(tripRepository);
        Intrinsics.checkNotNullParameter(trip, "trip");
        Single completedTrip = tripRepository.completeTrip(trip).flatMap(new TripSaveFunction<>(tripRepository));
        Intrinsics.checkNotNullExpressionValue(completedTrip, "completeTripLocal(trip)\n\u2026teTripData.complete(it) }");
        Completable m = completedTrip.flatMapCompletable(new Function() {
            @Override
            public Object apply(Object o) {
                Trip trip = (Trip) o;
                Intrinsics.checkNotNullParameter(trip, "it");
                return TripCompletionManager.deleteAndCompleteTrip(TripCompletionManager.this, trip);
            }
        });
        Intrinsics.checkNotNullExpressionValue(m, "tripRepository.completeT\u2026able { completeTrip(it) }");
        return m;
    }

    /**
     * Emits the current trip, with its tasks filled in, together with the driver; it fails if the
     * trip, its tasks or the driver fail to load.
     */
    public final Single<TripWithDriver> loadCurrentTripWithDriver() {
        Single g = this.tripRepository.getCurrentTrip().flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                Trip t = (Trip) o;
                Intrinsics.checkNotNullParameter(t, "trip");
                // The screen-rendered event is logged before tasks and driver are fetched, so it
                // is recorded even if those loads later fail.
                TripEventLogger.logScreenRenderedDefault(TripCompletionManager.this.tripAnalyticsManager, t, "CspdAlneZaFragment", null, 4, null);
                TaskRepository taskRepository = TripCompletionManager.this.taskRepository;
                String tripId = t.getTripId();
                Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
                // zip subscribes to both sources and combines them only when each has emitted; the
                // first error from either fails the Single. The combiner casts its first value to
                // the task list and its second to the driver, so this argument order must stay.
                return Single.zip(taskRepository.getAllTripTasks(tripId), TripCompletionManager.this.driverUseCase.getDriver(), new TripWithDriverCombiner<>(t));
            }
        }).doOnError(new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                TripEventLogger tripEventLogger = TripCompletionManager.this.tripAnalyticsManager;
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                tripEventLogger.logError(throwable, "Error on loading trip with driver");
            }
        });
        Intrinsics.checkNotNullExpressionValue(g, "tripRepository.currentTr\u2026th driver\")\n            }");
        return g;
    }
}
