/*
 * A zero-argument Kotlin function that pushes its trip into the given observer's onNext when
 * invoked.
 */
package app.belnerel.home;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartTripAction extends Lambda<Unit> implements Function0<Unit> {
    public final io.reactivex.Observer tripRepository;
    public final BelnerelTrip trip;

    public StartTripAction(io.reactivex.Observer tripRepository, BelnerelTrip belnerelTrip) {
        // The argument 0 declares arity zero, matching Function0.
        super(0);
        this.tripRepository = tripRepository;
        this.trip = belnerelTrip;
    }

    @Override
    public Unit invoke() {
        this.tripRepository.onNext(this.trip);
        return Unit.INSTANCE;
    }
}
