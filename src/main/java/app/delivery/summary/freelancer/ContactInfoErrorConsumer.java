/*
 * Error handler for the contact info load on the freelancer delivery summary. It logs the failure,
 * falls back to showing the task's plain contact phone, and records a customer communication
 * analytics event carrying the error's localized message. It reads the presenter's view and
 * analytics logger each time it runs. When no view is attached the display step is skipped, but
 * the event is still logged.
 */
package app.delivery.summary.freelancer;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryDetails.summaryFreelancer.FreelancerDeliveryDetailsSummaryPresenter;

import app.delivery.progress.ContactView;
import app.analytics.events.ContactChannel;
import app.analytics.events.TemplateType;
import app.analytics.events.TripEventLogger;
import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ContactInfoErrorConsumer<T> implements Consumer<Throwable> {

  public final FreelancerDeliveryDetailsSummaryPresenter presenter;
  public final Task task;

  public ContactInfoErrorConsumer(FreelancerDeliveryDetailsSummaryPresenter presenter, Task task) {
    this.presenter = presenter;
    this.task = task;
  }

  @Override
  public void accept(Throwable throwable) {
    AppUtilsKt.logError("FreelancerDeliveryDetailsSummaryPresenter", throwable, null);

    ContactView view = presenter.view;
    if (view != null) {
      view.showPhoneNumber(task.getContactPhone());
    }

    TripEventLogger tripEventLogger = presenter.tripAnalyticsManager;
    String id = task.getId();
    Intrinsics.checkNotNullExpressionValue(id, "task.id");
    String orderId = task.getOrderId();
    Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
    TemplateType templateType = TemplateType.NONE;
    ContactChannel contactChannel = ContactChannel.LEGACY_CALL;
    Intrinsics.checkNotNullExpressionValue(throwable, "it");
    // The same task, channel and template values as the success consumer's fallback, but here the
    // message comes from the throwable, which may be null.
    tripEventLogger
        .logCustomerCommunication(id, orderId,
            templateType, contactChannel, true, throwable.getLocalizedMessage());

  }
}
