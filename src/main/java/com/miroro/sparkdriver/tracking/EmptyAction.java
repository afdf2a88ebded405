/*
 * Provides one shared no-op RxJava Action, passed as the completion callback when a driver
 * location post succeeds.
 */
package com.miroro.sparkdriver.tracking;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE;

    @Override
    public final void run() {
    }

    public EmptyAction() {
    }

    static {
        INSTANCE = new EmptyAction();
    }
}
