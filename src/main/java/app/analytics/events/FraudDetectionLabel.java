/*
 * Zero-argument Kotlin function object whose shared INSTANCE returns the constant string
 * "fraudDetection", typed as Object, on every invoke.
 */
package app.analytics.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FraudDetectionLabel extends Lambda implements Function0 {
    public static final FraudDetectionLabel INSTANCE = new FraudDetectionLabel();

    public FraudDetectionLabel() {
        super(0);
    }
    @Override
    public Object invoke() {
        return "fraudDetection";
    }
}
