/*
 * Builds a new SubstituteDao on each get call around an ItemUpcDao from its provider. It then
 * assigns errorReporter, databaseName and dbHelper from the error tracker, the String from
 * taskIdProvider and the SpadeDatabaseHelper provider. These three are set after construction, so
 * SubstituteDao's constructor cannot see them.
 */
package app.database;

import app.analytics.events.DatabaseErrorTracker;

import javax.inject.Provider;

public final class SubstituteDaoFactory implements Provider<Object> {
  public final Provider<ItemUpcDao> lineWriterProvider;

  public final Provider<DatabaseErrorTracker> databaseProvider;

  public final Provider<String> taskIdProvider;

  public final Provider<SpadeDatabaseHelper> sessionProvider;

  public SubstituteDaoFactory(Provider<ItemUpcDao> lineWriterProvider,
      Provider<DatabaseErrorTracker> databaseProvider, Provider<String> taskIdProvider,
      Provider<SpadeDatabaseHelper> sessionProvider) {
    this.lineWriterProvider = lineWriterProvider;
    this.databaseProvider = databaseProvider;
    this.taskIdProvider = taskIdProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    SubstituteDao instance = new SubstituteDao(lineWriterProvider.get());
    instance.errorReporter = databaseProvider.get();
    instance.databaseName = taskIdProvider.get();
    instance.dbHelper = sessionProvider.get();
    return instance;
  }
}
