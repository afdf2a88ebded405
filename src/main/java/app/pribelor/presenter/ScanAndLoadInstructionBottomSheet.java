/*
 * Bottom sheet that shows a title and a message, both given as string resource ids in its
 * arguments, and an OK button that notifies a ScanInstructionListener and then dismisses. The
 * listener is set from outside and dropped in onDestroyView. ScanInstructionArgs writes the title
 * and message keys read here.
 */
package app.pribelor.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Bottom sheet showing a scan and load instruction with an OK button.
 */
public final class ScanAndLoadInstructionBottomSheet extends BaseBottomSheetDialogFragment {
    /**
     * Nullable; the OK action checks it, so the sheet still dismisses without a listener.
     */
    public ScanInstructionListener listener;
    public final int layoutResId;
    public final String uniqueTag;

    /**
     * Bit 1 of defaultsMask selects the belnerel_scan_and_load_instructions layout and bit 2
     * selects the class-name tag; the no-argument constructor passes 3.
     */
    public ScanAndLoadInstructionBottomSheet(int layoutResId, String uniqueTag, int defaultsMask) {
        super(false);
        layoutResId = (defaultsMask & 1) != 0 ? R.layout.belnerel_scan_and_load_instructions : layoutResId;
        uniqueTag = (defaultsMask & 2) != 0 ? "ScanAndLoadInstructionBottomSheet" : uniqueTag;
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutResId = layoutResId;
        this.uniqueTag = uniqueTag;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutResId;
    }

    @Override
    public String getTitle() {
        return this.uniqueTag;
    }

    @Override
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = getArguments();
        // Without arguments the texts stay as the layout defines them, but the OK button is still
        // wired, unlike in MissingContainerBottomSheet.
        if (arguments != null) {
            int i = arguments.getInt("title");
            int messageRes = arguments.getInt("message");
            TextView textView = (TextView) view.findViewById(R.id.scanAndLoadInstructionTitle);
            Intrinsics.checkNotNullExpressionValue(textView, "view.scanAndLoadInstructionTitle");
            // Each id is resolved with getString; a missing key gives 0, for which getString
            // throws a resource-not-found exception.
            textView.setText(getString(i));
            TextView textView2 = (TextView) view.findViewById(R.id.scanAndLoadInstructionMessage);
            Intrinsics.checkNotNullExpressionValue(textView2, "view.scanAndLoadInstructionMessage");
            textView2.setText(getString(messageRes));
        }
        Button button = (Button) view.findViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(button, "view.okButton");
        final class OkAction extends Lambda implements Function0 {
            public OkAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                ScanInstructionListener scanInstructionListener = ScanAndLoadInstructionBottomSheet.this.listener;
                if (scanInstructionListener != null) {
                    scanInstructionListener.onOkClicked();
                }
                // Dismissal comes after the callback, so the listener runs while the sheet is
                // still shown.
                ScanAndLoadInstructionBottomSheet.this.dismiss();
                return Unit.INSTANCE;
            }
        }
        AppUtilsKt.setClickListenerWithDebounce(button, new OkAction());
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared before the superclass tears down the view, so no callback
        // reaches the outside object afterwards.
        this.listener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewDestroyed() {
    }

    public ScanAndLoadInstructionBottomSheet() {
        this(0, null, 3);
    }

    /**
     * Notified when the instruction is acknowledged.
     */
    public interface ScanInstructionListener {
        void onOkClicked();
    }
}
