/*
 * An RxJava Consumer that passes each item to the given action. If the action throws an Exception,
 * the item is dropped and the message is logged under a tag that getTagName derives from the
 * stored Single.
 */
package app.delivery.util;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorLoggingConsumer<T> implements Consumer<T> {
    public final Function1<? super T, Unit> action;
    public final io.reactivex.Single scheduler;

    public ErrorLoggingConsumer(io.reactivex.Single scheduler, Function1<? super T, Unit> action) {
        this.scheduler = scheduler;
        this.action = action;
    }

    @Override
    public final void accept(T t) {
        try {
            this.action.invoke(t);
        } catch (Exception e) {
            // Only Exception subclasses are caught here; an Error thrown by the action still
            // propagates.
            AppUtilsKt.logError(AppUtilsKt.getTagName(this.scheduler), null, e.getLocalizedMessage());
        }
    }
}
