/*
 * Builds a fresh SimpleDao on every get() call, then fills its three inherited DatabaseDao fields
 * (error tracker, database name, database helper) from the injected providers. Because the raw
 * Provider is implemented, get() returns Object and callers must cast. The fields are assigned
 * after construction, and the DAO cannot open a database until all three are set.
 */
package app.database;

import app.analytics.events.DatabaseErrorTracker;

import javax.inject.Provider;

public final class BasicDaoProvider implements Provider {

    public final Provider<DatabaseErrorTracker> errorReporterProvider;
    public final Provider<String> databaseNameProvider;
    public final Provider<SpadeDatabaseHelper> dbHelperProvider;

    public BasicDaoProvider(
            Provider<DatabaseErrorTracker> errorReporterProvider,
            Provider<String> databaseNameProvider,
            Provider<SpadeDatabaseHelper> dbHelperProvider) {
        this.errorReporterProvider = errorReporterProvider;
        this.databaseNameProvider = databaseNameProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public Object get() {
        SimpleDao basicDao = new SimpleDao();

        // parent properties initialization
        basicDao.errorReporter = errorReporterProvider.get();
        basicDao.databaseName = databaseNameProvider.get();
        basicDao.dbHelper = dbHelperProvider.get();

        return basicDao;
    }
}
