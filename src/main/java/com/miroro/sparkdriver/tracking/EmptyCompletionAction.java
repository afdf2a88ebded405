/*
 * Provides one shared no-op RxJava Action, passed as the completion callback of trip location
 * posts so that success needs no handling.
 */
package com.miroro.sparkdriver.tracking;

import io.reactivex.functions.Action;

public final class EmptyCompletionAction implements Action {
    public static final EmptyCompletionAction INSTANCE;

    @Override
    public final void run() {
    }

    public EmptyCompletionAction() {
    }

    static {
        INSTANCE = new EmptyCompletionAction();
    }
}
