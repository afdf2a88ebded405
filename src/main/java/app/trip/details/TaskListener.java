package app.trip.details;

import com.miroro.sparkdriver.data.model.Task;

/**
 * Callbacks fired as a task starts and as it finishes, each given that task.
 */
public interface TaskListener {
    void onTaskStarted(Task task);
    void onTaskFinished(Task task);
}
