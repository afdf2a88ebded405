/*
 * Bottom sheet whose start-pickup button runs an optional onStartPickup callback and then
 * dismisses the sheet. The layout and tag come from the constructor as in the other sheets.
 * onContentViewCreated wires the button through the debounced click helper. onDestroy drops the
 * callback so the destroyed fragment stops referencing it.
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

public final class ScanInstructionsBottomSheet
extends BaseBottomSheetDialogFragment {
    /**
     * Read at click time, so it can be assigned after the view is created. When it is null, the
     * button only dismisses the sheet.
     */
    public Function0<Unit> onStartPickup;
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
        // startPickupButton must be present in this layout, or the check below throws.
        Button button = (Button)view.findViewById(R.id.startPickupButton);
        Intrinsics.checkNotNullExpressionValue(button, "view.startPickupButton");
        final class StartPickupAction extends Lambda implements Function0 {
            StartPickupAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The callback is invoked before dismiss is requested.
                Function0 function0 = ScanInstructionsBottomSheet.this.onStartPickup;
                if (function0 != null) {
                    function0.invoke();
                }
                ScanInstructionsBottomSheet.this.dismiss();
                return Unit.INSTANCE;
            }
        }
        AppUtilsKt.setClickListenerWithDebounce(button, new StartPickupAction());
    }

    @Override
    public void onDestroy() {
        // Clearing the callback before super.onDestroy releases it, and anything it captures, from
        // this fragment.
        this.onStartPickup = null;
        super.onDestroy();
    }

    @Override
    public void onViewDestroyed() {
    }

    // Bit 1 of defaults selects the default layout, bit 2 the default tag.
    public ScanInstructionsBottomSheet(int layoutRes, String uniqueTag, int defaults) {
        super(false);
        if ((defaults & 1) != 0) {
            // Example: the no-arg constructor's defaults 3 selects scan_instructions_bottom_sheet
            // and the class-name tag, discarding its 0 and null arguments.
            layoutRes = R.layout.scan_instructions_bottom_sheet;
        }
        if ((defaults & 2) != 0) {
            uniqueTag = "ScanInstructionsBottomSheet";
        }
        // Checked after defaulting, so only a null tag supplied with bit 2 clear throws.
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutRes = layoutRes;
        this.uniqueTag = uniqueTag;
    }

    public ScanInstructionsBottomSheet() {
        this(0, null, 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
