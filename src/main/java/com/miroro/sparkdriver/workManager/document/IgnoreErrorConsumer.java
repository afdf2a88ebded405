/*
 * A doOnError hook that takes no action on the error, so the error propagates unchanged to
 * downstream handling such as OnlineWorker's retry logic.
 */
package com.miroro.sparkdriver.workManager.document;

import androidx.work.Data;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    // The error itself is not handled here.
    @Override
    public void accept(Throwable throwable) {
        Data data = Data.EMPTY;
    }
}
