/*
 * Gives the manifest review screen two reactive calls over the driver API, trip manager and
 * analytics tracker. getTrip asks the API for one trip and converts each DTO into a BelnerelTrip
 * through the shared TripDtoMapper. proceedToCheckout moves the trip to APPROVAL_REQUESTED on the
 * IO scheduler, switches to the main scheduler, then logs a proceed event on success or logs the
 * error with the trip on failure. Action classes in this package subscribe to these streams and
 * also read the public fields directly.
 */
package app.pribelor.presenter;

import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.BelnerelTripDTO;
import com.miroro.swift.belnerel.model.BelnerelTripMapper;

import app.analytics.events.BelnerelEventTracker;
import app.network.DriverApi;
import app.barcode.scan.TripStatusRepository;
import app.trip.status.TripManager;
import app.util2.DefaultSingle;
import app.util2.RxTransformers;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class BelnerelTripInteractor {
    /**
     * ContainerLoadedAction, DepartTripAction and the other actions in this package read
     * tripRepository and tripAnalyticsManager straight from these public fields, so hiding or
     * renaming them breaks those classes.
     */
    public final TripManager tripRepository;
    public final DriverApi apiService;
    public final BelnerelEventTracker tripAnalyticsManager;
    public final TripStatusRepository belnerelTaskStatusUseCase;

    public BelnerelTripInteractor(TripManager tripRepository, DriverApi apiService, BelnerelEventTracker tripAnalyticsManager, TripStatusRepository belnerelTaskStatusUseCase) {
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        Intrinsics.checkNotNullParameter(belnerelTaskStatusUseCase, "belnerelTaskStatusUseCase");
        this.tripRepository = tripRepository;
        this.apiService = apiService;
        this.tripAnalyticsManager = tripAnalyticsManager;
        this.belnerelTaskStatusUseCase = belnerelTaskStatusUseCase;
    }

    public final Single<BelnerelTrip> getTrip(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");

        // The id goes straight to the API, and every emitted DTO passes through
        // TripDtoMapper.INSTANCE, which throws if the API emits anything other than a
        // BelnerelTripDTO.
        Single<BelnerelTrip> tripSingle = DefaultSingle.create(apiService.getBelnerelTrip(tripId))
                .map(TripDtoMapper.INSTANCE);

        Intrinsics.checkNotNullExpressionValue(tripSingle, "DefaultSingle.create(api…ationTripMapper.map(it) }");
        return tripSingle;
    }

    public final Completable proceedToCheckout(BelnerelTrip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        // subscribeOn puts the status write on the IO scheduler, and observeOn moves the
        // completion and error callbacks, plus whatever the caller subscribes, onto the main
        // scheduler; the success event carries the labels belnerelTrip and proceedToCheckout.
        Completable completable = tripRepository.updateTripStatus(TripStatus.APPROVAL_REQUESTED).subscribeOn(RxTransformers.IO_SCHEDULER)
                .observeOn(RxTransformers.MAIN_SCHEDULER)
                .doOnComplete(() -> tripAnalyticsManager.sendEvent(tripAnalyticsManager.buildBelnerelTripEvent(trip,
                        "belnerelTrip", "proceedToCheckout")))
                .doOnError((e -> tripAnalyticsManager.trackBelnerelError(e, "Error on proceed to checkout", trip)));

        Intrinsics.checkNotNullExpressionValue(completable, "DefaultCompletable.creat…eed to checkout\", trip) }");
        return completable;
    }

    /**
     * Holds no state, so the one shared INSTANCE serves every getTrip call. The cast expects only
     * BelnerelTripDTO values; anything else throws ClassCastException.
     */
    public static final class TripDtoMapper<T, R> implements Function {
        public static final TripDtoMapper INSTANCE;

        @Override
        public Object apply(Object it) {
            BelnerelTripDTO dto = (BelnerelTripDTO) it;
            Intrinsics.checkNotNullParameter(dto, "it");
            return BelnerelTripMapper.Companion.mapToBelnerelTrip(dto);
        }

        static {
            TripDtoMapper mapper = new TripDtoMapper();
            INSTANCE = mapper;
        }
    }
}
