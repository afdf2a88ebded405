/*
 * Bottom sheet that shows manual code entry instructions from a fixed layout and closes when its
 * OK button is pressed. The layout id and title are set in the constructor and returned by
 * getLayoutResId and getTitle. onContentViewCreated receives the inflated view and attaches the
 * dismiss handler to the button.
 */
package app.trips.scanpickup;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ManualCodeEntryInstructionsSheet extends BaseBottomSheetDialogFragment {
    public final int layoutId;
    public final String tagName;

    public ManualCodeEntryInstructionsSheet() {
        super(true);
        this.layoutId = R.layout.manual_code_entry_instructions_bottom_sheet;
        this.tagName = "ManualCodeEntryInstructionBottomSheet";
    }

    @Override
    public int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public String getTitle() {
        return this.tagName;
    }

    @Override
    public void onContentViewCreated(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        MaterialButton okButton = (MaterialButton) view.findViewById(R.id.okButton);
        // Throws if the layout has no okButton view, so a layout without that id fails during view
        // setup.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(okButton, "view.okButton");
        // Each click that the debounced listener passes on dismisses the sheet.
        AppUtilsKt.setClickListenerWithDebounce(((View) okButton), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dismiss();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Does nothing, and teardown goes through onDestroyView, which only defers to the base class.
     */
    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
