/*
 * Builds a new ReturnsReasonDataSource on each get call from a Gson and a Context supplied by
 * providers. After construction it sets errorReporter, databaseName and dbHelper from the error
 * tracker, the String from taskIdProvider and the SpadeDatabaseHelper provider.
 */
package app.database;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.analytics.events.DatabaseErrorTracker;

public final class ReturnReasonDaoFactory implements Provider<Object> {
  public final Provider<Gson> gsonProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DatabaseErrorTracker> databaseProvider;

  public final Provider<String> taskIdProvider;

  public final Provider<SpadeDatabaseHelper> sessionProvider;

  public ReturnReasonDaoFactory(Provider<Gson> gsonProvider, Provider<Context> contextProvider,
      Provider<DatabaseErrorTracker> databaseProvider, Provider<String> taskIdProvider,
      Provider<SpadeDatabaseHelper> sessionProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.taskIdProvider = taskIdProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    ReturnsReasonDataSource instance =
        new ReturnsReasonDataSource(gsonProvider.get(), contextProvider.get());
    instance.errorReporter = databaseProvider.get();
    instance.databaseName = taskIdProvider.get();
    instance.dbHelper = sessionProvider.get();
    return instance;
  }
}
