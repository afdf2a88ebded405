/*
 * Renders each new BridaLioViewState onto BridaLioActivity in a fixed order: the scanner camera,
 * the date fields and read-mode menu items, the two date pickers, the signature button, the
 * rejection reason dialog, the date texts and success marks, a pending error, and finally closing
 * the activity once the state reaches the next step. Every pass reapplies the whole state rather
 * than a difference, so the reason dialog and the error are guarded against being shown twice by a
 * repeated state. The activity's documentReaderFragment, birthDayDatePicker and
 * expiryDayDatePicker must be set before the first state arrives, or the checks below throw.
 */
package app.bridalio.state;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import app.returns.selectreason.SelectReasonDialogFragment;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.documentReader.DocumentReaderFragment;
import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Generic only to fit Observer; onChanged casts every value to BridaLioViewState, so it must
 * observe a LiveData of that type or the cast throws ClassCastException.
 */
public final class BridaLioStateObserver<T> implements Observer<T> {
    public final BridaLioActivity activity;

    public BridaLioStateObserver(BridaLioActivity bridaLioActivity) {
        this.activity = bridaLioActivity;
    }

    @Override
    public final void onChanged(T bridaLioViewState) {
        BridaLioViewState it = (BridaLioViewState) bridaLioViewState;
        BridaLioActivity activity = this.activity;
        boolean isCaptureEnabled = it.isScanEnabled;
        boolean isAutomaticMode = it.isAutomaticRead;
        // Dates that must all be valid before the automatic reader may stop; the loop below is
        // bounded by the literal 2, so adding a date here also means raising that bound.
        boolean[] validations = {it.isBirthDayOk, it.isExpiryDayOk};
        boolean stopCamera;
        // stopCamera is true unless scanning is enabled in automatic mode with a date still
        // invalid. Example: automatic mode with birth ok and expiry not ok gives allValid false,
        // so scanning stays on; once both are ok it is disabled.
        if (isCaptureEnabled && isAutomaticMode) {
            // the automatic reader keeps running until every date is valid
            boolean allValid;
            int index = 0;
            while (true) {
                if (index >= 2) {
                    allValid = true;
                    break;
                }
                if (!validations[index]) {
                    allValid = false;
                    break;
                }
                index++;
            }
            stopCamera = allValid;
        } else {
            stopCamera = true;
        }
        if (stopCamera) {
            // throwUninitializedPropertyAccessException always throws; the throw null after it is
            // never reached and only satisfies flow analysis.
            DocumentReaderFragment documentReaderFragment = activity.documentReaderFragment;
            if (documentReaderFragment == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("documentReaderFragment");
                throw null;
            }
            documentReaderFragment.disableScanning();
        } else if (isCaptureEnabled) {
            DocumentReaderFragment documentReaderFragment = activity.documentReaderFragment;
            if (documentReaderFragment == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("documentReaderFragment");
                throw null;
            }
            documentReaderFragment.enableScanning();
        }

        boolean isScanAvailable = it.isScanEnabled;
        boolean isAutomaticRead = it.isAutomaticRead;
        // Automatic read: the date fields are read-only because the scanner fills them, the menu
        // offers going back to manual read, and the camera preview is visible. The menu may still
        // be null before it is created, so its items are only toggled when it exists.
        if (isScanAvailable && isAutomaticRead) {
            EditText birthDateEditText = (EditText) activity._$_findCachedViewById(R.id.birthDateEditText);
            app.util.AppUtilsKt.disable(birthDateEditText);
            EditText expiryDateEditText = (EditText) activity._$_findCachedViewById(R.id.expiryDateEditText);
            app.util.AppUtilsKt.disable(expiryDateEditText);
            Menu menu = activity.menu;
            if (menu != null) {
                MenuItem automaticItem = menu.findItem(R.id.action_automatic_read);
                if (automaticItem != null) {
                    automaticItem.setVisible(false);
                }
                MenuItem manualItem = menu.findItem(R.id.action_manual_read);
                if (manualItem != null) {
                    manualItem.setVisible(true);
                }
            }
            FragmentContainerView preview = (FragmentContainerView) activity._$_findCachedViewById(
                    R.id.documentReaderPreview);
            app.util.AppUtilsKt.setVisible(preview);
        } else if (isScanAvailable) {
            EditText birthDateEditText = (EditText) activity._$_findCachedViewById(R.id.birthDateEditText);
            app.util.AppUtilsKt.enable(birthDateEditText);
            EditText expiryDateEditText = (EditText) activity._$_findCachedViewById(R.id.expiryDateEditText);
            app.util.AppUtilsKt.enable(expiryDateEditText);
            Menu menu = activity.menu;
            if (menu != null) {
                MenuItem automaticItem = menu.findItem(R.id.action_automatic_read);
                if (automaticItem != null) {
                    automaticItem.setVisible(true);
                }
                MenuItem manualItem = menu.findItem(R.id.action_manual_read);
                if (manualItem != null) {
                    manualItem.setVisible(false);
                }
            }
            FragmentContainerView preview = (FragmentContainerView) activity._$_findCachedViewById(
                    R.id.documentReaderPreview);
            app.util.AppUtilsKt.setGone(preview);
        } else {
            EditText birthDateEditText = (EditText) activity._$_findCachedViewById(R.id.birthDateEditText);
            app.util.AppUtilsKt.enable(birthDateEditText);
            TextView expiryDateText = (TextView) activity._$_findCachedViewById(R.id.expiryDateText);
            app.util.AppUtilsKt.setGone(expiryDateText);
            EditText expiryDateEditText = (EditText) activity._$_findCachedViewById(R.id.expiryDateEditText);
            app.util.AppUtilsKt.setGone(expiryDateEditText);
            FragmentContainerView preview = (FragmentContainerView) activity._$_findCachedViewById(
                    R.id.documentReaderPreview);
            app.util.AppUtilsKt.setGone(preview);
        }

        // The pickers mirror the state on every pass, shown when their flag is set and dismissed
        // otherwise, so both dialogs are touched on each state change.
        DatePickerDialog birthDayDatePicker = this.activity.birthDayDatePicker;
        if (birthDayDatePicker == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("birthDayDatePicker");
            throw null;
        }
        if (it.isBirthDayDatePickerOn) {
            birthDayDatePicker.show();
        } else {
            birthDayDatePicker.dismiss();
        }
        DatePickerDialog expiryDayDatePicker = this.activity.expiryDayDatePicker;
        if (expiryDayDatePicker == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("expiryDayDatePicker");
            throw null;
        }
        if (it.isExpiryDayDatePickerOn) {
            expiryDayDatePicker.show();
        } else {
            expiryDayDatePicker.dismiss();
        }

        Button customerSignatureButton = (Button) activity._$_findCachedViewById(R.id.customerSignatureButton);
        if (it.isCustomerSignatureButtonEnabled) {
            app.util.AppUtilsKt.enable(customerSignatureButton);
        } else {
            app.util.AppUtilsKt.disable(customerSignatureButton);
        }

        List reasonList = it.deliveryRejectedReasonList;
        boolean isDialogOn = it.isDeliveryRejectedReasonDialogOn;
        String reasonDialogTag = SelectReasonDialogFragment.class.getName();
        // Looking the dialog up by its class-name tag keeps a repeated state with the flag still
        // on from opening a second reason dialog; the list is copied into a new ArrayList before
        // it is handed over.
        if (isDialogOn && activity.getSupportFragmentManager().findFragmentByTag(reasonDialogTag) == null) {
            androidx.fragment.app.DialogFragment dialog = SelectReasonDialogFragment.Factory.newInstance(new ArrayList<>(reasonList), activity,
                    R.string.alcohol_confirmation_delivery_rejected);
            dialog.show(activity.getSupportFragmentManager(), reasonDialogTag);
        }

        // A null date string leaves the field text as it is, so a state without a date does not
        // clear what the field already shows.
        String str = it.birthDayString;
        if (str != null) {
            ((EditText) this.activity._$_findCachedViewById(R.id.birthDateEditText)).setText(str);
        }
        String str2 = it.expiryDayString;
        if (str2 != null) {
            ((EditText) this.activity._$_findCachedViewById(R.id.expiryDateEditText)).setText(str2);
        }

        // Only success marks are set here; failure marks come from ValidationErrorAction, and this
        // method never removes either mark.
        if (it.isBirthDayOk) {
            EditText birthDateEditText = (EditText) activity._$_findCachedViewById(R.id.birthDateEditText);
            activity.applyTintAndEndDrawable(birthDateEditText, R.color.slate_grey, R.drawable.ic_successful);
        }
        if (it.isExpiryDayOk) {
            EditText expiryDateEditText = (EditText) activity._$_findCachedViewById(R.id.expiryDateEditText);
            activity.applyTintAndEndDrawable(expiryDateEditText, R.color.slate_grey, R.drawable.ic_successful);
        }

        // The action is built on every pass but runs only while the error is unhandled; clearing
        // the flag before running it means a later state carrying the same error object does
        // nothing.
        BridaLioError currentError = it.customerError;
        if (currentError != null) {
            ValidationErrorAction block = new ValidationErrorAction(currentError, this);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(block, "block");
            // each error is shown only once
            if (currentError.unhandled) {
                currentError.unhandled = false;
                block.invoke();
            }
        }
        // Reaching the next step returns RESULT_OK with no data intent and closes the screen.
        if (it.isNextStep) {
            Activity bridaLioActivity = this.activity;
            bridaLioActivity.setResult(
                    Activity.RESULT_OK,
                    null
            );
            bridaLioActivity.finish();
        }
    }
}
