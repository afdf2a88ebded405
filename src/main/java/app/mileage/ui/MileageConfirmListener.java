/*
 * Confirm-button handler for the mileage picker dialog, which needs the fragment's presenter and
 * picker to be set before any click.
 */
package app.mileage.ui;

import android.content.DialogInterface;

import com.miroro.sparkdriver.associate.ui.DoubleNumberPicker;

import kotlin.jvm.internal.Intrinsics;

/** Stores the picked mileage on the presenter and shows it in the view. */
public final class MileageConfirmListener implements DialogInterface.OnClickListener {
    public final MileageFragment $fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MileageFragment fragment = this.$fragment;
        MileagePresenter presenter = fragment.presenter;
        // presenter and mileagePicker are late-initialised on the fragment; a click before either
        // is set throws UninitializedPropertyAccessException.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        DoubleNumberPicker picker = fragment.mileagePicker;
        if (picker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mileagePicker");
            throw null;
        }
        // The same picked value goes into presenter.mileage and then to the view, so picking 42.5
        // leaves both at 42.5.
        double mileage = presenter.mileage = picker.getValue();
        presenter.value.setMileage(mileage);
        // The dialog closes only after the value is stored, so an exception above leaves it open.
        dialog.cancel();
    }

    public MileageConfirmListener(MileageFragment fragment) {
        this.$fragment = fragment;
    }
}
