/*
 * Bottom sheet that confirms a scanned container load. It shows the stop number and container
 * label passed in its arguments, and its OK button notifies LoadConfirmListener and then dismisses
 * the sheet. Layout and tag are fixed at construction, and the listener is a public field that the
 * caller sets and that is cleared when the view is destroyed.
 */
package app.pribelor.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadScannedContainerSheet extends BaseBottomSheetDialogFragment {
    /**
     * Notified once per OK click, before dismiss; while null, clicks only dismiss the sheet.
     */
    public LoadConfirmListener listener;
    public final int layoutId;
    public final String uniqueTag;

    public interface LoadConfirmListener {
        void onConfirm();
    }

    public LoadScannedContainerSheet() {
        // Mask 3 sets both default bits, so the 0 layout and the null tag are ignored: the sheet
        // uses scan_load_confirmation_page and the tag LoadScannedContainerBottomSheet.
        this(0, null, 3);
    }

    /**
     * Bit 1 of defaultsMask selects the default confirmation layout. The tag comes from bit 2:
     * set gives the fixed name, clear gives tag.
     */
    public LoadScannedContainerSheet(int layoutResId, String tag, int defaultsMask) {
        super(false);
        if ((defaultsMask & 1) != 0) {
            layoutResId = R.layout.scan_load_confirmation_page;
        }
        // With bit 2 clear, tag must be non-null or the check below throws.
        String uniqueTag = (defaultsMask & 2) != 0 ? "LoadScannedContainerBottomSheet" : tag;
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
        // Returns the unique tag chosen in the constructor.
        return this.uniqueTag;
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Arguments are optional; with none, or with a key missing, the layout's own text stays in
        // that view.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("stopNum");
            String string2 = arguments.getString("containerLabel");
            if (string != null) {
                TextView textView = (TextView) view.findViewById(R.id.stopNumberValueView);
                Intrinsics.checkNotNullExpressionValue(textView, "view.stopNumberValueView");
                textView.setText(string);
            }
            if (string2 != null) {
                TextView textView2 = (TextView) view.findViewById(R.id.containerLabelValueView);
                Intrinsics.checkNotNullExpressionValue(textView2, "view.containerLabelValueView");
                textView2.setText(string2);
            }
        }
        Button button = (Button) view.findViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(button, "view.okButton");
        final class ConfirmAction extends Lambda<Unit> implements Function0<Unit> {
            ConfirmAction() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Unit invoke() {
                LoadConfirmListener listener = LoadScannedContainerSheet.this.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dismiss follows the listener call, so the listener runs while the sheet is still
                // shown.
                LoadScannedContainerSheet.this.dismiss();
                return Unit.INSTANCE;
            }
        }
        AppUtilsKt.setClickListenerWithDebounce(button, new ConfirmAction());
    }

    @Override
    public void onDestroyView() {
        // The listener is dropped before super, so a destroyed view cannot call back into its
        // owner; a later show needs the listener set again.
        this.listener = null;
        super.onDestroyView();
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public void onViewDestroyed() {
    }
}
