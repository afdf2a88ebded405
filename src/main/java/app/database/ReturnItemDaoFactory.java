/*
 * Builds a new ReturnsDataSource on each get call and gives its constructor a SubstituteDao from
 * the provider. It then assigns the error tracker, the String from taskIdProvider and the
 * SpadeDatabaseHelper to errorReporter, databaseName and dbHelper after construction, so the
 * constructor itself cannot use them.
 */
package app.database;

import app.analytics.events.DatabaseErrorTracker;

import javax.inject.Provider;

public final class ReturnItemDaoFactory implements Provider<Object> {
  public final Provider<SubstituteDao> substituteDaoProvider;

  public final Provider<DatabaseErrorTracker> databaseProvider;

  public final Provider<String> taskIdProvider;

  public final Provider<SpadeDatabaseHelper> sessionProvider;

  public ReturnItemDaoFactory(Provider<SubstituteDao> substituteDaoProvider,
      Provider<DatabaseErrorTracker> databaseProvider, Provider<String> taskIdProvider,
      Provider<SpadeDatabaseHelper> sessionProvider) {
    this.substituteDaoProvider = substituteDaoProvider;
    this.databaseProvider = databaseProvider;
    this.taskIdProvider = taskIdProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    ReturnsDataSource instance = new ReturnsDataSource(substituteDaoProvider.get());
    instance.errorReporter = databaseProvider.get();
    instance.databaseName = taskIdProvider.get();
    instance.dbHelper = sessionProvider.get();
    return instance;
  }
}
