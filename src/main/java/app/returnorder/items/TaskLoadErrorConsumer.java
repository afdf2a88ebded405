package app.returnorder.items;

import app.util.AppUtilsKt;
import r1.b.a0.d;

public final class TaskLoadErrorConsumer<T> implements d<Throwable> {
    public static final TaskLoadErrorConsumer INSTANCE = new TaskLoadErrorConsumer();

    public TaskLoadErrorConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
        // A failed task load is only logged; this consumer never notifies the view.
        AppUtilsKt.logError("ReturnOrderItemsPresenter", it, null);
    }
}
