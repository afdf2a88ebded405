/*
 * Yes/no bottom sheet whose buttons forward to caller-supplied callbacks. onContentViewCreated
 * attaches ButtonClickAction code 0 to yesButton and code 1 to noButton, each through the
 * debounced click helper. Those actions read onConfirm or onCancel from this sheet when the button
 * is tapped, so a callback can be set at any time before a tap. Both buttons dismiss the sheet.
 */
package app.scan.ui;

import android.view.View;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PackagesNotScannedBottomSheet extends BaseBottomSheetDialogFragment {
    /**
     * Optional. If it is left null, the yes button only dismisses the sheet.
     */
    public Function0<Unit> onConfirm;
    /**
     * Optional. If it is left null, the no button only dismisses the sheet.
     */
    public Function0<Unit> onCancel;
    public final int layoutRes;
    public final String uniqueTag;

    // Bit 1 of defaults selects the default layout, bit 2 the default tag.
    public PackagesNotScannedBottomSheet(int layoutRes, String uniqueTag, int defaults) {
        super(false);
        if ((defaults & 1) != 0) {
            layoutRes = R.layout.packages_not_scanned_bottom_sheet;
        }
        if ((defaults & 2) != 0) {
            uniqueTag = "PackagesNotScannedBottomSheet";
        }
        // The null check follows defaulting, so it fails only for a null tag passed with bit 2
        // clear.
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutRes = layoutRes;
        this.uniqueTag = uniqueTag;
    }

    public PackagesNotScannedBottomSheet() {
        this(0, null, 3);
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public String getTitle() {
        return this.uniqueTag;
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        MaterialButton yesButton = (MaterialButton) view.findViewById(R.id.yesButton);
        Intrinsics.checkNotNullExpressionValue(yesButton, "view.yesButton");
        // Code 0 takes the confirm branch of ButtonClickAction, and code 1 below takes the cancel
        // branch.
        AppUtilsKt.setClickListenerWithDebounce(yesButton, new ButtonClickAction(0, this));

        MaterialButton noButton = (MaterialButton) view.findViewById(R.id.noButton);
        Intrinsics.checkNotNullExpressionValue(noButton, "view.noButton");
        AppUtilsKt.setClickListenerWithDebounce(noButton, new ButtonClickAction(1, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
