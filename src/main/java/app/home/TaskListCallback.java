/*
 * Single-method callback interface whose implementers receive onTasksEmpty without arguments.
 */
package app.home;

public interface TaskListCallback {
    void onTasksEmpty();
}
