/*
 * Supplier for a Kotlin lazy value that always yields Boolean.FALSE. FeatureFlags uses the shared
 * INSTANCE for its defaultDisabled delegate.
 */
package app.featureflags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFalseSupplier extends Lambda implements Function0 {
    public static final DefaultFalseSupplier INSTANCE = new DefaultFalseSupplier();

    public DefaultFalseSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
