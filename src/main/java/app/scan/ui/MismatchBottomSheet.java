/*
 * Bottom sheet with a single OK button that closes the sheet and does nothing else. The layout and
 * tag fixed at construction are returned to the base fragment by getLayoutResId and getTitle.
 * onContentViewCreated attaches a debounced dismiss action to the button.
 */
package app.scan.ui;

import android.view.View;
import android.widget.Button;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import com.miroro.sparkdriver.R;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class MismatchBottomSheet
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
        // The check throws if the inflated layout has no okButton.
        Button button = (Button)view.findViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(button, "view.okButton");
        // Wraps dismiss of the enclosing sheet as a Kotlin Function0, which is the type the
        // debounce helper expects.
        final class DismissAction extends Lambda implements Function0 {
            DismissAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                MismatchBottomSheet.this.dismiss();
                return Unit.INSTANCE;
            }
        }
        AppUtilsKt.setClickListenerWithDebounce(button, new DismissAction());
    }

    @Override
    public void onViewDestroyed() {
    }

    // Bit 1 of defaults selects the default layout, bit 2 the default tag.
    public MismatchBottomSheet(int layoutRes, String uniqueTag, int defaults) {
        super(false);
        // Example: the no-arg constructor passes defaults 3, so bottom_sheet_scan_mismatch and the
        // class-name tag replace its 0 and null. Defaults 1 keeps a caller-supplied tag.
        if ((defaults & 1) != 0) {
            layoutRes = R.layout.bottom_sheet_scan_mismatch;
        }
        if ((defaults & 2) != 0) {
            uniqueTag = "MismatchBottomSheet";
        }
        // Because this runs after defaulting, only an explicit null tag passed with bit 2 clear
        // fails here.
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutRes = layoutRes;
        this.uniqueTag = uniqueTag;
    }

    public MismatchBottomSheet() {
        this(0, null, 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
