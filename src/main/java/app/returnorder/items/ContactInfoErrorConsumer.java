/*
 * Handles a failed contact-info load by showing the task's own contact phone, the same fallback
 * ContactInfoConsumer uses when the SMS number is missing.
 */
package app.returnorder.items;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter;

import app.delivery.progress.ContactView;
import io.reactivex.functions.Consumer;

public final class ContactInfoErrorConsumer<T> implements Consumer<Throwable> {
    public final ReturnOrderItemsPresenter presenter;
    public final Task task;

    public ContactInfoErrorConsumer(ReturnOrderItemsPresenter presenter, Task task) {
        this.presenter = presenter;
        this.task = task;
    }

    @Override
    public final void accept(Throwable it) {
        // The error itself is dropped, and with no view attached nothing happens.
        ContactView view = this.presenter.view;
        if (view != null) {
            view.showPhoneNumber(this.task.getContactPhone());
        }
    }
}
