package app.lanlefen.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miroro.sparkdriver.features.trips.trip_canceled.LanleFenDialogFragment;

import net.brivovex.ui.R;

/**
 * Expands the bottom sheet to its full height once the dialog is shown and keeps it from being hidden.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final LanleFenDialogFragment fragment;

    public BottomSheetShowListener(LanleFenDialogFragment lanleFenDialogFragment) {
        this.fragment = lanleFenDialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The sheet view is looked up only once the dialog is shown. design_bottom_sheet is the
        // Material container that carries the BottomSheetBehavior.
        FrameLayout bottomSheet = (FrameLayout) this.fragment.getDialog().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // The peek height then equals the full
        // sheet height, so a collapse does not shrink it.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(bottomSheet.getHeight());
        behavior.setHideable(false);
    }
}
