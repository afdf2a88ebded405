/*
 * Handles one customer-contact request for a Task on behalf of a DeliveryProgressPresenter, as an
 * RxJava Consumer. When the presenter's driver SMS conversation flag is on, it fetches contact
 * info for the task through the presenter's driverCommunication, hands the success and failure
 * results to two further consumers, and registers the subscription with the presenter. Otherwise
 * it shows the task's contact phone on the presenter's view, if one is attached, and logs a
 * customer communication event with channel LEGACY_CALL and template NONE.
 */
package app.delivery.progress;

import app.analytics.events.ContactChannel;
import app.analytics.events.TemplateType;
import app.analytics.events.TripEventLogger;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ContactCustomerConsumer<T> implements io.reactivex.functions.Consumer {
    public final DeliveryProgressPresenter presenter;

    public ContactCustomerConsumer(DeliveryProgressPresenter deliveryProgressPresenter) {
        this.presenter = deliveryProgressPresenter;
    }

    @Override
    public void accept(Object o) {
        Task task = (Task) o;
        DeliveryProgressPresenter deliveryProgressPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(task, "it");
        if (deliveryProgressPresenter.featureFlags.isDriverSmsConversationEnabled()) {
            // The doOnSubscribe consumer runs as the request starts, and the doAfterTerminate
            // action runs after either success or error, so both outcomes pass through it.
            io.reactivex.disposables.Disposable disposable = AppUtilsKt.applySchedulersSingle(deliveryProgressPresenter.driverCommunication.getContactInfo(task)).doOnSubscribe(new NavigationLoadingConsumer<>(deliveryProgressPresenter)).doAfterTerminate(new NavigationLoadingHideAction(deliveryProgressPresenter)).subscribe(new ContactInfoConsumer<>(deliveryProgressPresenter, task), new SmsFailureConsumer<>(deliveryProgressPresenter, task));
            Intrinsics.checkNotNullExpressionValue(disposable, "driverCommunicationInter…      }\n                )");
            deliveryProgressPresenter.addDisposable(disposable);
            // Returning here keeps the SMS path from also showing the phone number and logging the
            // legacy call.
            return;
        }
        ContactView contactView = deliveryProgressPresenter.view;
        if (contactView != null) {
            contactView.showPhoneNumber(task.getContactPhone());
        }
        TripEventLogger tripEventLogger = deliveryProgressPresenter.tripAnalytics;
        String id = task.getId();
        Intrinsics.checkNotNullExpressionValue(id, "task.id");
        String orderId = task.getOrderId();
        Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
        TripEventLogger.logCustomerCommunicationDefault(tripEventLogger, id, orderId, TemplateType.NONE, ContactChannel.LEGACY_CALL, false, null, 32, null);
    }
}
