/*
 * OK action for the secondary-reason bottom sheet. If a reason callback is set, it turns the
 * checked radio button into one of the secondary reasons of the sheet's feedback type and passes
 * that reason on. It then always dismisses the sheet.
 */
package app.reportissue.secondary;

import android.view.View;
import android.widget.RadioGroup;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.reportIssue.FeedBackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackSubmitAction extends Lambda implements Function0 {
    public final SecondaryReasonBottomSheet dialog;
    public final View view;

    public FeedbackSubmitAction(SecondaryReasonBottomSheet secondaryReasonBottomSheet, View view) {
        super(0);
        this.dialog = secondaryReasonBottomSheet;
        this.view = view;
    }

    @Override
    public Object invoke() {
        kotlin.jvm.functions.Function1 onReasonSelected = this.dialog.getOnReasonSelected();
        if (onReasonSelected != null) {
            RadioGroup radioGroup = (RadioGroup) this.view.findViewById(R.id.radioGroup);
            FeedBackType feedBackType = this.dialog.feedBackType;
            if (feedBackType == null) {
                // Throws Kotlin's uninitialized-property exception when the sheet's feedBackType
                // was never set.
                Intrinsics.throwUninitializedPropertyAccessException("feedBackType");
                throw null;
            }
            // The checked button's position among the group's children indexes
            // getSecondaryReasons, so the buttons must be in the same order as that list; for
            // example, the third button selects index 2.
            onReasonSelected.invoke(feedBackType.getSecondaryReasons().get(radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()))));
        }
        // Dismissal happens whether or not a callback is set.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
