/*
 * Handles a date chosen in the expiry date picker: it formats the date and stores the text in the
 * state, and only when scanning is enabled checks it with AgeValidator.isExpired against the
 * current date. One outcome marks the expiry day valid and recomputes the submit button; the other
 * creates an AlcoholOtherError, reports it through analytics and places it in the state, where
 * BridaLioStateObserver shows it through ValidationErrorAction.
 */
package app.bridalio.state;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.data.AgeValidator;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity;

import java.util.Calendar;
import java.util.Date;

public final class ExpiryDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BridaLioActivity activity;

    public ExpiryDateSetListener(BridaLioActivity bridaLioActivity) {
        this.activity = bridaLioActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // month + 1 converts the picker's zero-based month for display; the raw month is what goes
        // to Calendar.set and getDateByCalendar, which take it zero-based.
        String string = this.activity.getString(R.string.date, Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth),
                Integer.valueOf(year));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.date,\u2026h + 1), dayOfMonth, year)");
        BridaLioViewModel viewModel = this.activity.getViewModel();
        // stores the expiry day text and clears the previous error
        BridaLioStateUpdater.update(viewModel.state, false, false, null, false, false, string, false,
                false, false, false, null, false, null, null, 0, false, 61407);
        // Without scanning the expiry date is stored only as text and never checked, which matches
        // updateSubmitButton ignoring the expiry flag when scanning is off.
        if (viewModel.state.getValue().isScanEnabled) {
            AgeValidator ageValidator = viewModel.documentDateUtils;
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, dayOfMonth);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendar, "cal");
            long timeInMillis = calendar.getTimeInMillis();
            if (ageValidator.isExpired(new Date(timeInMillis), new Date())) {
                BridaLioStateUpdater.update(viewModel.state, false, false, null, false, false, null, true,
                        false, false, false, null, false, null, null, 0, false, 65471);
                viewModel.updateSubmitButton();
            } else {
                AlcoholOtherError bridaLioError = new AlcoholOtherError();
                viewModel.analytics.reportExpiryDayError(viewModel.getDateByCalendar(year, month, dayOfMonth), true,
                        bridaLioError);
                BridaLioStateUpdater.update(viewModel.state, false, false, null, false, false, null, false,
                        false, false, false, null, false, bridaLioError, null, 0, false, 60863);
            }
        }
    }
}
