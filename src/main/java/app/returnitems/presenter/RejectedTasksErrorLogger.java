package app.returnitems.presenter;

import app.util.AppUtilsKt;

/**
 * Shared stateless handler that logs rejected-task load failures under the presenter's tag.
 */
public final class RejectedTasksErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final RejectedTasksErrorLogger INSTANCE = new RejectedTasksErrorLogger<>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object o) {
        AppUtilsKt.logError("ReturnItemsPresenter", (Throwable) o, "Error on load rejected tasks");
    }
}
