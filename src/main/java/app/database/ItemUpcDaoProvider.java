/*
 * Creates a new ItemUpcDao on each get() call, then assigns its error tracker, database name and
 * database helper from the three injected providers. Because the raw Provider is implemented,
 * get() returns Object and callers cast it. The DAO cannot open a database until these assignments
 * finish.
 */
package app.database;

import app.analytics.events.DatabaseErrorTracker;

import javax.inject.Provider;

public final class ItemUpcDaoProvider implements Provider {

    public final Provider<DatabaseErrorTracker> errorReporterProvider;
    public final Provider<String> databaseNameProvider;
    public final Provider<SpadeDatabaseHelper> dbHelperProvider;

    public ItemUpcDaoProvider(
            Provider<DatabaseErrorTracker> errorReporterProvider,
            Provider<String> databaseNameProvider,
            Provider<SpadeDatabaseHelper> dbHelperProvider) {
        this.errorReporterProvider = errorReporterProvider;
        this.databaseNameProvider = databaseNameProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public Object get() {
        ItemUpcDao itemUpcDao = new ItemUpcDao();

        // parent properties initialization
        itemUpcDao.errorReporter = errorReporterProvider.get();
        itemUpcDao.databaseName = databaseNameProvider.get();
        itemUpcDao.dbHelper = dbHelperProvider.get();

        return itemUpcDao;
    }
}
