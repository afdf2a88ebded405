/*
 * Builds a SpadeDatabaseHelper from the injected Context, a DatabaseErrorTracker and a
 * DatabaseWrapper. All three are taken from their providers, the module is null-checked, and a new
 * helper is constructed on each get().
 */
package app.di2;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.analytics.events.DatabaseErrorTracker;
import app.main.core.database.DatabaseWrapper;
import app.database.SpadeDatabaseHelper;

public final class ServiceContextProvider implements Provider {
    public final SecurePrefsFactory module;
    public final Provider<Context> contextProvider;
    public final Provider<DatabaseErrorTracker> dataProvider;
    public final Provider<DatabaseWrapper> serviceProvider;

    public ServiceContextProvider(SecurePrefsFactory module1, Provider<Context> provider, Provider<DatabaseErrorTracker> provider2, Provider<DatabaseWrapper> provider3) {
        this.module = module1;
        this.contextProvider = provider;
        this.dataProvider = provider2;
        this.serviceProvider = provider3;
    }

    @Override
    public Object get() {
        SpadeDatabaseHelper spadeDatabaseHelper;
        SecurePrefsFactory  module =  this.module;
        Context context =  this.contextProvider.get();
        // The field named dataProvider supplies the DatabaseErrorTracker passed as the helper's
        // second argument.
        DatabaseErrorTracker dataProvider1 =  this.dataProvider.get();
        DatabaseWrapper service =  this.serviceProvider.get();
        Objects.requireNonNull(module);
        // Argument order must match the helper's constructor: context, error tracker, then
        // wrapper.
        spadeDatabaseHelper = new SpadeDatabaseHelper(context, dataProvider1, service);
        return spadeDatabaseHelper;
    }
}
