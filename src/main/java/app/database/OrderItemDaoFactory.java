/*
 * Builds a new OrderItemDao on each get call, passing a SubstituteDao and an ItemUpcDao from their
 * providers into the constructor. The error tracker, the String from taskIdProvider and the
 * SpadeDatabaseHelper are then set as errorReporter, databaseName and dbHelper, so the returned
 * dao has all three set before any caller uses it.
 */
package app.database;

import app.analytics.events.DatabaseErrorTracker;

import javax.inject.Provider;

public final class OrderItemDaoFactory implements Provider<Object> {
  public final Provider<SubstituteDao> substituteDaoProvider;

  public final Provider<ItemUpcDao> lineWriterProvider;

  public final Provider<DatabaseErrorTracker> databaseProvider;

  public final Provider<String> taskIdProvider;

  public final Provider<SpadeDatabaseHelper> sessionProvider;

  public OrderItemDaoFactory(Provider<SubstituteDao> substituteDaoProvider,
      Provider<ItemUpcDao> lineWriterProvider, Provider<DatabaseErrorTracker> databaseProvider,
      Provider<String> taskIdProvider, Provider<SpadeDatabaseHelper> sessionProvider) {
    this.substituteDaoProvider = substituteDaoProvider;
    this.lineWriterProvider = lineWriterProvider;
    this.databaseProvider = databaseProvider;
    this.taskIdProvider = taskIdProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    OrderItemDao instance =
        new OrderItemDao(substituteDaoProvider.get(), lineWriterProvider.get());
    instance.errorReporter = databaseProvider.get();
    instance.databaseName = taskIdProvider.get();
    instance.dbHelper = sessionProvider.get();
    return instance;
  }
}
