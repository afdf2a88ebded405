/*
 * Success handler for the contact info load. When an SMS number came back it shows the full
 * ContactInfo. Otherwise it shows the task's own contact phone and logs a customer communication
 * event noting that the number from the SMS API is empty. With no view attached the display is
 * skipped, but the event is still logged.
 */
package app.delivery.summary.freelancer;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.comms.ContactInfo;
import com.miroro.sparkdriver.features.trips.deliveryDetails.summaryFreelancer.FreelancerDeliveryDetailsSummaryPresenter;

import app.delivery.progress.ContactView;
import app.analytics.events.ContactChannel;
import app.analytics.events.TemplateType;
import app.analytics.events.TripEventLogger;
import app.text.StringCaseKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ContactInfoSuccessConsumer<T> implements Consumer<ContactInfo> {

  public final FreelancerDeliveryDetailsSummaryPresenter presenter;
  public final Task task;

  public ContactInfoSuccessConsumer(FreelancerDeliveryDetailsSummaryPresenter presenter,
      Task task) {
    this.presenter = presenter;
    this.task = task;
  }

  @Override
  public void accept(ContactInfo contactInfo) {
    ContactView contactView;

    // Both null and empty take the fallback; ContactInfoMapper leaves smsNumber empty when the
    // response has no SMS channel, so such a response lands here.
    if (StringCaseKt.isNotNullOrEmpty(contactInfo.getSmsNumber())) {
      contactView = presenter.view;
      if (contactView != null) {
        contactView.showContactInfo(contactInfo);
      }
    } else {
      contactView = presenter.view;
      if (contactView != null) {
        // Shows the task's number, not any PHONE proxy held in contactInfo.
        contactView.showPhoneNumber(task.getContactPhone());
      }
      TripEventLogger tripEventLogger = presenter.tripAnalyticsManager;
      String id = task.getId();
      Intrinsics.checkNotNullExpressionValue(id, "task.id");
      String orderId = task.getOrderId();
      Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
      tripEventLogger.logCustomerCommunication(id, orderId,
          TemplateType.NONE, ContactChannel.LEGACY_CALL, true,
          "phone number is empty from SMS api");
    }
  }
}
