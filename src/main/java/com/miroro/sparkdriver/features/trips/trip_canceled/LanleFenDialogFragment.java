/*
 * Bottom sheet the user cannot cancel, telling the driver that a trip was canceled. Its title and
 * message are both formatted with the displayTripId argument. onCreateDialog inflates the layout,
 * binds the views with ButterKnife, sets the texts and returns the dialog. The OK button dismisses
 * the sheet and then calls OkListener, and onDestroy releases the binding.
 */
package com.miroro.sparkdriver.features.trips.trip_canceled;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.lanlefen.ui.BottomSheetShowListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.miroro.sparkdriver.mx.R;

public class LanleFenDialogFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    public Unbinder unbinder;

    public Dialog dialog;

    /**
     * Must be set before OK is tapped, because onClickOkButton calls it without a null check.
     */
    public OkListener listener;

    @BindView(R.id.lanleFenTitle)
    public TextView titleTv;

    @BindView(R.id.lanleFenMessage)
    public TextView messageTv;

    @OnClick(R.id.okButton)
    public void onClickOkButton() {
        // The sheet is dismissed first, and then the listener is told.
        dialog.dismiss();
        listener.onOkClicked();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        View bottomSheetView = View.inflate(getContext(), com.miroro.sparkdriver.R.layout.sw_trip_canceled_notification, null);
        dialog.setContentView(bottomSheetView);

        unbinder = ButterKnife.bind(this, bottomSheetView);

        dialog.setOnShowListener(new BottomSheetShowListener(this));

        // The arguments bundle must be present; a missing displayTripId key gives null, which is
        // then formatted into both strings.
        Bundle bundle = getArguments();
        String displayTripId = bundle.getString("displayTripId");

        // The sheet cannot be closed with back or by touching outside it, so OK is the only way to
        // close it.
        setCancelable(false);

        titleTv.setText(getString(com.miroro.sparkdriver.R.string.trip_canceled, displayTripId));
        messageTv.setText(getString(com.miroro.sparkdriver.R.string.trip_canceled_message_atpickup, displayTripId));

        return dialog;
    }

    @Override
    public void onDestroy() {
        // Releases the views bound in onCreateDialog. A second unbind throws.
        unbinder.unbind();
        super.onDestroy();
    }

    public interface OkListener {
        void onOkClicked();
    }
}
