/*
 * When run, writes an incentive's posted line into the row's postedText view. It uses the
 * status-update text if the incentive carries one, and otherwise the posted-on text for the
 * incentive's date. ExtraEarningItem.bindViewHolder creates it with the row's holder and hands it
 * to runUpdate. The text colour comes from the status update and is set only when one exists.
 */
package app.earnings.tripdetails.items;

import android.content.Context;
import android.widget.TextView;

import app.delivery.util.DeliveryExtensionsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.Incentive;
import com.miroro.sparkdriver.data.model.earnings.TransactionStatusUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IncentiveStatusUpdater extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Read when invoke runs, so the text reflects the incentive's state at that moment rather than
     * at construction.
     */
    public final Incentive $incentive;
    public final ExtraEarningItem.ExtraEarningViewHolder $holder;

    public IncentiveStatusUpdater(Incentive incentive, ExtraEarningItem.ExtraEarningViewHolder extraEarningViewHolder, String str) {
        super(0);
        this.$incentive = incentive;
        this.$holder = extraEarningViewHolder;
    }

    @Override
    public Unit invoke() {
        // The same id is looked up again below for the colour; the holder's cache returns the same
        // view both times.
        int i = R.id.postedText;
        TextView textView = (TextView) this.$holder.findCachedViewById(i);
        Intrinsics.checkNotNullExpressionValue(textView, "postedText");
        String text;
        TransactionStatusUpdate transactionStatusUpdate = this.$incentive.getTransactionStatusUpdate();
        if (transactionStatusUpdate != null) {
            Context context = this.$holder.getContainerView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "containerView.context");
            text = DeliveryExtensionsKt.getTransactionText(transactionStatusUpdate, context);
        } else {
            // The date fallback goes through the holder's static formatPostedDate bridge, because
            // postedOnText is private to the holder.
            text = ExtraEarningItem.ExtraEarningViewHolder.formatPostedDate(this.$holder, this.$incentive.getDate());
        }
        textView.setText(text);
        TransactionStatusUpdate transactionStatusUpdate2 = this.$incentive.getTransactionStatusUpdate();
        // With no status update the colour is left as it was; only the text changes.
        if (transactionStatusUpdate2 != null) {
            Context context3 = this.$holder.getContainerView().getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "containerView.context");
            ((TextView) this.$holder.findCachedViewById(i)).setTextColor(DeliveryExtensionsKt.getTransactionTextColor(transactionStatusUpdate2, context3));
        }
        return Unit.INSTANCE;
    }
}
