/*
 * Shows a bottom sheet whose title and message text come from string resource ids stored in its
 * arguments under "title" and "message". Its dismiss button tells an optional DismissListener
 * before closing the sheet. The Companion's newInstance builds the arguments through a
 * caller-supplied function and attaches the listener. onDestroyView drops that listener again, so
 * it lives only as long as the view.
 */
package app.belnerel.checkout.review;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miroro.sparkdriver.R;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import app.util.AppUtilsKt;

import kotlin.Unit;

public final class CheckoutReviewDialog extends BaseBottomSheetDialogFragment {

    public final int layoutResId;
    public final String uniqueTag;
    public DismissListener listener;

    public CheckoutReviewDialog() {
        // Mask 3 sets both bits, so the no-argument form uses scan_load_checkout_page and the tag
        // CheckoutInstructionsBottomSheet, and the zero and null passed here are replaced.
        this(0, null, 3);
    }

    // bit 1 of defaultsMask selects the default layout, bit 2 the default tag
    public CheckoutReviewDialog(int layoutResId, String uniqueTag, int defaultsMask) {
        super(false);
        if ((defaultsMask & 1) != 0) {
            layoutResId = R.layout.scan_load_checkout_page;
        }
        if ((defaultsMask & 2) != 0) {
            uniqueTag = "CheckoutInstructionsBottomSheet";
        }
        this.layoutResId = layoutResId;
        this.uniqueTag = uniqueTag;
    }

    @Override
    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public String getTitle() {
        return uniqueTag;
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onContentViewCreated(View view) {
        final Bundle arguments = getArguments();

        // A missing key reads as 0 from getInt, which getString cannot resolve, so both keys must
        // be written whenever arguments exist.
        if (arguments != null) {
            final TextView title = view.findViewById(R.id.checkoutReviewTitle);
            title.setText(getString(arguments.getInt("title")));

            final TextView reviewMessage = view.findViewById(R.id.checkoutReviewMessage);
            reviewMessage.setText(getString(arguments.getInt("message")));
        }

        final Button btnDismiss = view.findViewById(R.id.btnDismiss);
        AppUtilsKt.setClickListenerWithDebounce(btnDismiss, () -> {
            // The listener is read into a local and told before dismiss() runs, so it hears the
            // request before the sheet starts closing.
            DismissListener dismissListener = listener;
            if (dismissListener != null) {
                dismissListener.onDismissRequested();
            }
            dismiss();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        listener = null;
        super.onDestroyView();
    }

    public interface DismissListener {
        void onDismissRequested();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** A dialog with the arguments that argsBuilder writes, reporting its dismissal to listener. */
        public final CheckoutReviewDialog newInstance(kotlin.jvm.functions.Function1<? super Bundle, Unit> argsBuilder, DismissListener listener) {
            CheckoutReviewDialog dialog = app.delivery.util.FragmentExtensionsKt.withArgs(new CheckoutReviewDialog(), argsBuilder);
            // The listener is a plain field, not an argument, so a dialog the system recreates
            // from its arguments comes back without one.
            dialog.listener = listener;
            return dialog;
        }
    }
}
