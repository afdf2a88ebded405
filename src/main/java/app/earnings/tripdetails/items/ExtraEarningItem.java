/*
 * Shows one extra earning, a tip or an incentive, as a list row with a title, a posted line, a
 * reference line and a total in the row's currency. Binding fills the tip fields first and then
 * the incentive fields, writing to the same views each time. The posted line is written by
 * TipStatusUpdater or IncentiveStatusUpdater, which bindViewHolder hands to runUpdate. Those
 * updaters call back into the holder's cached view lookup and its static formatPostedDate.
 */
package app.earnings.tripdetails.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.DeliveryExtensionsKt;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.Incentive;
import com.miroro.sparkdriver.data.model.earnings.Tip;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class ExtraEarningItem extends AbstractFlexibleItem {
    /**
     * Null when no tip was given or when bit 1 of the mask was set; bindViewHolder then skips the
     * tip fields.
     */
    public final Tip tip;
    /**
     * Null when no incentive was given or when bit 2 was set; the incentive fields are then
     * skipped.
     */
    public final Incentive incentive;
    /**
     * Passed to formatCurrency for both totals; it takes no part in equals or hashCode.
     */
    public final String currency;

    public static final class ExtraEarningViewHolder extends FlexibleViewHolder {
        public HashMap viewCache;
        public final View containerView;

        /**
         * Static bridge that lets TipStatusUpdater and IncentiveStatusUpdater, which live outside
         * the holder, reach the private postedOnText.
         */
        public static final String formatPostedDate(ExtraEarningViewHolder extraEarningViewHolder, Date date) {
            return extraEarningViewHolder.postedOnText(date);
        }

        /**
         * Builds the posted_on_daily string through this holder, with the date formatted by the
         * mask "MMM d" as its argument.
         */
        private final String postedOnText(Date date) {
            return AppUtilsKt.getStringFromContentArgs(this, R.string.posted_on_daily, AppUtilsKt.formatDateWithMask(date, "MMM d"));
        }

        // Looks a view up once and keeps it by id
        public View findCachedViewById(int i) {
            // The status updaters look up postedText through this same map, so they share its
            // cached views with bindViewHolder.
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.viewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        public ExtraEarningViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }

    // Bit 1 of defaultsMask drops the tip, bit 2 drops the incentive
    public ExtraEarningItem(Tip tip, Incentive incentive, String currency, int defaultsMask) {
        // Holds the incentive after masking; the tip is masked by reassigning its parameter
        // instead.
        Incentive incentive2;
        // A masked-out argument becomes null whatever was passed. For example, defaultsMask = 3
        // gives a row with neither tip nor incentive.
        if ((defaultsMask & 1) != 0) {
            tip = null;
        }
        if ((defaultsMask & 2) != 0) {
            incentive2 = null;
        } else {
            incentive2 = incentive;
        }
        // Checked after masking, so a null currency throws even when the mask drops both the tip
        // and the incentive.
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.tip = tip;
        this.incentive = incentive2;
        this.currency = currency;
    }

    /**
     * Returns the holder that bindViewHolder later casts back to ExtraEarningViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ExtraEarningViewHolder(view, flexibleAdapter);
    }

    /**
     * Payloads must be non-null but are otherwise ignored; each bind rewrites the fields of
     * whichever of tip and incentive is present.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        ExtraEarningViewHolder extraEarningViewHolder = (ExtraEarningViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(extraEarningViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Tip tip = this.tip;
        Incentive incentive = this.incentive;
        String str = this.currency;
        Intrinsics.checkNotNullParameter(str, "currency");
        // The two branches are separate ifs, not if/else. With both set, the incentive branch runs
        // second and its title, reference, posted text and total replace the tip's.
        if (tip != null) {
            Context context = extraEarningViewHolder.getContainerView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "containerView.context");
            TextView textView = (TextView) extraEarningViewHolder.findCachedViewById(R.id.extraTitle);
            Intrinsics.checkNotNullExpressionValue(textView, "extraTitle");
            textView.setText(AppUtilsKt.getStringFromContent(extraEarningViewHolder, R.string.tips));
            // TipStatusUpdater writes the posted line and its colour, falling back to the tip's
            // date when the tip has no status update.
            DeliveryExtensionsKt.runUpdate(new TipStatusUpdater(tip, extraEarningViewHolder, str));
            double amount = tip.getAmount();
            // The total row shows the "total" label with the tip amount in this row's currency.
            TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) extraEarningViewHolder.findCachedViewById(R.id.payoutInfo);
            tripDetailsBaseItemView.setLabelText(R.string.total);
            tripDetailsBaseItemView.setValueText(AppUtilsKt.formatCurrency(amount, str));
            TextView textView2 = (TextView) extraEarningViewHolder.findCachedViewById(R.id.orderLabel);
            Intrinsics.checkNotNullExpressionValue(textView2, "orderLabel");
            textView2.setText(AppUtilsKt.getStringFromContent(extraEarningViewHolder, R.string.ref_order));
            TextView textView3 = (TextView) extraEarningViewHolder.findCachedViewById(R.id.orderText);
            Intrinsics.checkNotNullExpressionValue(textView3, "orderText");
            // The tip's order id is inserted into the trip_id_format string.
            textView3.setText(AppUtilsKt.getStringFromContentArgs(extraEarningViewHolder, R.string.trip_id_format, tip.getOrderId()));
        }
        // For an incentive, the reference line names its program rather than an order.
        if (incentive != null) {
            Context context = extraEarningViewHolder.getContainerView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "containerView.context");
            TextView textView4 = (TextView) extraEarningViewHolder.findCachedViewById(R.id.extraTitle);
            Intrinsics.checkNotNullExpressionValue(textView4, "extraTitle");
            textView4.setText(AppUtilsKt.getStringFromContent(extraEarningViewHolder, R.string.bonus));
            // IncentiveStatusUpdater writes the posted line the same way, from the incentive's
            // status update or its date.
            DeliveryExtensionsKt.runUpdate(new IncentiveStatusUpdater(incentive, extraEarningViewHolder, str));
            TextView textView5 = (TextView) extraEarningViewHolder.findCachedViewById(R.id.orderLabel);
            Intrinsics.checkNotNullExpressionValue(textView5, "orderLabel");
            textView5.setText(AppUtilsKt.getStringFromContent(extraEarningViewHolder, R.string.ref_program));
            TextView textView6 = (TextView) extraEarningViewHolder.findCachedViewById(R.id.orderText);
            Intrinsics.checkNotNullExpressionValue(textView6, "orderText");
            textView6.setText(incentive.getIncentiveName());
            // Here the total is set after the reference texts; the order has no effect because
            // each step writes its own views.
            double amount2 = incentive.getAmount();
            TripDetailsBaseItemView tripDetailsBaseItemView2 = (TripDetailsBaseItemView) extraEarningViewHolder.findCachedViewById(R.id.payoutInfo);
            tripDetailsBaseItemView2.setLabelText(R.string.total);
            tripDetailsBaseItemView2.setValueText(AppUtilsKt.formatCurrency(amount2, str));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_earnings_extra;
    }

    /**
     * Hash and equality use the incentive and the tip. Equals compares the incentive by reference
     * and the tip with its own equals.
     */
    @Override
    public int hashCode() {
        // Example: an incentive hash of 2 and a tip hash of 7 give 2 * 31 + 7 = 69. A null
        // incentive gives just 7, and a null tip adds 0. Items that equals accepts hold the same
        // incentive object and equal tips, so their hashes match.
        Incentive incentive = this.incentive;
        int tipHash = this.tip == null ? 0 : this.tip.hashCode();
        if (incentive == null) {
            return tipHash;
        }
        return incentive.hashCode() * 31 + tipHash;
    }

    @Override
    public boolean equals(Object obj) {
        // Currency takes no part, so rows that differ only in currency are equal; null or another
        // type is never equal.
        return (obj instanceof ExtraEarningItem) && this.incentive == ((ExtraEarningItem) obj).incentive
                && Intrinsics.areEqual(this.tip, ((ExtraEarningItem) obj).tip);
    }
}
