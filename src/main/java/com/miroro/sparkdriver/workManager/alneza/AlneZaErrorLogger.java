package com.miroro.sparkdriver.workManager.alneza;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AlneZaErrorLogger<T> implements Consumer {
    public static final AlneZaErrorLogger INSTANCE = new AlneZaErrorLogger<>();

    @Override // Consumer
    public void accept(Object error) {
        // Every item is cast to Throwable; logs carry the AlneZaWorker tag.
        AppUtilsKt.logError("AlneZaWorker", (Throwable) error, null);
    }
}
