/*
 * Shows a bottom sheet with a title, a message and an OK button, normally built through
 * Companion.newInstance. The factory creates the sheet with the default layout and tag, stores the
 * title and description in its arguments, and keeps the OK callback in onOkClick. When the content
 * view is created, the arguments are read back into the two text views. The OK button gets a
 * debounced listener in both branches; it runs the callback if one is set and then dismisses the
 * dialog. If either argument is missing or is not a String, a log line is written and the texts
 * stay as the layout defines them.
 */
package q.a.a.a.c.lanlefen;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import app.delivery.util.FragmentExtensionsKt;

import com.miroro.sparkdriver.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanleFenBottomSheet extends BaseBottomSheetDialogFragment {
    public static final Companion Companion = new Companion(null);
    private static final String DESCRIPTION_ARG_KEY = "LanleFenPostPickupBottomSheet.DESCRIPTION_EXTRA";
    private static final String TITLE_ARG_KEY = "LanleFenPostPickupBottomSheet.TITLE_EXTRA";
    /**
     * Layout inflated for the sheet through getLayoutResId; fixed at construction.
     */
    public final int layoutResId;
    /**
     * Lives only in this field and not in the arguments, so a sheet created any other way has it
     * null, and OK then only dismisses.
     */
    public Function0<Unit> onOkClick;
    /**
     * Returned by getTitle; it holds the literal sheet name whenever bit 2 of the mask is set.
     */
    public final String uniqueTag;

    @Override
    public int getLayoutResId() {
        return this.layoutResId;
    }

    @Override
    public String getTitle() {
        return this.uniqueTag;
    }

    @Override
    public void onViewDestroyed() {
    }

    // Bit 1 of defaultsMask selects the default layout, bit 2 the default tag.
    public LanleFenBottomSheet(int layoutResId, String uniqueTag, int defaultsMask) {
        super(false);
        // Example: the no-arg constructor passes mask 3 (binary 11), so both bits are set. The tag
        // becomes the literal name, the null uniqueTag argument is ignored, and the null check
        // that follows passes.
        String tag = (defaultsMask & 2) != 0 ? "LanleFenPostPickupBottomSheet" : uniqueTag;
        Intrinsics.checkNotNullParameter(tag, "uniqueTag");
        this.layoutResId = (defaultsMask & 1) != 0 ? R.layout.sw_trip_canceled_notification : layoutResId;
        this.uniqueTag = tag;
    }

    /**
     * Mask 3 picks both defaults, so the 0 and null arguments are never used.
     */
    public LanleFenBottomSheet() {
        this(0, null, 3);
    }

    @Override
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = getArguments();
        Object obj = null;
        // Both arguments must be present as Strings. A missing key yields null, which fails
        // instanceof and sends control to the logging branch below.
        if ((arguments != null ? arguments.getSerializable(TITLE_ARG_KEY) : null) instanceof String) {
            if ((arguments != null ? arguments.getSerializable(DESCRIPTION_ARG_KEY) : null) instanceof String) {
                TextView textView = (TextView) view.findViewById(R.id.lanleFenTitle);
                Intrinsics.checkNotNullExpressionValue(textView, "view.lanleFenTitle");
                Bundle arguments3 = getArguments();
                // The arguments are fetched again here; they hold the same values that were just
                // checked.
                textView.setText(arguments3 != null ? arguments3.getString(TITLE_ARG_KEY) : null);
                TextView textView2 = (TextView) view.findViewById(R.id.lanleFenMessage);
                Intrinsics.checkNotNullExpressionValue(textView2, "view.lanleFenMessage");
                Bundle arguments4 = getArguments();
                if (arguments4 != null) {
                    obj = arguments4.getString(DESCRIPTION_ARG_KEY);
                }
                textView2.setText((String) obj);
                Button button = (Button) view.findViewById(R.id.okButton);
                Intrinsics.checkNotNullExpressionValue(button, "view.okButton");
                // The OK button is wired on this path and on the fallback path, so the sheet can
                // always be dismissed.
                app.util.AppUtilsKt.setClickListenerWithDebounce(button, new OkButtonAction());
                return;
            }
        }
        // Fallback path: it only logs, and the title and message views keep whatever the layout
        // provides.
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), "Pass all the necessary arguments to " + this);
        Button button2 = (Button) view.findViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(button2, "view.okButton");
        app.util.AppUtilsKt.setClickListenerWithDebounce(button2, new OkButtonAction());
    }

    /**
     * Shared OK handler. It invokes the optional callback first and then dismisses; getDialog can
     * return null, hence the check.
     */
    final class OkButtonAction extends Lambda implements Function0 {
        OkButtonAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            Function0<Unit> function0 = LanleFenBottomSheet.this.onOkClick;
            if (function0 != null) {
                function0.invoke();
            }
            Dialog dialog = LanleFenBottomSheet.this.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final LanleFenBottomSheet newInstance(String title, String description, Function0<Unit> function0) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            // Mask 3 applies both defaults, the same as the no-arg constructor.
            LanleFenBottomSheet lanleFenBottomSheet = new LanleFenBottomSheet(0, null, 3);
            // The lambda writes title and description under the keys that onContentViewCreated
            // reads.
            FragmentExtensionsKt.withArgs(lanleFenBottomSheet, new LanleFenBottomSheet$Companion$newInstance$1(title, description));
            // A null callback is allowed; OK then only dismisses the sheet.
            lanleFenBottomSheet.onOkClick = function0;
            return lanleFenBottomSheet;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
