package q.a.a.a.c.g1.contactless;

import android.view.View;
import android.widget.Button;

import com.miroro.sparkdriver.R;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Bottom sheet that shows the contactless delivery layout and closes when its OK button is tapped.
 */
public final class ContactlessDeliveryBottomSheet extends BaseBottomSheetDialogFragment {
    public final int layoutRes;
    public final String tag;

    /**
     * defaultsMask: bit 1 replaces layoutRes with the contactless layout, bit 2 replaces tag with
     * the class name. For example, defaultsMask = 3 ignores both arguments.
     */
    public ContactlessDeliveryBottomSheet(int layoutRes, String tag, int defaultsMask) {
        super(false);
        layoutRes = (defaultsMask & 1) != 0 ? R.layout.contactless_delivery_bottom_sheet : layoutRes;
        String uniqueTag = (defaultsMask & 2) != 0 ? "ContactlessDeliveryBottomSheet" : tag;
        // This can only fail when tag is null and bit 2 of defaultsMask is clear, since the default is
        // never null.
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutRes = layoutRes;
        this.tag = uniqueTag;
    }

    public ContactlessDeliveryBottomSheet() {
        this(0, null, 3);
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public String getTitle() {
        // The tag doubles as the sheet title.
        return this.tag;
    }

    @Override
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Button button = (Button) view.findViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(button, "view.okButton");
        // Closes the sheet when the OK button is tapped
        final class DismissAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ContactlessDeliveryBottomSheet.this.dismiss();
                return Unit.INSTANCE;
            }

            public DismissAction() {
                super(0);
            }
        }
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new DismissAction());
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
