/*
 * Turns the comms service's channel list into a ContactInfo for the task, taking the proxy
 * contacts of its SMS and PHONE channels.
 */
package app.delivery.summary.freelancer;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.comms.ChannelType;
import com.miroro.sparkdriver.data.model.comms.Channels;
import com.miroro.sparkdriver.data.model.comms.CommsContactInfo;
import com.miroro.sparkdriver.data.model.comms.ContactInfo;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ContactInfoMapper<T, R> implements Function<CommsContactInfo, ContactInfo> {

  public final Task task;

  public ContactInfoMapper(Task task) {
    this.task = task;
  }

  @Override
  public final ContactInfo apply(CommsContactInfo commsContactInfo) {
    String smsNumber;
    String phoneNo;
    Intrinsics.checkNotNullParameter(commsContactInfo, "commsContactInfo");
    // SMS starts empty and phone starts as the task's own contact phone. When several channels
    // share a type the last one wins, so two SMS channels leave the second one's proxy.
    smsNumber = "";
    phoneNo = task.getContactPhone();
    for (Channels channel: commsContactInfo.getChannels()) {
      if (channel.getChannelType() == ChannelType.SMS) {
        smsNumber = channel.getProxyContact();
      }
      if (channel.getChannelType() == ChannelType.PHONE) {
        phoneNo = channel.getProxyContact();
      }
    }
    // Throws if the phone is null, either from a PHONE channel's proxy or from a task without a
    // phone and no PHONE channel.
    Intrinsics.checkNotNullExpressionValue(phoneNo, "phoneNo");
    String id = task.getId();
    Intrinsics.checkNotNullExpressionValue(id, "task.id");
    String orderId = task.getOrderId();
    Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
    // The last argument stays null here; it is the slot TripLocationMerger later fills with the
    // tenant name.
    return new ContactInfo(phoneNo, smsNumber, id, orderId, null);
  }
}
