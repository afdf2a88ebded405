/*
 * Forwards a push-token lookup failure to the waiting Single's emitter as onError and returns
 * Unit, so it can back a Kotlin Function1 failure callback.
 */
package app.push.token;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PushTokenErrorHandler implements Function1<Throwable, Unit> {
    public final SingleEmitter<String> emitter;

    @Override
    public Unit invoke(Throwable error) {
        emitter.onError(error);
        return Unit.INSTANCE;
    }

    public PushTokenErrorHandler(SingleEmitter<String> emitter) {
        this.emitter = emitter;
    }
}
