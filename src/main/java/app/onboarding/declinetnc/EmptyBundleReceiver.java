/*
 * Kotlin one-argument lambda, shared through INSTANCE, that only checks its Bundle argument is
 * non-null and returns Unit, so it puts nothing into the bundle it is given.
 */
package app.onboarding.declinetnc;

import android.os.Bundle;

public final class EmptyBundleReceiver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyBundleReceiver INSTANCE = new EmptyBundleReceiver();

    @Override
    public Object invoke(Object bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Bundle) bundle, "$receiver");
        return kotlin.Unit.INSTANCE;
    }

    public EmptyBundleReceiver() {
        super(1);
    }
}
