/*
 * Success consumer for a contact-information request. When the result carries an SMS number, the
 * contact info goes to the view and nothing is logged. Otherwise it falls back to the task's
 * contact phone and logs a customer-communication event with no template, the legacy call channel,
 * a true flag and a fixed message. That is the same shape HandleContactError logs, but with the
 * error text as the message.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.comms.ContactInfo;
import com.miroro.sparkdriver.features.trips.deliveryDetails.orders.DeliveryDetailsOrderDetailsPresenter;

import app.analytics.events.ContactChannel;
import app.analytics.events.TemplateType;
import app.analytics.events.TripEventLogger;
import app.text.StringCaseKt;

public final class HandleContactInfo<T> implements io.reactivex.functions.Consumer {
    public final DeliveryDetailsOrderDetailsPresenter presenter;
    public final Task task;

    public HandleContactInfo(DeliveryDetailsOrderDetailsPresenter deliveryDetailsOrderDetailsPresenter, Task task) {
        this.presenter = deliveryDetailsOrderDetailsPresenter;
        this.task = task;
    }

    @Override
    public void accept(Object o) {
        ContactInfo contactInfo2 = (ContactInfo) o;
        // isNotNullOrEmpty treats a missing and an empty SMS number alike, so either one leads to
        // the phone fallback.
        if (StringCaseKt.isNotNullOrEmpty(contactInfo2.getSmsNumber())) {
            DeliveryOrderDetailsView deliveryOrderDetailsView = this.presenter.view;
            if (deliveryOrderDetailsView != null) {
                deliveryOrderDetailsView.showContactInfo(contactInfo2);
                // Both branches return, so no event is logged when an SMS number exists, even with
                // no view attached.
                return;
            }
            return;
        }
        DeliveryOrderDetailsView deliveryOrderDetailsView2 = this.presenter.view;
        if (deliveryOrderDetailsView2 != null) {
            deliveryOrderDetailsView2.showPhoneNumber(this.task.getContactPhone());
        }
        TripEventLogger tripEventLogger = this.presenter.tripAnalyticsManager;
        String id = this.task.getId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id, "task.id");
        String orderId = this.task.getOrderId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
        // The channel, template and flag match the error path, so the two fallbacks differ only in
        // their message.
        tripEventLogger.logCustomerCommunication(id, orderId, TemplateType.NONE, ContactChannel.LEGACY_CALL, true, "phone number is empty from SMS api");
    }
}
