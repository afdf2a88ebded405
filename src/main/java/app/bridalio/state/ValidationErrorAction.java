/*
 * Shows a validation error on screen once BridaLioStateObserver finds it unhandled: the failing
 * date field gets a red tint and failure icon, and the activity's snackbar displays a matching
 * message. AlcoholOtherError marks the expiry field with the invalid-document text;
 * AlcoholCustomerError marks the birth field with the underage text.
 */
package app.bridalio.state;

import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity;

public final class ValidationErrorAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BridaLioError error;

    public final BridaLioStateObserver observer;

    public ValidationErrorAction(BridaLioError bridaLioError,
                          BridaLioStateObserver bridaLioStateObserver) {
        super(0);
        this.error = bridaLioError;
        this.observer = bridaLioStateObserver;
    }

    @Override
    public Object invoke() {
        Integer resId;
        BridaLioActivity activity = this.observer.activity;
        BridaLioError error = this.error;
        if (error instanceof AlcoholOtherError) {
            EditText editText = (EditText) activity._$_findCachedViewById(
                    R.id.expiryDateEditText);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "expiryDateEditText");
            activity.applyTintAndEndDrawable(
                    editText,
                    R.color.sw_red,
                    R.drawable.ic_failed
            );
            resId = R.string.alcohol_alert_invalid_document;
        } else if (error instanceof AlcoholCustomerError) {
            EditText editText2 = (EditText) activity._$_findCachedViewById(
                    R.id.birthDateEditText);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText2, "birthDateEditText");
            activity.applyTintAndEndDrawable(
                    editText2,
                    R.color.sw_red,
                    R.drawable.ic_failed
            );
            resId = R.string.alcohol_alert_customer_underage;
        } else {
            // Any other error type changes nothing on screen, since a null resource id skips the
            // snackbar.
            resId = null;
        }
        if (resId != null) {
            int intValue = resId.intValue();
            // snackbar is a lateinit property of the activity and must be created before the first
            // error is shown, otherwise the check throws.
            Snackbar snackbar = activity.snackbar;
            if (snackbar == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("snackbar");
                throw null;
            }
            // The one snackbar is reused, so a new error replaces the text of a message still on
            // screen.
            snackbar.setText(activity.getString(intValue));
            snackbar.show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
