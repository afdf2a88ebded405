/*
 * Handles a date chosen in the birth date picker: it formats the date for display, stores that
 * text in the view model state, then checks the age with AgeValidator.isOldEnough against the
 * current date. A passing date marks the birth day valid and recomputes the submit button. A
 * failing date creates an AlcoholCustomerError, reports it to analytics and puts it in the state,
 * where BridaLioStateObserver shows it.
 */
package app.bridalio.state;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.data.AgeValidator;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity;

import java.util.Calendar;
import java.util.Date;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BridaLioActivity activity;

    public BirthDateSetListener(BridaLioActivity bridaLioActivity) {
        this.activity = bridaLioActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so month + 1 gives the calendar month the user sees;
        // picking 5 March 2001 arrives as month 2 and is formatted with 3, 5 and 2001.
        String string = this.activity.getString(R.string.date, Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth),
                Integer.valueOf(year));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.date,\u2026h + 1), dayOfMonth, year)");
        BridaLioViewModel viewModel = this.activity.getViewModel();
        // stores the birth day text and clears the previous error
        BridaLioStateUpdater.update(viewModel.state, false, false, string, false, false, null, false,
                false, false, false, null, false, null, null, 0, false, 61435);
        AgeValidator ageValidator = viewModel.documentDateUtils;
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set, so the time of day stays at the current time from
        // getInstance and the comparison with new Date() uses that same clock time.
        calendar.set(year, month, dayOfMonth);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendar, "cal");
        long timeInMillis = calendar.getTimeInMillis();
        if (ageValidator.isOldEnough(new Date(timeInMillis), new Date())) {
            BridaLioStateUpdater.update(viewModel.state, false, false, null, true, false, null, false,
                    false, false, false, null, false, null, null, 0, false, 65527);
            viewModel.updateSubmitButton();
        } else {
            AlcoholCustomerError bridaLioError = new AlcoholCustomerError();
            viewModel.analytics.reportBirthDayError(viewModel.getDateByCalendar(year, month, dayOfMonth), true,
                    bridaLioError);
            BridaLioStateUpdater.update(viewModel.state, false, false, null, false, false, null, false,
                    false, false, false, null, false, bridaLioError, null, 0, false, 60919);
        }
    }
}
