/*
 * Logs a failed task load under the ReturnOrderItemsPresenter tag; it shows nothing to the view,
 * and its shared INSTANCE holds no state.
 */
package app.returnorder.items;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class TaskLoadErrorConsumer<T> implements Consumer<Throwable> {
    public static final TaskLoadErrorConsumer INSTANCE = new TaskLoadErrorConsumer();

    public TaskLoadErrorConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
        AppUtilsKt.logError("ReturnOrderItemsPresenter", it, null);
    }
}
