/*
 * Builds a TaskRepository on demand from three injected providers. Each call to get() asks each
 * provider for a dependency and constructs a new repository; this class does no caching. Whether
 * the dependencies are shared therefore depends on the supplied providers. Passing a null from any
 * provider makes the TaskRepository constructor reject it.
 */
package app.task;

import javax.inject.Provider;

import app.database.ReturnsDataSource;
import app.trip.taskstatus.TaskStatusUpdater;
import app.task.trip.TaskManager;

public final class TaskRepositoryProvider implements Provider {
    public final Provider<TaskStatusUpdater> remoteTaskDataProvider;
    public final Provider<TaskManager> localTaskDataProvider;
    public final Provider<ReturnsDataSource> returnsDataSourceProvider;

    public TaskRepositoryProvider(Provider<TaskStatusUpdater> provider,
                                  Provider<TaskManager> provider2, Provider<ReturnsDataSource> provider3) {
        this.remoteTaskDataProvider = provider;
        this.localTaskDataProvider = provider2;
        this.returnsDataSourceProvider = provider3;
    }

    @Override
    public Object get() {
        TaskStatusUpdater remoteTaskData = remoteTaskDataProvider.get();
        TaskManager localTaskData = localTaskDataProvider.get();
        ReturnsDataSource returnsDataSource = returnsDataSourceProvider.get();
        // A new repository is returned on every call, so its current-task query is also built
        // again on every call.
        return new TaskRepository(remoteTaskData, localTaskData, returnsDataSource);
    }
}
