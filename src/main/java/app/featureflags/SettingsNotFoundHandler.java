/*
 * Error observer that syncAllFlags attaches with doOnError. Observing does not consume the error,
 * so subscribers still receive it.
 */
package app.featureflags;

import io.reactivex.functions.Consumer;

public final class SettingsNotFoundHandler<T> implements Consumer {
    public static final SettingsNotFoundHandler INSTANCE = new SettingsNotFoundHandler<>();

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        new Throwable("FeatureFlag Settings not found.");
    }
}
