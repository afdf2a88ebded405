/*
 * The rejectOffer flow in TripDetailsAvailablePresenter uses this as its flatMapCompletable step,
 * so finishing waits one second after a rejected response.
 */
package com.miroro.sparkdriver.features.trips.tripDetails.available;

import com.miroro.sparkdriver.data.model.offer.RejectOfferResponse;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Maps a reject response to a one second timer before completing.
public final class RejectDelayFunction<T, R> implements Function {
    public static final RejectDelayFunction INSTANCE = new RejectDelayFunction();

    @Override
    public Object apply(Object object) {
        // The response is only cast and null-checked; its contents never affect the delay.
        Intrinsics.checkNotNullParameter((RejectOfferResponse) object, "it");
        return Completable.timer(1000L, TimeUnit.MILLISECONDS);
    }
}
