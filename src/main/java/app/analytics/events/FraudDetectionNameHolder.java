/*
 * Singleton zero-arity Kotlin lambda: calling invoke on INSTANCE yields the fixed string
 * "fraudDetection" as an Object, with no state or inputs.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FraudDetectionNameHolder extends Lambda implements Function0 {

    public static final FraudDetectionNameHolder INSTANCE = new FraudDetectionNameHolder();

    public FraudDetectionNameHolder() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "fraudDetection";
    }
}
