package app.trip.actions;

import com.miroro.sparkdriver.data.model.Task;

/**
 * Receives a task together with a flag saying whether its returns are enabled.
 */
public interface ReturnTaskListener {
    void onTaskReturnsChanged(Task task, boolean enabled);
}
