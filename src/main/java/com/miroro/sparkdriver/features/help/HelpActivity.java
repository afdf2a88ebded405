/*
 * Shows help questions for a trip whose HelpTripType arrives in the intent extra
 * HelpActivity.INTENT_HELP_TRIP: onCreate binds the views, fills HelpQuestionAdapter with every
 * value of the matching question enum and labels the call button. A click on the button opens a
 * reusable dialog showing phoneNumber for store trips, and onRequestPermissionsResult handles
 * request code 1 by dialing that number or offering a settings shortcut in a Snackbar.
 */
package com.miroro.sparkdriver.features.help;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.canceltrip.CallPhoneClickListener;
import app.canceltrip.DismissClickListener;
import app.location2.BaseActivity;
import app.location2.SettingsActionListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.data.model.trip.HelpCustomerTripType;
import com.miroro.sparkdriver.data.model.trip.HelpStoreTripType;
import com.miroro.sparkdriver.data.model.trip.HelpTripType;
import com.miroro.sparkdriver.features.trips.ui.HelpQuestionAdapter;
import com.miroro.sparkdriver.mx.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.util.AppUtilsKt;

public class HelpActivity extends BaseActivity {
    public static final String LOG_TAG = HelpActivity.class.getSimpleName();

    @BindView(com.miroro.sparkdriver.R.id.helpQuestionList) public RecyclerView helpQuestionList;
    @BindView(R.id.callButton) public Button callButton;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(com.miroro.sparkdriver.R.id.helpActivityLayout) public ConstraintLayout helpActivityLayout;

    public HelpQuestionAdapter adapter;

    public AlertDialog callDialog = null;
    public String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.miroro.sparkdriver.R.layout.activity_help);
        // Binding must follow setContentView, because the binding looks up required views in the
        // inflated layout and throws when one is absent.
        ButterKnife.bind(HelpActivity.this);
        setActionBarColor(com.miroro.sparkdriver.R.color.sw_blue_100);
        setSubtitleResource(com.miroro.sparkdriver.R.string.title_help);
        // The number shown as the dialog message and passed to dialPhone once call permission is
        // granted.
        phoneNumber = "+1 (123) 456 7890";
        adapter = new HelpQuestionAdapter();
        helpQuestionList.setAdapter(adapter);
        helpQuestionList.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // so it can skip relaying itself out.
        helpQuestionList.setHasFixedSize(true);

        //fetch trips and associate them to adapter
        HelpTripType helpTripType = (HelpTripType) this.getIntent().getSerializableExtra("HelpActivity.INTENT_HELP_TRIP");

        // The extra must be present, since a null value makes ordinal() throw; an ordinal other
        // than 0 or 1 keeps this list empty and leaves the button's layout text.
        ArrayList helpTrips = new ArrayList();
        // ordinal 0 is the store trip type, ordinal 1 the customer trip type
        int ordinal = helpTripType.ordinal();
        if (ordinal == 0) {
            helpTrips = new ArrayList(Arrays.asList(HelpStoreTripType.values()));
            callButton.setText(com.miroro.sparkdriver.R.string.help_call_store);
        } else if (ordinal == 1) {
            helpTrips = new ArrayList(Arrays.asList(HelpCustomerTripType.values()));
            callButton.setText(com.miroro.sparkdriver.R.string.help_call_customer);
        }
        // The adapter's list is replaced rather than appended to, then notifyDataSetChanged
        // redraws every row.
        adapter.helpTrips.clear();
        adapter.helpTrips.addAll(helpTrips);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.callButton) public void onClickCallButton() {
        // The trip type is read from the intent again on each click rather than kept from
        // onCreate.
        HelpTripType helpTripType = (HelpTripType) this.getIntent().getSerializableExtra("HelpActivity.INTENT_HELP_TRIP");
        // only the store trip type offers a call
        if (helpTripType.ordinal() == 0) {
            // The dialog is built on the first store-trip click and reused; the isShowing check
            // keeps repeated taps from showing it twice.
            if(callDialog == null) {
                callDialog = new AlertDialog.Builder(this)
                        .setTitle(com.miroro.sparkdriver.R.string.help_call_store_dialog)
                        .setMessage(phoneNumber)
                        .setPositiveButton(com.miroro.sparkdriver.R.string.help_call, new CallPhoneClickListener(this))
                        .setNegativeButton(com.miroro.sparkdriver.R.string.help_cancel, DismissClickListener.INSTANCE)
                        .create();
            }
            if(!callDialog.isShowing()) {
                callDialog.show();
            }
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is handled as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialPhone(phoneNumber);
            } else {
                AppUtilsKt.logInfo(LOG_TAG, "Driver is trying to make a call but we don't have permission to do it...");
                Snackbar
                        .make(helpActivityLayout, com.miroro.sparkdriver.R.string.no_call_permission, Snackbar.LENGTH_LONG)
                        .setAction(com.miroro.sparkdriver.R.string.settings, new SettingsActionListener(this))
                        .show();
            }
        } else {
            // Codes other than 1 go to BaseActivity's handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
