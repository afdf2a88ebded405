/*
 * Maps any accept-offer response to a Completable that completes after a fixed delay on the RxJava
 * io scheduler, ignoring the response contents. The class holds no state, so the single shared
 * INSTANCE is enough.
 */
package app.trip.details.offer.accept;

import com.miroro.sparkdriver.data.model.offer.AcceptOfferResponse;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptDelayMapper implements Function<AcceptOfferResponse, io.reactivex.CompletableSource> {
    public static final AcceptDelayMapper INSTANCE = new AcceptDelayMapper();

    @Override
    public final io.reactivex.CompletableSource apply(AcceptOfferResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The 1000L is read in the milliseconds unit set above, so the timer completes after 1000
        // ms, which is one second.
        return new io.reactivex.internal.operators.completable.CompletableTimer(1000L, timeUnit, scheduler);
    }
}
