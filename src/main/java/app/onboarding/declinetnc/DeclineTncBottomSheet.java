/*
 * Bottom sheet whose description text is chosen by isNda between the NDA and the terms logout
 * warning strings. Its logout button reports the choice to the listener together with the isNda
 * flag, and its cancel button closes the sheet. The layout and the tag returned as the title come
 * from the constructor, where a bitmask can replace either with a default.
 */
package app.onboarding.declinetnc;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miroro.sparkdriver.R;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

public final class DeclineTncBottomSheet extends BaseBottomSheetDialogFragment {
    public final int layoutResId;
    public final String uniqueTag;
    /**
     * Read when logout is clicked, not when the view is built, so it may be set after the sheet is
     * shown; while it is null the logout button does nothing.
     */
    public DeclineTncBottomSheet.DeclineListener listener;
    /**
     * Read in onContentViewCreated to pick the text and again on each logout click; set it before
     * the content view is created for the text to match.
     */
    public boolean isNda;

    public interface DeclineListener {
        void onDecision(boolean isNda);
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
    public void onViewDestroyed() {
    }

    @Override
    public void onContentViewCreated(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        if (this.isNda) {
            TextView description = (TextView) view.findViewById(R.id.description);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description, "view.description");
            description.setText(this.getString(R.string.nda_logout_warning_text));
        } else {
            TextView description = (TextView) view.findViewById(R.id.description);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description, "view.description");
            description.setText(this.getString(R.string.tnc_logout_warning_text));
        }

        Button logoutButton = (Button) view.findViewById(R.id.logout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(logoutButton, "view.logout");
        app.util.AppUtilsKt.setClickListenerWithDebounce(logoutButton, new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                DeclineTncBottomSheet.DeclineListener listener = DeclineTncBottomSheet.this.listener;
                if (listener != null) {
                    listener.onDecision(DeclineTncBottomSheet.this.isNda);
                }
                return kotlin.Unit.INSTANCE;
            }
        });
        // Cancel only dismisses the sheet; the listener is not told.
        Button cancelButton = (Button) view.findViewById(R.id.cancel);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancelButton, "view.cancel");
        app.util.AppUtilsKt.setClickListenerWithDebounce(cancelButton, new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                DeclineTncBottomSheet.this.dismiss();
                return kotlin.Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // bit 1 of defaults selects the default layout, bit 2 the default tag
    public DeclineTncBottomSheet(int layoutResId, String uniqueTag, int defaults) {
        super(false);
        if ((defaults & 1) != 0) {
            layoutResId = R.layout.bottom_sheet_decline_tnc;
        }
        if ((defaults & 2) != 0) {
            uniqueTag = "DisagreeBottomSheet";
        }
        // Checked after the defaults are applied, so a null tag is allowed only when bit 2 is set;
        // otherwise construction fails here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutResId = layoutResId;
        this.uniqueTag = uniqueTag;
    }

    public DeclineTncBottomSheet() {
        // 3 sets both bits, so the sheet uses bottom_sheet_decline_tnc and the tag
        // DisagreeBottomSheet; the 0 and null passed here are replaced.
        this(0, null, 3);
    }
}
