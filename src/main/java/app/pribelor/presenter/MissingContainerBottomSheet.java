/*
 * Bottom sheet that reads its Bundle arguments to show a missing-container count and message. It
 * relabels its two buttons in scan-deliver flows and forwards the chosen action to a
 * MissingContainerListener before dismissing itself. The listener is set from outside and cleared
 * in onDestroyView.
 */
package app.pribelor.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.swift.belnerel.model.TripType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Bottom sheet telling how many containers are missing from the load.
 */
public final class MissingContainerBottomSheet extends BaseBottomSheetDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Mutable and nullable; both button actions null-check it, so a sheet without a listener still
     * dismisses on click.
     */
    public MissingContainerListener listener;
    public final int layoutResId;
    public final String uniqueTag;

    /**
     * Each bit of defaultsMask selects one default: bit 1 replaces layoutResId with
     * scan_load_missing_container, and bit 2 replaces uniqueTag with the class-name string. The
     * no-argument constructor passes 3, so its 0 and null are both ignored.
     */
    public MissingContainerBottomSheet(int layoutResId, String uniqueTag, int defaultsMask) {
        super(false);
        layoutResId = (defaultsMask & 1) != 0 ? R.layout.scan_load_missing_container : layoutResId;
        uniqueTag = (defaultsMask & 2) != 0 ? "MissingContainerBottomSheet" : uniqueTag;
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutResId = layoutResId;
        this.uniqueTag = uniqueTag;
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
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With no arguments Bundle nothing is bound, not even the click listeners, so the buttons
        // do nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            int missingContainerCount = arguments.getInt("missingContainerCount");
            int missingContainerText = arguments.getInt("missingContainerText");
            // A missing isScanDeliver key gives false and a missing triptype key gives an empty
            // string; the two ints give 0, as Bundle.getInt does.
            boolean isScanDeliver = arguments.getBoolean("isScanDeliver", false);
            String tripType = arguments.getString("triptype", "");
            if (isScanDeliver) {
                Intrinsics.checkNotNullExpressionValue(tripType, "tripType");
                // DDU_SC trips get the scan more loads and skip containers labels; any other type,
                // including the empty string, gets cancel and complete stop.
                if (Intrinsics.areEqual(tripType, TripType.DDU_SC.name())) {
                    Button button = (Button) view.findViewById(R.id.btnScanMoreLoads);
                    Intrinsics.checkNotNullExpressionValue(button, "view.btnScanMoreLoads");
                    button.setText(getString(R.string.scan_more_loads));
                    SwipeButton swipeButton = (SwipeButton) view.findViewById(R.id.btnProceedCheckout);
                    swipeButton.setButtonTitle(R.string.skip_containers);
                } else {
                    Button button2 = (Button) view.findViewById(R.id.btnScanMoreLoads);
                    Intrinsics.checkNotNullExpressionValue(button2, "view.btnScanMoreLoads");
                    button2.setText(getString(R.string.cancel));
                    SwipeButton swipeButton2 = (SwipeButton) view.findViewById(R.id.btnProceedCheckout);
                    swipeButton2.setButtonTitle(R.string.complete_stop);
                }
            }
            // The title string is formatted with the count, so a count of 3 is passed as its
            // single format argument.
            if (Integer.valueOf(missingContainerCount) != null) {
                TextView textView = (TextView) view.findViewById(R.id.missingContainerTitle);
                Intrinsics.checkNotNullExpressionValue(textView, "view.missingContainerTitle");
                textView.setText(getString(R.string.missing_container_title, Integer.valueOf(missingContainerCount)));
            }
            if (Integer.valueOf(missingContainerText) != null) {
                TextView textView2 = (TextView) view.findViewById(R.id.missingContainerMsg);
                Intrinsics.checkNotNullExpressionValue(textView2, "view.missingContainerMsg");
                // missingContainerText is a string resource id; the 0 from a missing key would
                // make getString throw a resource-not-found exception.
                textView2.setText(getString(missingContainerText));
            }
            Button button3 = (Button) view.findViewById(R.id.btnScanMoreLoads);
            Intrinsics.checkNotNullExpressionValue(button3, "view.btnScanMoreLoads");
            // Scan-more action: it notifies the listener, if there is one, then dismisses the
            // sheet; the proceed action follows the same order.
            final class ScanMoreAction extends Lambda implements Function0 {
                public ScanMoreAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    MissingContainerListener missingContainerListener = MissingContainerBottomSheet.this.listener;
                    if (missingContainerListener != null) {
                        missingContainerListener.onScanMoreLoads();
                    }
                    MissingContainerBottomSheet.this.dismiss();
                    return Unit.INSTANCE;
                }
            }
            AppUtilsKt.setClickListenerWithDebounce(button3, new ScanMoreAction());
            SwipeButton swipeButton3 = (SwipeButton) view.findViewById(R.id.btnProceedCheckout);
            Intrinsics.checkNotNullExpressionValue(swipeButton3, "view.btnProceedCheckout");
            // Captures the trip type string read above, so the listener gets the same name that
            // chose the button labels, or an empty string.
            final class ProceedAction extends Lambda implements Function0 {
                public final String $triptype;

                public ProceedAction(String triptype) {
                    super(0);
                    this.$triptype = triptype;
                }

                @Override
                public Object invoke() {
                    MissingContainerListener missingContainerListener = MissingContainerBottomSheet.this.listener;
                    if (missingContainerListener != null) {
                        missingContainerListener.onProceedWithTripType(this.$triptype);
                    }
                    MissingContainerBottomSheet.this.dismiss();
                    return Unit.INSTANCE;
                }
            }
            AppUtilsKt.setClickListenerWithDebounce(swipeButton3, new ProceedAction(tripType));
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the listener before super.onDestroyView drops the reference to the outside
        // object, so no later click reaches it.
        this.listener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewDestroyed() {
    }

    /**
     * Passes mask 3, so both the default layout and the default tag apply.
     */
    public MissingContainerBottomSheet() {
        this(0, null, 3);
    }

    /**
     * Receives the actions chosen on the missing container sheet.
     */
    public interface MissingContainerListener {
        /**
         * Receives the trip type name, or an empty string when none was given.
         */
        void onProceedWithTripType(String str);

        void onScanMoreLoads();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
