/*
 * Bottom sheet asking whether to keep scanning or to scan more loads. Its dismiss button and its
 * swipe button each report to ScanMoreListener through ConfirmClickAction and then dismiss the
 * sheet. Layout and tag are set in the constructor, and the listener is cleared when the view is
 * destroyed.
 */
package app.pribelor.presenter;

import android.view.View;
import android.widget.Button;

import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ScanMoreConfirmationSheet extends BaseBottomSheetDialogFragment {
    public ScanMoreListener listener;
    public final int layoutId;
    public final String uniqueTag;

    public interface ScanMoreListener {
        void onKeepScanning();

        void onScanMore();
    }

    public ScanMoreConfirmationSheet() {
        // Mask 3 applies both defaults, the layout scan_more_confirmation_layout and the tag
        // ScanMoreConfirmationBottomSheet, ignoring the 0 and null passed.
        this(0, null, 3);
    }

    /**
     * Bit 1 of defaultsMask selects the default layout. The tag comes from bit 2: set gives the fixed
     * name, clear gives tag.
     */
    public ScanMoreConfirmationSheet(int layoutResId, String tag, int defaultsMask) {
        super(false);
        if ((defaultsMask & 1) != 0) {
            layoutResId = R.layout.scan_more_confirmation_layout;
        }
        // When bit 2 is clear, a null tag makes the check below throw.
        String uniqueTag = (defaultsMask & 2) != 0 ? "ScanMoreConfirmationBottomSheet" : tag;
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutId = layoutResId;
        this.uniqueTag = uniqueTag;
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public int getLayoutResId() {
        return this.layoutId;
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public String getTitle() {
        return this.uniqueTag;
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Button button = (Button) view.findViewById(R.id.btnDismiss);
        Intrinsics.checkNotNullExpressionValue(button, "view.btnDismiss");
        // Index 0 on the dismiss button maps to onKeepScanning, and index 1 on the swipe button
        // maps to onScanMore.
        AppUtilsKt.setClickListenerWithDebounce(button, new ConfirmClickAction(0, this));
        SwipeButton swipeButton = (SwipeButton) view.findViewById(R.id.btnScanMoreLoads);
        Intrinsics.checkNotNullExpressionValue(swipeButton, "view.btnScanMoreLoads");
        AppUtilsKt.setClickListenerWithDebounce(swipeButton, new ConfirmClickAction(1, this));
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so clicks after the view is gone cannot reach the old listener;
        // set it again before reusing the sheet.
        this.listener = null;
        super.onDestroyView();
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public void onViewDestroyed() {
    }
}
