package app.returnitems.presenter;

import app.util.AppUtilsKt;

/**
 * Shared stateless handler that logs rejected-task load failures under the presenter's tag.
 */
public final class RejectedTasksErrorLogger<T> implements r1.b.a0.d {
    public static final RejectedTasksErrorLogger INSTANCE = new RejectedTasksErrorLogger<>();

    @Override // r1.b.a0.d
    public void accept(Object o) {
        AppUtilsKt.logError("ReturnItemsPresenter", (Throwable) o, "Error on load rejected tasks");
    }
}
