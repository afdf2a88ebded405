/*
 * The acceptOffer flow in TripDetailsAvailablePresenter uses this as its flatMapCompletable step,
 * so finishing waits one second after an accepted response.
 */
package com.miroro.sparkdriver.features.trips.tripDetails.available;

import com.miroro.sparkdriver.data.model.offer.AcceptOfferResponse;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Maps an accept response to a one second timer before completing.
public final class AcceptDelayFunction<T, R> implements Function {
    public static final AcceptDelayFunction INSTANCE = new AcceptDelayFunction();

    @Override
    public Object apply(Object object) {
        // The response is only cast and null-checked; its contents never affect the delay.
        Intrinsics.checkNotNullParameter((AcceptOfferResponse) object, "it");
        return Completable.timer(1000L, TimeUnit.MILLISECONDS);
    }
}
