package com.miroro.sparkdriver.workManager.alneza;

import app.util.b;

import r1.b.a0.Consumer;

public final class AlneZaErrorLogger<T> implements Consumer {
    public static final AlneZaErrorLogger INSTANCE = new AlneZaErrorLogger<>();

    @Override // r1.b.a0.Consumer
    public void accept(Object obj) {
        // Every item is cast to Throwable; logs carry the AlneZaWorker tag.
        b.H1("AlneZaWorker", (Throwable) obj, null);
    }
}
