/*
 * Builds a GsonContextDao on each get() call. Gson and Context come from their providers and go to
 * the constructor, which rejects null for either. The three inherited DatabaseDao fields are
 * assigned afterwards. get() returns Object because the raw Provider is implemented, so callers
 * cast.
 */
package app.database;

import android.content.Context;

import app.analytics.events.DatabaseErrorTracker;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class GsonContextDaoProvider implements Provider {

    public final Provider<Gson> gsonProvider;
    public final Provider<Context> contextProvider;
    public final Provider<DatabaseErrorTracker> errorReporterProvider;
    public final Provider<String> databaseNameProvider;
    public final Provider<SpadeDatabaseHelper> dbHelperProvider;

    public GsonContextDaoProvider(
            Provider<Gson> gsonProvider,
            Provider<Context> contextProvider,
            Provider<DatabaseErrorTracker> errorReporterProvider,
            Provider<String> databaseNameProvider,
            Provider<SpadeDatabaseHelper> dbHelperProvider) {
        this.gsonProvider = gsonProvider;
        this.contextProvider = contextProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.databaseNameProvider = databaseNameProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public Object get() {
        Gson gson = gsonProvider.get();
        Context context = contextProvider.get();
        // A provider that returns a null Gson or Context makes the constructor's checks throw
        // here, before any database field is set.
        GsonContextDao gsonContextDao = new GsonContextDao(gson, context);

        // parent properties initialization
        gsonContextDao.errorReporter = errorReporterProvider.get();
        gsonContextDao.databaseName = databaseNameProvider.get();
        gsonContextDao.dbHelper = dbHelperProvider.get();

        return gsonContextDao;
    }
}
