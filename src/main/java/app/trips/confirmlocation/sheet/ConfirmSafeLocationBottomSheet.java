/*
 * Shows a bottom sheet that cannot be canceled, with a title and OK and cancel buttons. OK runs
 * the caller's listener and then dismisses the sheet; cancel only dismisses it. The caller must
 * set titleResId and okListener before the view is built. A zero title makes the sheet dismiss
 * itself at once, and an unset listener throws when OK is pressed. Both buttons go through
 * ButtonClickAction, which picks its behavior from an index.
 */
package app.trips.confirmlocation.sheet;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmSafeLocationBottomSheet extends BaseBottomSheetDialogFragment {
    public final int layoutResId;
    public final String uniqueTag;
    public int titleResId;
    public Function0<Unit> okListener;

    public ConfirmSafeLocationBottomSheet(int layoutResId, String uniqueTag, int mask) {
        super(false, 1);
        // Bit 1 of mask selects the default no-safe-location layout in place of the passed id. The
        // no-argument constructor passes 3, which sets both bits, so it gets the default layout
        // and the default tag.
        if ((mask & 1) != 0) {
            layoutResId = R.layout.confirm_no_safe_location_bottom_sheet;
        }
        // Bit 2 of mask picks the default tag in place of the passed uniqueTag.
        if ((mask & 2) != 0) {
            uniqueTag = "ConfirmSafeLocationBottomSheet";
        }
        // The tag is checked only after the defaults are applied, so a null tag is accepted when
        // bit 2 is set.
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutResId = layoutResId;
        this.uniqueTag = uniqueTag;
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public int getLayoutResId() {
        return this.layoutResId;
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public String getTitle() {
        return this.uniqueTag;
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Zero means no title was assigned, so the sheet closes without wiring any buttons.
        if (this.titleResId == 0) {
            dismiss();
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(textView, "view.title");
        textView.setText(getString(titleResId));
        // Back presses and outside taps no longer close the sheet; it closes through its buttons.
        setCancelable(false);
        // Index 0 is the OK action and index 1 is the cancel action in ButtonClickAction.
        AppUtilsKt.setClickListenerWithDebounce((MaterialButton) view.findViewById(R.id.okButton), new ButtonClickAction(0, this));
        AppUtilsKt.setClickListenerWithDebounce((MaterialButton) view.findViewById(R.id.cancelButton), new ButtonClickAction(1, this));
    }

    public ConfirmSafeLocationBottomSheet() {
        this(0, null, 3);
    }

    @Override // app.ui.bottomsheet.BaseBottomSheetDialogFragment
    public void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class ButtonClickAction extends Lambda implements Function0 {
        public final int index;
        public final Object sheet;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Any index other than 0 or 1 throws. Index 0 needs okListener to be set, or it raises
            // an uninitialized-property error.
            int i = this.index;
            if (i != 0) {
                if (i == 1) {
                    ((ConfirmSafeLocationBottomSheet) this.sheet).dismiss();
                    return Unit.INSTANCE;
                }
                throw null;
            }
            // The listener runs before dismiss is requested.
            Function0 function0 = ((ConfirmSafeLocationBottomSheet) this.sheet).okListener;
            if (function0 != null) {
                function0.invoke();
                ((ConfirmSafeLocationBottomSheet) this.sheet).dismiss();
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("okListener");
            throw null;
        }

        public ButtonClickAction(int index, Object sheet) {
            super(0);
            this.index = index;
            this.sheet = sheet;
        }
    }
}
