/*
 * Error observer that refreshFeatureFlags attaches with doOnError. It only sees the failure, so
 * the original error still reaches the subscriber.
 */
package app.featureflags;

import io.reactivex.functions.Consumer;

public final class FeaturesNotFoundHandler<T> implements Consumer {
    public static final FeaturesNotFoundHandler INSTANCE = new FeaturesNotFoundHandler<>();

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        new Throwable("FeatureFlag Features not found.");
    }
}
