/*
 * Shows a bottom sheet whose only control is an OK button, and a click on that button dismisses
 * the sheet. The base class reads the layout id and title through the two getters. Once the
 * content view exists, onContentViewCreated wires up the button. A bitmask constructor fills in a
 * default layout and tag, and the no-argument constructor sets both bits so it always uses the
 * defaults.
 */
package app.earnings;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EarningInfoBottomSheet extends BaseBottomSheetDialogFragment {
    public final int layoutResId;
    public final String uniqueTag;

    @Override
    public int getLayoutResId() {
        return this.layoutResId;
    }

    @Override
    public String getTitle() {
        return this.uniqueTag;
    }

    /**
     * Bit 1 selects the default layout and bit 2 the default tag. With mask 3 both passed values
     * are replaced, so the no-argument call's 0 and null never reach the fields.
     */
    public EarningInfoBottomSheet(int layoutResId, String uniqueTag, int defaultsMask) {
        super(true);

        // each set bit in the mask replaces the matching argument with its default
        if ((defaultsMask & 1) != 0) {
            layoutResId = R.layout.bottom_sheet_earning_info;
        }
        if ((defaultsMask & 2) != 0) {
            uniqueTag = "EarningInfoBottomSheet";
        }

        // A null tag passed with bit 2 clear fails here, before any field is set.
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");

        this.layoutResId = layoutResId;
        this.uniqueTag = uniqueTag;
    }

    public EarningInfoBottomSheet() {
        this(0, null, 3);
    }

    @Override
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        MaterialButton button = (MaterialButton) view.findViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(button, "view.okButton");

        final class DismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                EarningInfoBottomSheet.this.dismiss();
                return Unit.INSTANCE;
            }

            public DismissAction() {
                // Arity zero matches Function0, whose invoke takes no arguments and must return
                // Unit.
                super(0);
            }
        }

        // The button's clicks go through the debounce helper, which calls DismissAction's invoke
        // on this sheet.
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new DismissAction());
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
