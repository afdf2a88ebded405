/*
 * Completes the waiting Single with the token Firebase returned and returns Unit, so it can serve
 * as the Kotlin Function1 behind the success listener.
 */
package app.push.token;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PushTokenSuccessHandler implements Function1<String, Unit> {
    public final SingleEmitter<String> emitter;

    @Override
    public Unit invoke(String token) {
        emitter.onSuccess(token);
        return Unit.INSTANCE;
    }

    public PushTokenSuccessHandler(SingleEmitter<String> emitter) {
        this.emitter = emitter;
    }
}
