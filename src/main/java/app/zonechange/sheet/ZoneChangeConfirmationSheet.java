/*
 * Bottom sheet asking the driver to confirm a zone change. The No and Yes buttons get debounced
 * BottomSheetDismissAction handlers built with 0 and 1. Layout and tag come from the arguments or,
 * per the mask bits, from the defaults. The onDismiss callback set by the caller is dropped in
 * onDestroy.
 */
package app.zonechange.sheet;

import android.view.View;
import android.widget.Button;

import com.miroro.sparkdriver.R;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import kotlin.Unit;

import unnamed.BottomSheetDismissAction;

public final class ZoneChangeConfirmationSheet extends BaseBottomSheetDialogFragment {
    public static final int DEFAULT_STATE;
    public final int layoutRes;
    /**
     * Set from outside and nulled in onDestroy, so the sheet stops holding the callback once
     * destroyed.
     */
    public kotlin.jvm.functions.Function0<Unit> onDismiss;
    public final String tag;

    static {
        DEFAULT_STATE = 0;
    }

    // Bit 1 of mask selects the default layout, bit 2 the default tag
    public ZoneChangeConfirmationSheet(int layoutRes, String uniqueTag, int mask) {
        this((mask & 1) != 0 ? R.layout.bottom_sheet_change_zone_confirmaton : layoutRes, (mask & 2) != 0 ? "ZoneChangeConfirmationBottomSheet" : uniqueTag);
    }

    public ZoneChangeConfirmationSheet() {
        // Mask 3 sets both bits, so the layout becomes bottom_sheet_change_zone_confirmaton and
        // the tag "ZoneChangeConfirmationBottomSheet"; the 0 and null passed here are ignored.
        this(0, null, 3);
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public String getTitle() {
        return this.tag;
    }

    private ZoneChangeConfirmationSheet(int layoutRes, String uniqueTag) {
        super(false);
        // Throws on a null tag, so a mask without bit 2 needs a real tag.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutRes = layoutRes;
        this.tag = uniqueTag;
    }

    @Override
    public void onContentViewCreated(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        Button button = (Button) view.findViewById(R.id.btnNo);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "view.btnNo");
        // The first argument tells the two buttons apart; what each does is decided inside
        // BottomSheetDismissAction.
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, (kotlin.jvm.functions.Function0) new BottomSheetDismissAction(0, this));
        Button button2 = (Button) view.findViewById(R.id.btnYes);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button2, "view.btnYes");
        app.util.AppUtilsKt.setClickListenerWithDebounce(button2, (kotlin.jvm.functions.Function0) new BottomSheetDismissAction(1, this));
    }

    @Override
    public void onDestroy() {
        // The callback is cleared before the base class finishes destruction.
        this.onDismiss = null;
        super.onDestroy();
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
