/*
 * Radio group listener for the secondary-reason bottom sheet: whenever a radio option becomes
 * checked, it enables the OK button in the sheet's view.
 */
package app.reportissue.secondary;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.miroro.sparkdriver.R;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SecondaryReasonBottomSheet dialog;
    public final View view;

    public FeedbackRadioListener(SecondaryReasonBottomSheet secondaryReasonBottomSheet, View view) {
        this.dialog = secondaryReasonBottomSheet;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SecondaryReasonBottomSheet secondaryReasonBottomSheet = this.dialog;
        View view = this.view;
        // The button is looked up in the stored view on every change, and the not-null check fails
        // if that view has no okButton.
        Button button = (Button) view.findViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(button, "view.okButton");
        app.util.AppUtilsKt.enable(button);
    }
}
