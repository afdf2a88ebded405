/*
 * Bottom sheet that cannot be cancelled and closes through its OK button; its layout and title
 * come from constructor values or from defaults chosen by a bitmask.
 */
package app.trips.pickup.loading;

import android.view.View;
import android.widget.Button;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadingProcessBottomSheet extends BaseBottomSheetDialogFragment {
    public final int layoutResId;
    public final String uniqueTag;

    // bit 1 of defaults selects the default layout, bit 2 the default tag
    public LoadingProcessBottomSheet(int layoutResId, String uniqueTag, int defaults) {
        super(false, 1);
        // For example the no-argument constructor passes 3, so the 0 layout is replaced by
        // loading_process_bottom_sheet and the null tag by "LoadingProcessBottomSheet".
        if ((defaults & 1) != 0) {
            layoutResId = R.layout.loading_process_bottom_sheet;
        }
        String tag;
        if ((defaults & 2) != 0) {
            tag = "LoadingProcessBottomSheet";
        } else {
            tag = uniqueTag;
        }
        this.layoutResId = layoutResId;
        this.uniqueTag = tag;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutResId;
    }

    @Override
    public String getTitle() {
        // The tag is also the title handed to the base class.
        return this.uniqueTag;
    }

    @Override
    public void onContentViewCreated(View view) {
        // With cancel off, back presses and outside taps do not close the sheet, so the OK button
        // is the only way to close it.
        setCancelable(false);
        Button button = (Button) view.findViewById(R.id.okButton);
        final class DismissAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                LoadingProcessBottomSheet.this.dismiss();
                return Unit.INSTANCE;
            }

            public DismissAction() {
                super(0);
            }
        }
        // The dismiss lambda captures this sheet and closes it when OK is tapped.
        AppUtilsKt.setClickListenerWithDebounce(button, new DismissAction());
    }

    @Override
    public void onViewDestroyed() {
    }

    public LoadingProcessBottomSheet() {
        this(0, null, 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
