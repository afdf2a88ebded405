/*
 * Receives a loaded ContactInfo for a task and chooses what the presenter's view shows: the full
 * contact info when its SMS number is present, otherwise the task's own contact phone.
 */
package app.returnorder.items;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.comms.ContactInfo;
import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter;

import app.delivery.progress.ContactView;
import app.text.StringCaseKt;
import io.reactivex.functions.Consumer;

// Shows the contact info when it has an SMS number, otherwise falls back to the task's phone number.
public final class ContactInfoConsumer<T> implements Consumer<ContactInfo> {
    public final ReturnOrderItemsPresenter presenter;
    public final Task task;

    public ContactInfoConsumer(ReturnOrderItemsPresenter presenter, Task task) {
        this.presenter = presenter;
        this.task = task;
    }

    @Override
    public final void accept(ContactInfo it) {
        // A null or empty SMS number sends control to the phone-number branch below; when no view
        // is attached, neither branch shows anything.
        if (StringCaseKt.isNotNullOrEmpty(it.getSmsNumber())) {
            ContactView view = this.presenter.view;
            if (view != null) {
                view.showContactInfo(it);
                return;
            }
            return;
        }
        ContactView view2 = this.presenter.view;
        if (view2 != null) {
            view2.showPhoneNumber(this.task.getContactPhone());
        }
    }
}
