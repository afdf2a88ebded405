/*
 * Builds a new OfferPriceDao on each get call with its no-argument constructor. It then fills
 * errorReporter, databaseName and dbHelper from the error tracker, the String from taskIdProvider
 * and the SpadeDatabaseHelper provider.
 */
package app.database;

import app.analytics.events.DatabaseErrorTracker;

import javax.inject.Provider;

public final class ItemDaoFactory implements Provider<Object> {
  public final Provider<DatabaseErrorTracker> databaseProvider;

  public final Provider<String> taskIdProvider;

  public final Provider<SpadeDatabaseHelper> sessionProvider;

  public ItemDaoFactory(Provider<DatabaseErrorTracker> databaseProvider,
      Provider<String> taskIdProvider, Provider<SpadeDatabaseHelper> sessionProvider) {
    this.databaseProvider = databaseProvider;
    this.taskIdProvider = taskIdProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    OfferPriceDao instance = new OfferPriceDao();
    // Each provider is queried once per get call, in this order.
    instance.errorReporter = databaseProvider.get();
    instance.databaseName = taskIdProvider.get();
    instance.dbHelper = sessionProvider.get();
    return instance;
  }
}
