/*
 * Runs the age and ID check on state held in BridaLioViewModel. Each click, date, menu choice and
 * scanner callback changes viewModel.state through BridaLioStateUpdater.update, and
 * BridaLioStateObserver redraws the screen from stateLiveData. The document reader fragment
 * reports scans to this activity, two date pickers take typed dates, and the options menu switches
 * between automatic and manual reading. A return reason picked for a rejected delivery ends the
 * screen and goes back as the result.
 */
package com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.documentReader.DocumentReaderFragment;

import java.util.Calendar;
import java.util.HashMap;

import app.bridalio.state.AlcoholCustomerError;
import app.bridalio.state.AlcoholOtherError;
import app.bridalio.state.BirthDateDismissListener;
import app.bridalio.state.BirthDateSetListener;
import app.bridalio.state.BridaLioStateObserver;
import app.bridalio.state.BridaLioError;
import app.bridalio.state.BridaLioStateUpdater;
import app.bridalio.state.BridaLioViewModel;
import app.bridalio.state.BridaLioViewModelFactory;
import app.bridalio.state.CancelClickListener;
import app.bridalio.state.ExpiryDateDismissListener;
import app.bridalio.state.ExpiryDateSetListener;
import app.bridalio.state.ScannerError;
import app.model.DocumentDataState;
import app.model.DocumentStatus;
import app.model.ScanError;
import app.returns.selectreason.ReasonSelectionListener;

import unnamed.BridaLioAction;

/**
 * Alcohol delivery check: the driver enters (or scans) the customer's birth and ID expiry dates.
 * Answers RESULT_OK once the check passes, or 110 with the ReturnReason picked for a rejected
 * delivery (see DeliveryDetailsFragment.onActivityResult, request code 111).
 */
