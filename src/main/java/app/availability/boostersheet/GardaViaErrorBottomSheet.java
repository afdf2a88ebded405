/*
 * Bottom sheet that shows a booster-offer error layout whose one button closes it. The
 * three-argument constructor picks layout and tag from a bit mask of defaults, and the base class
 * reads them back through getLayoutResId and getTitle. When the content view is created, the
 * button is looked up by id and handed, with a dismiss action, to a debounced click helper.
 */
package app.availability.boostersheet;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.di2.AppComponent;
import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.Objects;

public final class GardaViaErrorBottomSheet
extends BaseBottomSheetDialogFragment {
    public final int layoutRes;
    public final String uniqueTag;

    public GardaViaErrorBottomSheet() {
        // Mask 3 sets both bits, so the 0 layout and null tag passed here are both replaced by the
        // defaults.
        this(0, null, 3);
    }

    // Bit 1 of defaults selects the default layout, bit 2 the default tag
    public GardaViaErrorBottomSheet(int layoutRes, String uniqueTag, int defaults) {
        super(false);
        if ((defaults & 1) != 0) {
            layoutRes = R.layout.bottom_sheet_booster_offer_error;
        }
        String tag;
        if ((defaults & 2) != 0) {
            tag = "GardaViaErrorBottomSheet";
        } else {
            tag = uniqueTag;
        }
        // Runs after the default is applied, so a null uniqueTag throws only when bit 2 is clear;
        // for example, defaults 1 with a null tag fails here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "uniqueTag");
        this.layoutRes = layoutRes;
        this.uniqueTag = tag;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public String getTitle() {
        // The tag also serves as the title reported to the base class.
        return this.uniqueTag;
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        SparkDriverApplication application = SparkDriverApplication.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        // Throws NullPointerException before the base attach runs if the application's component
        // has not been built yet.
        Objects.requireNonNull((AppComponent) application.appComponent);
        super.onAttach(context);
    }

    @Override
    public void onContentViewCreated(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        Button button = (Button) view.findViewById(R.id.btnGotIt);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "view.btnGotIt");
        // Zero-argument function the click helper calls on a click; it dismisses the enclosing
        // sheet and returns Unit.
        final class DismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                GardaViaErrorBottomSheet.this.dismiss();
                return kotlin.Unit.INSTANCE;
            }

            public DismissAction() {
                super(0);
            }
        }
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new DismissAction());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewDestroyed() {
    }
}
