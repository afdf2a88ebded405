package app.database;

import app.analytics.events.DatabaseErrorTracker;

import javax.inject.Provider;

/**
 * Builds a new SimpleDao on every get() call and fills its three inherited fields (error tracker,
 * database name, database helper) from the providers passed to the constructor. Because the raw
 * Provider is implemented, get() returns Object and callers cast it. The DAO has no database
 * access until all three fields are assigned.
 */
public final class SimpleDaoProvider implements Provider {

    public final Provider<DatabaseErrorTracker> errorReporterProvider;
    public final Provider<String> databaseNameProvider;
    public final Provider<SpadeDatabaseHelper> dbHelperProvider;

    public SimpleDaoProvider(
            Provider<DatabaseErrorTracker> errorReporterProvider,
            Provider<String> databaseNameProvider,
            Provider<SpadeDatabaseHelper> dbHelperProvider) {
        this.errorReporterProvider = errorReporterProvider;
        this.databaseNameProvider = databaseNameProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public Object get() {
        SimpleDao simpleDao = new SimpleDao();

        // parent properties initialization
        simpleDao.errorReporter = errorReporterProvider.get();
        simpleDao.databaseName = databaseNameProvider.get();
        simpleDao.dbHelper = dbHelperProvider.get();

        return simpleDao;
    }
}
