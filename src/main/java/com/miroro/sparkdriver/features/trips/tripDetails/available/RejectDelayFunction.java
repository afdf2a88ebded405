package com.miroro.sparkdriver.features.trips.tripDetails.available;

import com.miroro.sparkdriver.data.model.offer.RejectOfferResponse;

import java.util.concurrent.TimeUnit;

import r1.b.a;
import r1.b.a0.f;

import t1.m.c.k;

// Maps a reject response to a one second timer before completing.
public final class RejectDelayFunction<T, R> implements f {
    public static final RejectDelayFunction INSTANCE = new RejectDelayFunction();

    @Override
    public Object apply(Object object) {
        // The response content is ignored. The cast only checks the type, so any other input
        // throws ClassCastException.
        k.e((RejectOfferResponse) object, "it");
        return a.t(1000L, TimeUnit.MILLISECONDS);
    }
}
