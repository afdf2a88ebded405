package com.miroro.sparkdriver.workManager.mileage;

import app.util.b;

import r1.b.a0.Consumer;

public final class MileageErrorLogger<T> implements Consumer {
    public static final MileageErrorLogger INSTANCE = new MileageErrorLogger<>();

    @Override // r1.b.a0.Consumer
    public void accept(Object obj) {
        // Every item is cast to Throwable; any other type throws ClassCastException.
        b.H1("MileageWorker", (Throwable) obj, null);
    }
}
