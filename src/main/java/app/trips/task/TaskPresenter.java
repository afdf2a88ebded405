/*
 * Holds the TaskRepository for task screens, with TaskView as its view type, and defines the log
 * tag that ErrorConsumer uses.
 */
package app.trips.task;

import app.task.TaskRepository;
import app.util2.DisposableHolder;
import org.jetbrains.annotations.NotNull;

public class TaskPresenter extends DisposableHolder<TaskView> {

  public static final String TAG;

  public TaskRepository taskRepository;

  public TaskPresenter(@NotNull TaskRepository taskRepository) {
    this.taskRepository = taskRepository;
  }

  static {
    TAG = "c";
  }
}
