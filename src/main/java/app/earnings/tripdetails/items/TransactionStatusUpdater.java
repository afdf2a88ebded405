/*
 * When run, writes the text and colour of a transaction status update into the postedText view of
 * a DailyEarningItem holder. Unlike the tip and incentive updaters, it has no date fallback: both
 * text and colour come from the status given to the constructor. Each step takes its context from
 * the holder's container view.
 */
package app.earnings.tripdetails.items;

import android.content.Context;
import android.widget.TextView;

import app.delivery.util.DeliveryExtensionsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.TransactionStatusUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransactionStatusUpdater extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Stored as given; the constructor performs no null check on it.
     */
    public final TransactionStatusUpdate $transactionStatus;
    public final DailyEarningItem.DailyEarningHolder $holder;

    public TransactionStatusUpdater(TransactionStatusUpdate transactionStatusUpdate, DailyEarningItem.DailyEarningHolder dailyEarningHolder) {
        super(0);
        this.$transactionStatus = transactionStatusUpdate;
        this.$holder = dailyEarningHolder;
    }

    @Override
    public Unit invoke() {
        TextView textView = (TextView) this.$holder.findCachedViewById(R.id.postedText);
        Intrinsics.checkNotNullExpressionValue(textView, "postedText");
        TransactionStatusUpdate transactionStatusUpdate = this.$transactionStatus;
        // The context comes from the holder's containerView field directly and is needed to
        // resolve the status string and its colour.
        Context context = this.$holder.containerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "containerView.context");
        textView.setText(DeliveryExtensionsKt.getTransactionText(transactionStatusUpdate, context));
        TextView textView2 = (TextView) this.$holder.findCachedViewById(R.id.postedText);
        TransactionStatusUpdate transactionStatusUpdate2 = this.$transactionStatus;
        Context context2 = this.$holder.containerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "containerView.context");
        textView2.setTextColor(DeliveryExtensionsKt.getTransactionTextColor(transactionStatusUpdate2, context2));
        return Unit.INSTANCE;
    }
}
