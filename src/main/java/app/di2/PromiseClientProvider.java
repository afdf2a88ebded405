/*
 * Builds a fixed AniviaConfig with version 1, an app name and a database name set on its builder.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import anivia.tracker.core.AniviaConfig;

public final class PromiseClientProvider implements Provider {
    public final SecurePrefsFactory module;

    public PromiseClientProvider(SecurePrefsFactory module1) {
        this.module = module1;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        AniviaConfig.Builder builder = new AniviaConfig.Builder();
        builder.version = 1;
        builder.appName = "promise";
        builder.databaseName = "aniviadb-spark";
        // The builder's fields are read by the AniviaConfig constructor; the second argument is
        // passed as null.
        return new AniviaConfig(builder, null);
    }
}
