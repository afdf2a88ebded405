/*
 * Shows a bottom sheet whose OK button notifies an optional confirmation listener and then closes
 * the sheet. The layout and tag come from the constructor, and a mask can replace either of them
 * with a default. The listener is dropped when the fragment is destroyed.
 */
package app.alcohol.alert;

import android.view.View;
import android.widget.Button;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import com.miroro.sparkdriver.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlcoholAlertBottomSheet extends BaseBottomSheetDialogFragment {
    public final int layoutRes;
    public final String uniqueTag;
    /**
     * Set by the caller before the user taps OK. It may stay null, and then tapping OK only
     * dismisses the sheet.
     */
    public OnConfirmListener listener;

    // Bit 1 of defaultsMask selects the default layout, bit 2 the default tag
    public AlcoholAlertBottomSheet(int layoutRes, String uniqueTag, int defaultsMask) {
        super(false);
        if ((defaultsMask & 1) != 0) {
            layoutRes = R.layout.bottom_sheet_alcohol_alert_confirmation;
        }
        if ((defaultsMask & 2) != 0) {
            uniqueTag = "AlcoholAlertBottomSheet";
        }
        // This check runs after the defaults are applied, so a null tag fails only when the mask
        // bit of value 2 is clear. Example: mask 1 with a null tag fails, while mask 2 with a null
        // tag gets the default tag.
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutRes = layoutRes;
        this.uniqueTag = uniqueTag;
    }

    public AlcoholAlertBottomSheet() {
        // Mask 3 sets both bits, so the 0 and null passed here are replaced by the default layout
        // and the default tag.
        this(0, null, 3);
    }

    public int getLayoutResId() {
        return this.layoutRes;
    }


    public String getTitle() {
        return this.uniqueTag;
    }

    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Button button = (Button) (view.findViewById(R.id.btnOk));
        Intrinsics.checkNotNullExpressionValue(button, "view.btnOk");
        final class OkClickHandler extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                OnConfirmListener listener = AlcoholAlertBottomSheet.this.listener;
                if (listener != null) {
                    listener.onConfirm();
                }

                // The sheet closes after the listener has run, and it closes even when no listener
                // is set.
                AlcoholAlertBottomSheet.this.dismiss();
                return Unit.INSTANCE;
            }

            OkClickHandler() {
                super(0);
            }
        }

        // Registers the handler through the app's debounced click helper instead of a plain click
        // listener.
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new OkClickHandler());
    }

    @Override
    public void onViewDestroyed() {
    }

    public void onDestroy() {
        // Cleared before the superclass teardown, so the destroyed sheet keeps no reference to the
        // caller's listener.
        this.listener = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
