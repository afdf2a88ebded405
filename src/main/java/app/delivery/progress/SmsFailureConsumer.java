/*
 * Handles a failed contact-info lookup by falling back to the task's own contact phone. It logs
 * the error under the presenter's tag and asks the view, if one is attached, to show the phone. It
 * then logs a customer-communication event on the LEGACY_CALL channel with template NONE. This
 * matches the empty-SMS path in ContactInfoConsumer, except that the logged reason is the error's
 * localized message.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import app.analytics.events.ContactChannel;
import app.analytics.events.TemplateType;
import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SmsFailureConsumer<T> implements Consumer<Throwable> {
    public final DeliveryProgressPresenter presenter;
    public final Task task;

    public SmsFailureConsumer(DeliveryProgressPresenter deliveryProgressPresenter, Task task) {
        this.presenter = deliveryProgressPresenter;
        this.task = task;
    }

    @Override
    public void accept(Throwable it) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), it, null);
        ContactView contactView = this.presenter.view;
        if (contactView != null) {
            contactView.showPhoneNumber(this.task.getContactPhone());
        }
        TripEventLogger tripEventLogger = this.presenter.tripAnalytics;
        String id = this.task.getId();
        Intrinsics.checkNotNullExpressionValue(id, "task.id");
        String orderId = this.task.getOrderId();
        Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
        TemplateType templateType = TemplateType.NONE;
        ContactChannel contactChannel = ContactChannel.LEGACY_CALL;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // getLocalizedMessage can return null, in which case a null reason is logged.
        tripEventLogger.logCustomerCommunication(id, orderId, templateType, contactChannel, true, it.getLocalizedMessage());
    }
}
