/*
 * Error consumer for a contact-information request. On failure it shows the task's contact phone
 * on the view, if a view is attached. It then logs a customer-communication event to the
 * presenter's trip analytics with no template, the legacy call channel, a true flag and the
 * error's localized message. HandleContactInfo logs the same event shape when the lookup yields no
 * SMS number.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryDetails.orders.DeliveryDetailsOrderDetailsPresenter;

import app.analytics.events.ContactChannel;
import app.analytics.events.TemplateType;
import app.analytics.events.TripEventLogger;

public final class HandleContactError<T> implements io.reactivex.functions.Consumer {
    public final DeliveryDetailsOrderDetailsPresenter presenter;
    public final Task task;

    public HandleContactError(DeliveryDetailsOrderDetailsPresenter deliveryDetailsOrderDetailsPresenter, Task task) {
        this.presenter = deliveryDetailsOrderDetailsPresenter;
        this.task = task;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        DeliveryOrderDetailsView deliveryOrderDetailsView = this.presenter.view;
        // The view may be detached (null); the analytics event is still logged.
        if (deliveryOrderDetailsView != null) {
            deliveryOrderDetailsView.showPhoneNumber(this.task.getContactPhone());
        }
        TripEventLogger tripEventLogger = this.presenter.tripAnalyticsManager;
        String id = this.task.getId();
        // A missing task id or order id throws here, before anything is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id, "task.id");
        String orderId = this.task.getOrderId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
        TemplateType templateType = TemplateType.NONE;
        ContactChannel contactChannel = ContactChannel.LEGACY_CALL;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripEventLogger.logCustomerCommunication(id, orderId, templateType, contactChannel, true, throwable.getLocalizedMessage());
    }
}
