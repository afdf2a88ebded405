/*
 * Last step of TaskTotesLoader's remote chain: after the fetched containers are saved, it discards
 * the emitted map and returns the task repository's getTask for the loader's task id, so the chain
 * ends with the task read back.
 */
package app.dropoff.scan;

import java.util.Map;

import app.task.TaskRepository;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reloads the task once its totes have been refreshed
 */

public final class TaskRefetchMapper<T, R> implements Function {
  public final TaskTotesLoader loader;

  public TaskRefetchMapper(TaskTotesLoader taskTotesLoader) {
    loader = taskTotesLoader;
  }

  @Override
  public Object apply(Object o) {
    // The map must be non-null, but its contents are not used.
    Intrinsics.checkNotNullParameter((Map) o, "it");
    TaskTotesLoader loader = this.loader;
    TaskRepository taskRepository = loader.repositories.taskRepository;
    String id = loader.task.getId();
    Intrinsics.checkNotNullExpressionValue(id, "task.id");
    return taskRepository.getTask(id);
  }

}
