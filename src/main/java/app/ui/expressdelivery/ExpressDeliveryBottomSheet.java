/*
 * Shows a bottom sheet whose only action is a "get it" button that closes it. Its layout and title
 * come from the two constructor values, each of which can fall back to a built-in default chosen
 * by a bit flag. The base class inflates the layout and then calls onContentViewCreated, where the
 * button gets a debounced click handler that dismisses the sheet.
 */
package app.ui.expressdelivery;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExpressDeliveryBottomSheet extends BaseBottomSheetDialogFragment {

    public final int layoutId;
    public final String uniqueTag;

    /**
     * The int flag picks which arguments are replaced by defaults. For example, i = 2 keeps the
     * given layoutId but forces the tag to "ExpressDeliveryBottomSheet".
     */
    public ExpressDeliveryBottomSheet(int layoutId, String uniqueTag, int i) {
        super(false, 1);
        // bit 1 of i selects the default layout, bit 2 the default tag
        layoutId = (i & 1) != 0 ? R.layout.express_delivery_bottom_sheet : layoutId;
        uniqueTag = (i & 2) != 0 ? "ExpressDeliveryBottomSheet" : uniqueTag;
        // The null check runs after defaulting, so a null uniqueTag is accepted only when bit 2
        // replaces it.
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutId = layoutId;
        this.uniqueTag = uniqueTag;

    }

    @Override
    public int getLayoutResId() {
        return layoutId;
    }

    @Override
    public String getTitle() {
        return uniqueTag;
    }

    @Override
    public void onViewDestroyed() {
        //no op
    }

    @Override
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Kotlin-style zero-argument function that the debounced click helper invokes. It closes
        // the enclosing sheet.
        final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                ExpressDeliveryBottomSheet.this.dismiss();
                return Unit.INSTANCE;
            }

            public DismissAction() {
                super(0);
            }
        }

        Intrinsics.checkNotNullParameter(view, "view");
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.getItButton);
        Intrinsics.checkNotNullExpressionValue(materialButton, "view.getItButton");
        app.util.AppUtilsKt.setClickListenerWithDebounce(materialButton, new DismissAction());
    }

    public ExpressDeliveryBottomSheet() {
        // Flag 3 sets both bits, so this constructor always uses the default layout and the
        // default tag, and the placeholder arguments are ignored.
        this(0, null, 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
