/*
 * A javax.inject Provider that builds a new TaskManager on each get call, pulling a
 * TaskPreferences and a TaskDataSource from their own providers at that moment.
 */
package app.task.trip;

import javax.inject.Provider;

import app.database.TaskDataSource;
import app.prefs.TaskPreferences;

public final class TaskManagerProvider implements Provider {
    public final Provider<TaskDataSource> taskDataSourceProvider;
    public final Provider<TaskPreferences> taskRepositoryProvider;

    public TaskManagerProvider(Provider<TaskPreferences> taskRepositoryProvider, Provider<TaskDataSource> taskDataSourceProvider) {
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.taskDataSourceProvider = taskDataSourceProvider;
    }

    @Override
    public Object get() {
        TaskPreferences taskPreferences = this.taskRepositoryProvider.get();
        TaskDataSource taskDataSource = this.taskDataSourceProvider.get();
        // Argument order matches TaskManager's constructor: preferences first, then data source.
        return new TaskManager(taskPreferences, taskDataSource);
    }
}
