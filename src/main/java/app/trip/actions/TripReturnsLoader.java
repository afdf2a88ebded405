/*
 * Provides the current trip as a Single that reads it from TripPreferences at subscription time,
 * not when currentTrip is called. A stored trip is emitted as is; when none is stored the Single
 * fails with TripNotSetException, so success always carries a non-null Trip.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;

import androidx.work.WorkManager;

import app.analytics.events.TripEventLogger;
import app.database.TripDao;
import app.driver.error.TripNotSetException;
import app.prefs.TripPreferences;
import app.util2.DefaultSingle;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TripReturnsLoader {
    public final TripDao tripDataSource;
    /**
     * Holds the TripPreferences passed in, despite the field name.
     */
    public final TripPreferences tripRepository;
    public final WorkManager workManager;

    /**
     * Every argument is checked for null first, so a null one throws before any field is assigned.
     */
    public TripReturnsLoader(TripPreferences tripPreferences, WorkManager workManager, TripStatusUseCase tripStatusUseCase, TripDao tripDao, TripEventLogger tripEventLogger) {
        Intrinsics.checkNotNullParameter(tripPreferences, "tripRepository");
        Intrinsics.checkNotNullParameter(workManager, "workManager");
        Intrinsics.checkNotNullParameter(tripStatusUseCase, "tripStatusUseCase");
        Intrinsics.checkNotNullParameter(tripDao, "tripDataSource");
        Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        this.tripRepository = tripPreferences;
        this.workManager = workManager;
        this.tripDataSource = tripDao;
    }

    /**
     * Each subscription reads the preferences again.
     */
    public final Single<Trip> currentTrip() {
        Single create = DefaultSingle.create(new SingleOnSubscribe<Trip>() {
            @Override
            public final void subscribe(SingleEmitter<Trip> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                Trip trip = TripReturnsLoader.this.tripRepository.getTrip();
                if (trip != null) {
                    emitter.onSuccess(trip);
                } else {
                    // Subscribers must handle this error; the Single never emits null.
                    emitter.onError(new TripNotSetException());
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(create, "DefaultSingle.create { e\u2026SetException())\n        }");
        return create;
    }
}
