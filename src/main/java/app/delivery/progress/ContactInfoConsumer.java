/*
 * Shows contact details for a task once contact info arrives. If the info has no SMS number, the
 * view gets the task's own contact phone instead, and a customer-communication event is logged
 * with template NONE on the LEGACY_CALL channel. Otherwise the whole ContactInfo goes to the view.
 * A missing view is skipped in either path.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.comms.ContactInfo;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import app.analytics.events.ContactChannel;
import app.analytics.events.TemplateType;
import app.analytics.events.TripEventLogger;
import app.text.StringCaseKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ContactInfoConsumer<T> implements Consumer<ContactInfo> {
    public final DeliveryProgressPresenter presenter;
    public final Task task;

    public ContactInfoConsumer(DeliveryProgressPresenter deliveryProgressPresenter, Task task) {
        this.presenter = deliveryProgressPresenter;
        this.task = task;
    }

    @Override
    public void accept(ContactInfo contactInfo) {
        if (!StringCaseKt.isNotNullOrEmpty(contactInfo.getSmsNumber())) {
            ContactView contactView = this.presenter.view;
            if (contactView != null) {
                contactView.showPhoneNumber(this.task.getContactPhone());
            }
            TripEventLogger tripEventLogger = this.presenter.tripAnalytics;
            String id = this.task.getId();
            Intrinsics.checkNotNullExpressionValue(id, "task.id");
            String orderId = this.task.getOrderId();
            Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
            // The event is logged even when no view is attached, and the early return keeps
            // showContactInfo from being reached.
            tripEventLogger.logCustomerCommunication(id, orderId, TemplateType.NONE, ContactChannel.LEGACY_CALL, true, "phone number is empty from SMS api");
            return;
        }
        ContactView contactView2 = this.presenter.view;
        if (contactView2 != null) {
            contactView2.showContactInfo(contactInfo);
        }
    }
}
