/*
 * Creates a new ToteDao on each get() call with its no-argument constructor, then assigns the
 * error tracker, database name and database helper from the injected providers. get() returns
 * Object because the raw Provider is implemented, so callers cast the result. The assignments must
 * complete before the DAO opens a database.
 */
package app.database;

import app.analytics.events.DatabaseErrorTracker;

import javax.inject.Provider;

public final class SecondaryDaoProvider implements Provider {

    public final Provider<DatabaseErrorTracker> errorReporterProvider;
    public final Provider<String> databaseNameProvider;
    public final Provider<SpadeDatabaseHelper> dbHelperProvider;

    public SecondaryDaoProvider(
            Provider<DatabaseErrorTracker> errorReporterProvider,
            Provider<String> databaseNameProvider,
            Provider<SpadeDatabaseHelper> dbHelperProvider) {
        this.errorReporterProvider = errorReporterProvider;
        this.databaseNameProvider = databaseNameProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public Object get() {
        ToteDao toteDao = new ToteDao();

        // parent properties initialization
        toteDao.errorReporter = errorReporterProvider.get();
        toteDao.databaseName = databaseNameProvider.get();
        toteDao.dbHelper = dbHelperProvider.get();

        return toteDao;
    }
}
