package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import r1.b.a0.f;

import t1.m.c.k;

/**
 * Records a "stopDelivered" completion for the captured trip each time a task passes through. The
 * task is discarded and t1.h.a is returned in its place.
 */
public final class StopDeliveredMapper<T, R> implements f {
    public final StopDeliveryInteractor host;
    public final BelnerelTrip trip;

    public StopDeliveredMapper(StopDeliveryInteractor stopDeliveryInteractor, BelnerelTrip belnerelTrip) {
        this.host = stopDeliveryInteractor;
        this.trip = belnerelTrip;
    }

    @Override
    public Object apply(Object o) {
        k.e((BelnerelTask) o, "it");
        this.host.tripAnalyticsManager.trackBelnerelCompletion(this.trip, "stopDelivered");
        return t1.h.a;
    }
}
