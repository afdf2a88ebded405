package app.barcode.scan;

import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.SmsTemplateView;

import app.analytics.events.ContactChannel;
import app.analytics.events.TemplateType;
import app.analytics.events.TripEventLogger;
import app.delivery.util.FragmentExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Actions of the contact sheet: 0 and 1 send the two SMS templates, 2 opens an empty SMS, 3 calls the customer.
public final class ContactCustomerBottomSheet$ContactAction extends Lambda implements Function0 {
    public final int actionId;
    public final Object sheet;

    /**
     * Every branch sends or dials first, then logs with the task and order ids, then dismisses. So
     * a missing id throws after the SMS or call has started, and the sheet stays open.
     */
    @Override
    public final Object invoke() {
        ContactChannel channel = ContactChannel.SMS;
        int i = actionId;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // An action id outside 0 to 3 throws a NullPointerException.
                        throw null;
                    }
                    ContactCustomerBottomSheet bottomSheet = (ContactCustomerBottomSheet) sheet;
                    String maskedPhoneNumber = bottomSheet.maskedPhoneNumber;
                    if (maskedPhoneNumber == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("maskedPhoneNumber");
                        throw null;
                    }
                    // The call branch reads the fields directly and logs ContactChannel.CALL with
                    // TemplateType.NONE. All other branches log the SMS channel.
                    FragmentExtensionsKt.makeCall(bottomSheet, maskedPhoneNumber);
                    TripEventLogger tripAnalyticsManager = bottomSheet.tripAnalyticsManager;
                    if (tripAnalyticsManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tripAnalyticsManager");
                        throw null;
                    }
                    String taskId = bottomSheet.taskId;
                    if (taskId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskId");
                        throw null;
                    }
                    String orderId = bottomSheet.orderId;
                    if (orderId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orderId");
                        throw null;
                    }
                    TripEventLogger.logCustomerCommunicationDefault(tripAnalyticsManager, taskId, orderId, TemplateType.NONE, ContactChannel.CALL, true, null, 32, null);
                    ((ContactCustomerBottomSheet) sheet).dismiss();
                    return Unit.INSTANCE;
                }
                ContactCustomerBottomSheet bottomSheet = (ContactCustomerBottomSheet) sheet;
                // The free SMS has an empty body and is logged as TemplateType.CUSTOM.
                FragmentExtensionsKt.sendSms(bottomSheet, bottomSheet.maskedSmsNumber, "");
                TripEventLogger.logCustomerCommunicationDefault(((ContactCustomerBottomSheet) sheet).getTripAnalyticsManager(), ((ContactCustomerBottomSheet) sheet).taskId, ((ContactCustomerBottomSheet) sheet).orderId, TemplateType.CUSTOM, channel, true, null, 32, null);
                ((ContactCustomerBottomSheet) sheet).dismiss();
                return Unit.INSTANCE;
            }
            ContactCustomerBottomSheet bottomSheet = (ContactCustomerBottomSheet) sheet;
            String smsNumber = bottomSheet.maskedSmsNumber;
            // The body is read back from the displayed template, so it matches what
            // onContentViewCreated set, tenant name included.
            SmsTemplateView templateView = (SmsTemplateView) ((ContactCustomerBottomSheet) sheet)._$_findCachedViewById(R.id.template2);
            Intrinsics.checkNotNullExpressionValue(templateView, "template2");
            TextView templateText = (TextView) templateView._$_findCachedViewById(R.id.smsTemplate);
            Intrinsics.checkNotNullExpressionValue(templateText, "template2.smsTemplate");
            FragmentExtensionsKt.sendSms(bottomSheet, smsNumber, templateText.getText().toString());
            TripEventLogger.logCustomerCommunicationDefault(((ContactCustomerBottomSheet) sheet).getTripAnalyticsManager(), ((ContactCustomerBottomSheet) sheet).taskId, ((ContactCustomerBottomSheet) sheet).orderId, TemplateType.TEMPLATE_2, channel, true, null, 32, null);
            ((ContactCustomerBottomSheet) sheet).dismiss();
            return Unit.INSTANCE;
        }
        ContactCustomerBottomSheet bottomSheet = (ContactCustomerBottomSheet) sheet;
        String smsNumber = bottomSheet.maskedSmsNumber;
        SmsTemplateView templateView = (SmsTemplateView) ((ContactCustomerBottomSheet) sheet)._$_findCachedViewById(R.id.template1);
        Intrinsics.checkNotNullExpressionValue(templateView, "template1");
        TextView templateText = (TextView) templateView._$_findCachedViewById(R.id.smsTemplate);
        Intrinsics.checkNotNullExpressionValue(templateText, "template1.smsTemplate");
        FragmentExtensionsKt.sendSms(bottomSheet, smsNumber, templateText.getText().toString());
        TripEventLogger.logCustomerCommunicationDefault(((ContactCustomerBottomSheet) sheet).getTripAnalyticsManager(), ((ContactCustomerBottomSheet) sheet).taskId, ((ContactCustomerBottomSheet) sheet).orderId, TemplateType.TEMPLATE_1, channel, true, null, 32, null);
        ((ContactCustomerBottomSheet) sheet).dismiss();
        return Unit.INSTANCE;
    }

    public ContactCustomerBottomSheet$ContactAction(int actionId, Object sheet) {
        super(0);
        this.actionId = actionId;
        this.sheet = sheet;
    }
}
