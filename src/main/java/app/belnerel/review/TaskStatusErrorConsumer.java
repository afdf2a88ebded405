/*
 * On a failed task status update, shows a network error, re-renders the task list from the
 * presenter's stored trip, and logs the throwable with a fixed message; renderTasks throws if no
 * trip was loaded.
 */
package app.belnerel.review;

import app.util.AppUtilsKt;

public final class TaskStatusErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final TripPresenter this$0;

    public TaskStatusErrorConsumer(TripPresenter tripPresenter) {
        this.this$0 = tripPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        this.this$0.value.showNetworkError();
        TripPresenter.renderTasks(this.this$0);
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.this$0), throwable, "Error on update task status");
    }
}
