/*
 * Creates a new CustomerDao on each get() call with its no-argument constructor, then copies in
 * the error tracker, database name and database helper from the injected providers. get() returns
 * Object because the raw Provider is implemented, so callers cast the result.
 */
package app.database;

import app.analytics.events.DatabaseErrorTracker;

import javax.inject.Provider;

public final class CustomerDaoProvider implements Provider {

    public final Provider<DatabaseErrorTracker> errorReporterProvider;
    public final Provider<String> databaseNameProvider;
    public final Provider<SpadeDatabaseHelper> dbHelperProvider;

    public CustomerDaoProvider(
            Provider<DatabaseErrorTracker> errorReporterProvider,
            Provider<String> databaseNameProvider,
            Provider<SpadeDatabaseHelper> dbHelperProvider) {
        this.errorReporterProvider = errorReporterProvider;
        this.databaseNameProvider = databaseNameProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public Object get() {
        CustomerDao customerDao = new CustomerDao();

        // parent properties initialization
        customerDao.errorReporter = errorReporterProvider.get();
        customerDao.databaseName = databaseNameProvider.get();
        // Each provider is asked again on every get(), so whether separate DAOs share a helper
        // depends on what that provider returns.
        customerDao.dbHelper = dbHelperProvider.get();

        return customerDao;
    }
}
