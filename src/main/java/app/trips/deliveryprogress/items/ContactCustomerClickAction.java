package app.trips.deliveryprogress.items;

import com.miroro.sparkdriver.data.model.Task;

import kotlin.jvm.internal.Lambda;

/**
 * Sends the Task of the row it was bound to on every click.
 */
public final class ContactCustomerClickAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Task task;
    public final io.reactivex.subjects.Subject observer;

    public ContactCustomerClickAction(Task task, io.reactivex.subjects.Subject observer) {
        super(0);
        this.task = task;
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        this.observer.onNext(this.task);
        return kotlin.Unit.INSTANCE;
    }
}
