/*
 * A Kotlin function with no arguments that, when invoked, sends the stored trip to the stored
 * observer's onNext and returns Unit. BelnerelTripItem uses it as the trip button's click handler.
 */
package app.belnerel.home;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartTripLambda extends Lambda<Unit> implements Function0<Unit> {
    public final Observer<BelnerelTrip> presenter;
    public final BelnerelTrip trip;

    public StartTripLambda(Observer<BelnerelTrip> presenter, BelnerelTrip trip) {
        // Passes arity 0 to the Lambda superclass, matching Function0.
        super(0);
        this.presenter = presenter;
        this.trip = trip;
    }

    @Override
    public final Unit invoke() {
        this.presenter.onNext(this.trip);
        return Unit.INSTANCE;
    }
}
