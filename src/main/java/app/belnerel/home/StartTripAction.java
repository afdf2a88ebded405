package app.belnerel.home;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Holds a repository and trip so the call needs no arguments when invoked.
 */
public final class StartTripAction extends Lambda implements Function0<Unit> {
    public final r1.b.q_2 tripRepository;
    public final BelnerelTrip trip;

    public StartTripAction(r1.b.q_2 tripRepository, BelnerelTrip belnerelTrip) {
        // Zero is the arity matching Function0.
        super(0);
        this.tripRepository = tripRepository;
        this.trip = belnerelTrip;
    }

    @Override
    public Unit invoke() {
        this.tripRepository.g(this.trip);
        return Unit.INSTANCE;
    }
}
