/*
 * Builds a TaskDataSource on each get() call, pulling one instance from each of the four DAO
 * providers and passing them in constructor order. The error tracker, database name and database
 * helper come from their own providers. They are assigned to inherited DatabaseDao fields after
 * construction, so a caller receives the object only once all three are set.
 */
package app.database;

import javax.inject.Provider;

import app.analytics.events.DatabaseErrorTracker;

public final class TaskRepositoryFactory implements Provider<DatabaseDao> {
	public final Provider<OrderItemDao> itemRepositoryProvider;
	public final Provider<CustomerDao> customerRepositoryProvider;
	public final Provider<TaskEventStatusRepository> eventStatusRepositoryProvider;
	public final Provider<ToteDao> extrasRepositoryProvider;
	/**
	 * Assigned to errorReporter, which insertTasks uses to report a failed task insert.
	 */
	public final Provider<DatabaseErrorTracker> errorReporterProvider;
	public final Provider<String> databaseNameProvider;
	public final Provider<SpadeDatabaseHelper> sessionProvider;

	public TaskRepositoryFactory(Provider<OrderItemDao> itemRepositoryProvider,
								 Provider<CustomerDao> customerRepositoryProvider,
								 Provider<TaskEventStatusRepository> eventStatusRepositoryProvider,
								 Provider<ToteDao> extrasRepositoryProvider,
								 Provider<DatabaseErrorTracker> errorReporterProvider,
								 Provider<String> databaseNameProvider,
								 Provider<SpadeDatabaseHelper> sessionProvider) {
		this.itemRepositoryProvider = itemRepositoryProvider;
		this.customerRepositoryProvider = customerRepositoryProvider;
		this.eventStatusRepositoryProvider = eventStatusRepositoryProvider;
		this.extrasRepositoryProvider = extrasRepositoryProvider;
		this.errorReporterProvider = errorReporterProvider;
		this.databaseNameProvider = databaseNameProvider;
		this.sessionProvider = sessionProvider;
	}

	@Override
	public DatabaseDao get() {
		final OrderItemDao itemRepository = itemRepositoryProvider.get();
		final CustomerDao customerRepository = customerRepositoryProvider.get();
		final TaskEventStatusRepository eventStatusRepository = eventStatusRepositoryProvider.get();
		final ToteDao extrasRepository = extrasRepositoryProvider.get();
		DatabaseDao db = new TaskDataSource(itemRepository, customerRepository, eventStatusRepository,
				extrasRepository);
		db.errorReporter = errorReporterProvider.get();
		db.databaseName = databaseNameProvider.get();
		db.dbHelper = sessionProvider.get();
		return db;
	}
}
