package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Records a "stopDelivered" completion for the captured trip each time a task passes through. The
 * task is discarded and Unit.INSTANCE is returned in its place.
 */
public final class StopDeliveredMapper<T, R> implements Function {
    public final StopDeliveryInteractor host;
    public final BelnerelTrip trip;

    public StopDeliveredMapper(StopDeliveryInteractor stopDeliveryInteractor, BelnerelTrip belnerelTrip) {
        this.host = stopDeliveryInteractor;
        this.trip = belnerelTrip;
    }

    @Override
    public Object apply(Object o) {
        Intrinsics.checkNotNullParameter((BelnerelTask) o, "it");
        this.host.tripAnalyticsManager.trackBelnerelCompletion(this.trip, "stopDelivered");
        return kotlin.Unit.INSTANCE;
    }
}