public final class BridaLioActivity extends AppCompatActivity implements ReasonSelectionListener, DocumentReaderFragment.ResultListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds views found by id, so each lookup runs findViewById only once. A null result is stored
     * but not served back, so a missing id is looked up again on every call.
     */
    public HashMap _$_findViewCache;
    public BridaLioViewModel viewModel;
    public DocumentReaderFragment documentReaderFragment;
    public DatePickerDialog birthDayDatePicker;
    public DatePickerDialog expiryDayDatePicker;
    public Snackbar snackbar;
    public Menu menu;

    public final BridaLioViewModel getViewModel() {
        return this.viewModel;
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brida_lio);
        // ViewModelProvider keeps one view model for this activity across configuration changes;
        // the factory is given this activity.
        this.viewModel = new ViewModelProvider(this, new BridaLioViewModelFactory(this)).get(BridaLioViewModel.class);
        this.documentReaderFragment = (DocumentReaderFragment) getSupportFragmentManager().findFragmentById(R.id.documentReaderPreview);
        // Scan results and scanner errors reach onDocumentResult and onDocumentError through this
        // listener. The fragment must be in the layout under documentReaderPreview, or this
        // assignment fails.
        this.documentReaderFragment.listener = this;
        // One snackbar, made up front with empty text and attached from the signature button's
        // view.
        this.snackbar = Snackbar.make(_$_findCachedViewById(R.id.customerSignatureButton), "", Snackbar.LENGTH_LONG);
        // Both pickers open on today's date. Calendar.MONTH is zero-based, as DatePickerDialog
        // expects, so 5 March gives the year, 2 and 5.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        this.birthDayDatePicker = new DatePickerDialog(this, new BirthDateSetListener(this), year, month, day);
        this.birthDayDatePicker.setOnDismissListener(new BirthDateDismissListener(this));
        this.expiryDayDatePicker = new DatePickerDialog(this, new ExpiryDateSetListener(this), year, month, day);
        this.expiryDayDatePicker.setOnDismissListener(new ExpiryDateDismissListener(this));
        // Each click makes a new BridaLioAction with its own code and this activity, and runs it
        // at once.
        _$_findCachedViewById(R.id.birthDateEditText).setOnClickListener(v -> new BridaLioAction(2, this).invoke());
        _$_findCachedViewById(R.id.expiryDateEditText).setOnClickListener(v -> new BridaLioAction(3, this).invoke());
        _$_findCachedViewById(R.id.customerSignatureButton).setOnClickListener(v -> new BridaLioAction(0, this).invoke());
        _$_findCachedViewById(R.id.deliveryRejectedButton).setOnClickListener(v -> new BridaLioAction(1, this).invoke());
        _$_findCachedViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(this));
        // the caller decides whether the ID is scanned (expiry date checked too) or only the birth day
        BridaLioStateUpdater.update(this.viewModel.state, getIntent().getBooleanExtra("BridaLioActivity.IS_SCAN_ENABLED_EXTRA", false),
                false, null, false, false, null, false, false, false, false, null, false, null, null, 0, false, 65534);
        // Observed with this activity as owner, so redraws arrive only while it is started and
        // stop when it is destroyed.
        this.viewModel.stateLiveData.observe(this, new BridaLioStateObserver<>(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.brida_lio_menu, menu);
        // Kept so the menu items can be reached after the menu is created.
        this.menu = menu;
        // re-applies the current state now that the read mode items exist
        BridaLioStateUpdater.update(this.viewModel.state, false, false, null, false, false, null, false, false,
                false, false, null, false, null, null, 0, false, 65535);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both read modes go to one update whose flag is true only for automatic read, and the
        // click is consumed.
        if (id == R.id.action_automatic_read || id == R.id.action_manual_read) {
            BridaLioStateUpdater.update(this.viewModel.state, false, id == R.id.action_automatic_read, null, false, false,
                    null, false, false, false, false, null, false, null, null, 0, false, 65533);
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReasonSelected(ReturnReason reason) {
        Intent data = new Intent();
        data.putExtra("DeliveryDetailsFragment.RETURN_REASON_ALCOHOL_CONFIRMATION_RESULT_DATA", reason);
        // The result code 110, rather than RESULT_OK, tells the caller the delivery was rejected;
        // finish then returns the result.
        setResult(110, data);
        finish();
    }

    /**
     * A scanned document fills both dates. The reader checks the expiry first, so an expired ID
     * leaves the age unchecked; the error is drawn on its field and reported as an automatic read.
     */
    @Override
    public void onDocumentResult(DocumentDataState result) {
        BridaLioViewModel viewModel = this.viewModel;
        // Both dates are formatted with the view model's dateFormat even when the check fails, so
        // the fields show what was read.
        String birthDay = viewModel.dateFormat.format(result.documentData.birthDate);
        String expiryDay = viewModel.dateFormat.format(result.documentData.expiryDate);
        BridaLioError error = null;
        // Only EXPIRED and INVALID_AGE set an error and send an analytics report; VALID, or any
        // other status, leaves error null.
        if (result.status == DocumentStatus.EXPIRED) {
            error = new AlcoholOtherError();
            viewModel.analytics.reportExpiryDayError(expiryDay, false, error);
        } else if (result.status == DocumentStatus.INVALID_AGE) {
            error = new AlcoholCustomerError();
            viewModel.analytics.reportBirthDayError(birthDay, false, error);
        }
        // The flag after the birth date is true only for VALID, and the flag after the expiry date
        // is true for every status but EXPIRED. INVALID_AGE gives false and true, EXPIRED gives
        // false and false, and VALID gives true and true.
        BridaLioStateUpdater.update(viewModel.state, false, false, birthDay, result.status == DocumentStatus.VALID, false,
                expiryDay, result.status != DocumentStatus.EXPIRED, false, false, false, null, false, error, null, 0, false, 61331);
        // Runs after the update, so the submit button is worked out from the new dates.
        viewModel.updateSubmitButton();
    }

    /**
     * Keeps the last scanner error and counts them; both are saved with the ID scan status. The
     * reader may report from its analysis thread, so the state is changed on the main thread.
     */
    @Override
    public void onDocumentError(ScanError error) {
        // When the block runs, the count is read from the state's current value and raised by one,
        // so a count of 2 becomes 3; the new ScannerError is kept alongside it.
        runOnUiThread(() -> BridaLioStateUpdater.update(this.viewModel.state, false, false, null, false, false, null, false,
                false, false, false, null, false, null, new ScannerError(error),
                this.viewModel.state.getValue().scannerErrorAmount + 1, false, 40959));
    }

    /**
     * Tints the field's background with the resolved colour and puts drawableRes on its end side,
     * which follows layout direction. The zeros leave the other sides without a drawable.
     */
    public final void applyTintAndEndDrawable(EditText editText, int colorRes, int drawableRes) {
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(ContextCompat.getColor(this, colorRes)));
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0);
    }
}
