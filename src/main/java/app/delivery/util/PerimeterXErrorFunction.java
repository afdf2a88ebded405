/*
 * Maps an error to a Flowable of Boolean. A PerimeterXException's response goes to
 * PXManager.handleResponse together with a CaptchaCallback that holds a new AsyncSubject and the
 * tracker. Every other error is passed on unchanged through Flowable.error.
 */
package app.delivery.util;

import com.perimeterx.msdk.PXManager;

import app.security.CaptchaCallback;
import app.service.error.PerimeterXException;
import app.analytics.events.TripTracker;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.AsyncSubject;

import kotlin.jvm.internal.Intrinsics;

public final class PerimeterXErrorFunction<T, R> implements Function<Throwable, Flowable<Boolean>> {
    public final TripTracker pxHandler;

    public PerimeterXErrorFunction(TripTracker pxHandler) {
        this.pxHandler = pxHandler;
    }

    @Override
    public final Flowable<Boolean> apply(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Flowable<Boolean> result;
        if (error instanceof PerimeterXException) {
            AsyncSubject<Boolean> subject = AsyncSubject.create();
            Intrinsics.checkNotNullExpressionValue(subject, "AsyncSubject.create<Boolean>()");
            PXManager.handleResponse(((PerimeterXException) error).pxResponse, new CaptchaCallback(subject, this.pxHandler));
            // An AsyncSubject emits only its last value, and only once it completes, so nothing
            // arrives downstream until the callback completes the subject. The result is then
            // delivered on the io scheduler.
            result = subject.toFlowable(io.reactivex.BackpressureStrategy.LATEST).observeOn(io.reactivex.schedulers.Schedulers.io());
        } else {
            result = Flowable.error(error);
        }
        return result;
    }
}
