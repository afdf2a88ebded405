/*
 * Bottom sheet with a MaterialButton OK that simply closes the sheet. getLayoutResId and getTitle
 * report the layout and tag fixed at construction, and onContentViewCreated hooks the debounced
 * dismiss onto the button.
 */
package app.scan.ui;

import android.view.View;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ScanInstructionBottomSheet
extends BaseBottomSheetDialogFragment {
    public final int layoutRes;
    public final String uniqueTag;

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public String getTitle() {
        return this.uniqueTag;
    }

    @Override
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The button is found as a MaterialButton. The check that follows throws if the layout
        // lacks okButton.
        MaterialButton button = (MaterialButton)view.findViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(button, "view.okButton");
        // Kotlin Function0 wrapper around dismiss of the enclosing sheet, handed to the debounce
        // helper.
        final class DismissAction extends Lambda implements Function0 {
            DismissAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                ScanInstructionBottomSheet.this.dismiss();
                return Unit.INSTANCE;
            }
        }
        AppUtilsKt.setClickListenerWithDebounce(button, new DismissAction());
    }

    @Override
    public void onViewDestroyed() {
    }

    // Bit 1 of defaults selects the default layout, bit 2 the default tag.
    public ScanInstructionBottomSheet(int layoutRes, String uniqueTag, int defaults) {
        super(false);
        // Example: defaults 3 from the no-arg constructor yields bottom_sheet_scan_instructions
        // and the class-name tag. Defaults 0 uses both arguments as given.
        if ((defaults & 1) != 0) {
            layoutRes = R.layout.bottom_sheet_scan_instructions;
        }
        if ((defaults & 2) != 0) {
            uniqueTag = "ScanInstructionBottomSheet";
        }
        // Runs after the default substitution, so the default tag always passes and only a
        // caller's null fails.
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutRes = layoutRes;
        this.uniqueTag = uniqueTag;
    }

    public ScanInstructionBottomSheet() {
        this(0, null, 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
