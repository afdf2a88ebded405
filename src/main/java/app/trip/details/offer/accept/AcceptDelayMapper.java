package app.trip.details.offer.accept;

import com.miroro.sparkdriver.data.model.offer.AcceptOfferResponse;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import r1.b.a0.f;
import r1.b.r;

import t1.m.c.k;

public final class AcceptDelayMapper<T, R> implements f<AcceptOfferResponse, Object> {
    /**
     * Holds no state, so the single INSTANCE can be shared.
     */
    public static final AcceptDelayMapper INSTANCE = new AcceptDelayMapper<>();

    @Override
    public final Object apply(AcceptOfferResponse it) {
        k.e(it, "it");
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        r scheduler = r1.b.h0.a.c;
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // 1000 with MILLISECONDS is one second. The response value never reaches the returned
        // object.
        return new r1.b.b0.e.a.r(1000L, timeUnit, scheduler);
    }
}
