/*
 * Logs at info level, under the ReturnItemsPresenter tag, that a task's status became returned and
 * its delivery status rejected, building the message around the task id.
 */
package app.returnitems.presenter;

import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.data.model.Task;

public final class TaskUpdateLogger<T> implements io.reactivex.functions.Consumer {
    public static final TaskUpdateLogger INSTANCE = new TaskUpdateLogger<>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object o) {
        // The cast requires a Task; any other argument throws ClassCastException.
        Task task = (Task) o;
        // For a task id of 42 the message starts "Task: 42 has been update its status", followed
        // by the fixed rest of the sentence.
        StringBuilder createBuilderFrom = Helpers.createBuilderFrom("Task: ");
        createBuilderFrom.append(task.getId());
        createBuilderFrom.append(" has been update its status to returned and delivery status to rejected");
        AppUtilsKt.logInfo("ReturnItemsPresenter", createBuilderFrom.toString());
    }
}
