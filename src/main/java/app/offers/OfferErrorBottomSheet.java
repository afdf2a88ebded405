/*
 * Bottom sheet that shows an offer error message, chosen by string resource id, with an OK button
 * that dismisses it. Factory.create builds the sheet with the default layout and tag and sets the
 * message id. onSaveInstanceState writes the id to the bundle and onCreate reads it back, so the
 * message survives recreation. If no id is known when the view is built, the sheet logs an error
 * and falls back to the offer-taken text.
 */
package app.offers;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import com.miroro.sparkdriver.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OfferErrorBottomSheet extends BaseBottomSheetDialogFragment {

    /**
     * Static entry point for creating sheets; the argument of the Factory constructor is ignored.
     */
    public static final Factory Companion = new Factory(null);
    public final int layoutRes;
    public final String uniqueTag;
    /**
     * A string resource id for the message; null means none was set or restored.
     */
    public Integer errorDescriptionId;

    public static final class Factory {

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * i must be a string resource id. The id is set on the field after construction and not
         * passed as a fragment argument, so after recreation only onSaveInstanceState brings it
         * back.
         */
        public final OfferErrorBottomSheet create(int i) {
            OfferErrorBottomSheet offerErrorBottomSheet = new OfferErrorBottomSheet(0, null, 3);
            offerErrorBottomSheet.errorDescriptionId = Integer.valueOf(i);
            return offerErrorBottomSheet;
        }
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    /**
     * With the defaults this returns "OfferErrorBottomSheet".
     */
    @Override
    public String getTitle() {
        return this.uniqueTag;
    }

    @Override
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // For example, create(someStringId) leads to getString(someStringId) in the description
        // view.
        Integer num = this.errorDescriptionId;
        if (num != null) {
            int intValue = num.intValue();
            TextView textView = (TextView) view.findViewById(R.id.description);
            Intrinsics.checkNotNullExpressionValue(textView, "view.description");
            textView.setText(getString(intValue));
        } else {
            // The id is null after a recreation that restored no id, or when the sheet was built
            // with the no-argument constructor and never given one.
            app.util.AppUtilsKt.logError("OfferErrorBottomSheet", null, "Fragment got recreated after Process Death or some other reason");
            TextView textView2 = (TextView) view.findViewById(R.id.description);
            Intrinsics.checkNotNullExpressionValue(textView2, "view.description");
            textView2.setText(getString(R.string.offer_taken_bottom_sheet_description));
        }
        Button button = (Button) view.findViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(button, "view.okButton");
        // The debounced listener lets a quick double tap call dismiss only once.
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dismiss();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public OfferErrorBottomSheet(int layoutRes, String uniqueTag, int defaultsMask) {
        super(false);
        // Bit 1 of the mask picks the default layout and bit 2 the default tag. Mask 3 takes both
        // defaults and ignores layoutRes and uniqueTag.
        this.layoutRes = (defaultsMask & 1) != 0 ? R.layout.offer_error_bottom_sheet : layoutRes;
        this.uniqueTag = (defaultsMask & 2) != 0 ? "OfferErrorBottomSheet" : uniqueTag;
    }

    /**
     * Android recreates fragments through a public no-argument constructor; this one takes both
     * defaults.
     */
    public OfferErrorBottomSheet() {
        this(0, null, 3);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The containsKey check keeps the field null when the key is absent. getInt would return 0
        // there, and 0 is not a string resource.
        if (bundle != null && bundle.containsKey("ERROR_DESCRIPTION_ID")) {
            this.errorDescriptionId = Integer.valueOf(bundle.getInt("ERROR_DESCRIPTION_ID"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        Integer num = this.errorDescriptionId;
        // Nothing is written when no id is known, so onCreate leaves the field null after a
        // restore.
        if (num != null) {
            outState.putInt("ERROR_DESCRIPTION_ID", num.intValue());
        }
    }
}
