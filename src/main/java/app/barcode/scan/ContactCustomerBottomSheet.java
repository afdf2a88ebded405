/*
 * Shows a bottom sheet for contacting a delivery customer by templated SMS, free SMS or phone
 * call. onAttach fetches the TripEventLogger before the view exists. onContentViewCreated then
 * reads a ContactInfo from the fragment arguments, fills both SMS templates with tenant-specific
 * or generic text, and wires a ContactAction with ids 0 to 3 to the four controls. Views are
 * looked up through a per-id cache, which onDestroyView clears. The contact fields are null until
 * the arguments are read; the accessor methods and ContactAction turn a null into
 * UninitializedPropertyAccessException.
 */
package app.barcode.scan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.comms.ContactInfo;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.IconButton;
import com.miroro.sparkdriver.ui.view.SmsTemplateView;

import java.util.HashMap;

import app.analytics.events.TripEventLogger;
import app.di2.AppComponent;
import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ContactCustomerBottomSheet extends BaseBottomSheetDialogFragment {
    /**
     * Maps view ids to views found under getView(). It is filled lazily by _$_findCachedViewById
     * and emptied in onDestroyView, so a recreated view is searched afresh.
     */
    public HashMap _$_findViewCache;
    /**
     * The five contact fields stay null when the arguments carry no ContactInfo. The view is still
     * built in that case, and only the actions fail.
     */
    public String maskedPhoneNumber;
    public String maskedSmsNumber;
    public String orderId;
    public String taskId;
    /**
     * A null tenant name selects the generic template texts.
     */
    public String tenantName;
    /**
     * Set in onAttach from the application's AppComponent.
     */
    public TripEventLogger tripAnalyticsManager;
    public final int layoutResId;
    public final String uniqueTag;

    public ContactCustomerBottomSheet() {
        // Mask 3 sets both default bits, so the 0 and null passed here are ignored. The sheet uses
        // R.layout.contact_customer_bottom_sheet and the tag "ContactCustomerBottomSheet".
        this(0, null, 3);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        // The cache map is created on first use.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A miss, or a previously stored null, falls through to findViewById again, so an id
        // absent from the layout is searched on every call.
        if (view == null) {
            View rootView = getView();
            // Before the view is created, or after it is destroyed, there is nothing to search,
            // and null is returned without touching the cache.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public int getLayoutResId() {
        return this.layoutResId;
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public String getTitle() {
        // The title is the unique tag, which is "ContactCustomerBottomSheet" unless another was
        // passed.
        return this.uniqueTag;
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The ContactInfo is expected under "contactInfo", the key ContactInfoBundleWriter writes.
        // If the arguments or the entry are missing, the fields stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            ContactInfo contactInfo = (ContactInfo) arguments.getParcelable("contactInfo");
            if (contactInfo != null) {
                this.maskedSmsNumber = contactInfo.getSmsNumber();
                this.maskedPhoneNumber = contactInfo.getPhoneNumber();
                this.orderId = contactInfo.getOrderId();
                this.taskId = contactInfo.getTaskId();
                this.tenantName = contactInfo.getTenantName();
            }
        }
        // With a tenant name, both templates use the tenant_ string resources formatted with that
        // name; without one, they use delivery_here and delayed_message.
        String str = this.tenantName;
        if (str != null) {
            // template1 gets the delivery_here text and template2 the delayed text. ContactAction
            // ids 0 and 1 read them back from these same views when sending.
            SmsTemplateView smsTemplateView = (SmsTemplateView) _$_findCachedViewById(R.id.template1);
            Intrinsics.checkNotNullExpressionValue(smsTemplateView, "template1");
            TextView textView = (TextView) smsTemplateView._$_findCachedViewById(R.id.smsTemplate);
            Intrinsics.checkNotNullExpressionValue(textView, "template1.smsTemplate");
            textView.setText(getString(R.string.tenant_delivery_here, str));
            SmsTemplateView smsTemplateView2 = (SmsTemplateView) _$_findCachedViewById(R.id.template2);
            Intrinsics.checkNotNullExpressionValue(smsTemplateView2, "template2");
            TextView textView2 = (TextView) smsTemplateView2._$_findCachedViewById(R.id.smsTemplate);
            Intrinsics.checkNotNullExpressionValue(textView2, "template2.smsTemplate");
            textView2.setText(getString(R.string.tenant_delayed_message, str));
        } else {
            SmsTemplateView smsTemplateView3 = (SmsTemplateView) _$_findCachedViewById(R.id.template1);
            Intrinsics.checkNotNullExpressionValue(smsTemplateView3, "template1");
            TextView textView3 = (TextView) smsTemplateView3._$_findCachedViewById(R.id.smsTemplate);
            Intrinsics.checkNotNullExpressionValue(textView3, "template1.smsTemplate");
            textView3.setText(getString(R.string.delivery_here));
            SmsTemplateView smsTemplateView4 = (SmsTemplateView) _$_findCachedViewById(R.id.template2);
            Intrinsics.checkNotNullExpressionValue(smsTemplateView4, "template2");
            TextView textView4 = (TextView) smsTemplateView4._$_findCachedViewById(R.id.smsTemplate);
            Intrinsics.checkNotNullExpressionValue(textView4, "template2.smsTemplate");
            textView4.setText(getString(R.string.delayed_message));
        }
        ((SmsTemplateView) _$_findCachedViewById(R.id.template1)).setSendListener(new ContactCustomerBottomSheet$ContactAction(0, this));
        ((SmsTemplateView) _$_findCachedViewById(R.id.template2)).setSendListener(new ContactCustomerBottomSheet$ContactAction(1, this));
        // template1 and template2 have just received send listeners for ids 0 and 1. The SMS and
        // call buttons get ids 2 and 3 through setClickListenerWithDebounce.
        IconButton iconButton = (IconButton) _$_findCachedViewById(R.id.msgButton);
        Intrinsics.checkNotNullExpressionValue(iconButton, "msgButton");
        app.util.AppUtilsKt.setClickListenerWithDebounce(iconButton, new ContactCustomerBottomSheet$ContactAction(2, this));
        IconButton iconButton2 = (IconButton) _$_findCachedViewById(R.id.callButton);
        Intrinsics.checkNotNullExpressionValue(iconButton2, "callButton");
        app.util.AppUtilsKt.setClickListenerWithDebounce(iconButton2, new ContactCustomerBottomSheet$ContactAction(3, this));
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onAttach has set the logger.
     */
    public final TripEventLogger getTripAnalyticsManager() {
        TripEventLogger tripEventLogger = this.tripAnalyticsManager;
        if (tripEventLogger != null) {
            return tripEventLogger;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripAnalyticsManager");
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        // Fetched from the application component's provider before super.onAttach runs, so the
        // logger is set before the view is built.
        this.tripAnalyticsManager = ((AppComponent) application.appComponent).tripEventLoggerProvider.get();
        super.onAttach(context);
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops the cached references to destroyed views, so
        // the next lookup searches the new view.
        _$_clearFindViewByIdCache();
    }

    public ContactCustomerBottomSheet(int layout, String tag, int defaultsMask) {
        super(true);
        // Bit 1 of defaultsMask replaces layout with the default layout, and bit 2 replaces tag
        // with the default tag. For example, mask 1 keeps the given tag but uses
        // R.layout.contact_customer_bottom_sheet.
        int layoutRes = (defaultsMask & 1) != 0 ? R.layout.contact_customer_bottom_sheet : layout;
        String tagValue = (defaultsMask & 2) != 0 ? "ContactCustomerBottomSheet" : tag;
        // The check runs after the default is applied, so a null tag passes only when bit 2 is
        // set.
        Intrinsics.checkNotNullParameter(tagValue, "uniqueTag");
        this.layoutResId = layoutRes;
        this.uniqueTag = tagValue;
    }

    /**
     * These null-checked getters serve ContactAction. Each throws
     * UninitializedPropertyAccessException naming its field when that field was never set.
     */
    public static final String access$getMaskedSmsNumber$p(ContactCustomerBottomSheet sheet) {
        String str = sheet.maskedSmsNumber;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("maskedSmsNumber");
            throw null;
        }
        return str;
    }

    public static final String access$getOrderId$p(ContactCustomerBottomSheet sheet) {
        String str = sheet.orderId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderId");
            throw null;
        }
        return str;
    }

    public static final String access$getTaskId$p(ContactCustomerBottomSheet sheet) {
        String str = sheet.taskId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskId");
            throw null;
        }
        return str;
    }
}
