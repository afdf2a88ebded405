/*
 * Header row that, when tapped, signals an observer to show help on transaction status.
 * createViewHolder builds an inner holder tied to this item. bindViewHolder reads that item back
 * from the holder and attaches a debounced click on the whole row, which emits Boolean.TRUE to the
 * item's infoObserver. Equality, hashCode and toString are all based on the observer, so two
 * headers sharing one observer count as the same row.
 */
package app.earnings.tripdetails.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;

import java.util.List;

public final class TransactionStatusHelpHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {
    /**
     * Receives TRUE on each debounced tap of the row; the constructor rejects null.
     */
    public final io.reactivex.Observer<Boolean> infoObserver;

    /**
     * An inner class, so getHeaderItem can return the item that created the holder.
     */
    public final class TransactionStatusHelpHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public final View containerView;

        public TransactionStatusHelpHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        // The item that created this holder; the click reports to its observer
        public TransactionStatusHelpHeaderItem getHeaderItem() {
            return TransactionStatusHelpHeaderItem.this;
        }
    }

    public TransactionStatusHelpHeaderItem(io.reactivex.Observer<Boolean> infoObserver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoObserver, "infoObserver");
        this.infoObserver = infoObserver;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new TransactionStatusHelpHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        TransactionStatusHelpHolder helpHolder = (TransactionStatusHelpHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helpHolder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
        // The observer comes from the holder's creating item, not from the item being bound.
        TransactionStatusHelpHeaderItem transactionStatusHelpHeaderItem = helpHolder.getHeaderItem();
        View view = helpHolder.containerView;
        // A null container skips attaching the listener.
        if (view != null) {
            AppUtilsKt.setClickListenerWithDebounce(view, () -> {
                transactionStatusHelpHeaderItem.infoObserver.onNext(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.transaction_status_header_item_view;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TransactionStatusHelpHeaderItem(infoObserver=");
        builder.append(this.infoObserver);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is always equal; another instance matches only when its observer is
        // equal by Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof TransactionStatusHelpHeaderItem) {
                TransactionStatusHelpHeaderItem transactionStatusHelpHeaderItem = (TransactionStatusHelpHeaderItem) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.infoObserver, transactionStatusHelpHeaderItem.infoObserver)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        io.reactivex.Observer<Boolean> infoObserver = this.infoObserver;
        // The null branch returning 0 is not reached through the constructor, which rejects a null
        // observer.
        if (infoObserver != null) {
            return infoObserver.hashCode();
        }
        return 0;
    }
}
