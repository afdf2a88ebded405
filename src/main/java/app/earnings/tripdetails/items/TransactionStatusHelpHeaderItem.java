package app.earnings.tripdetails.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;

import java.util.List;

/**
 * Header row whose whole view is tappable; a tap passes Boolean.TRUE to the item's info observer.
 */
public final class TransactionStatusHelpHeaderItem extends q1.a.b.k.b {
    public final r1.b.q_2<Boolean> infoObserver;

    public final class TransactionStatusHelpHolder extends q1.a.c.c {
        public final View containerView;

        public TransactionStatusHelpHolder(View view, q1.a.b.f<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            t1.m.c.k.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        // The item that created this holder; the click reports to its observer
        public TransactionStatusHelpHeaderItem getHeaderItem() {
            return TransactionStatusHelpHeaderItem.this;
        }
    }

    public TransactionStatusHelpHeaderItem(r1.b.q_2<Boolean> infoObserver) {
        t1.m.c.k.e(infoObserver, "infoObserver");
        this.infoObserver = infoObserver;
    }

    @Override
    public RecyclerView.d0 f(View view, q1.a.b.f flexibleAdapter) {
        t1.m.c.k.e(view, "view");
        t1.m.c.k.e(flexibleAdapter, "adapter");
        return new TransactionStatusHelpHolder(view, flexibleAdapter);
    }

    /**
     * The listener is set on the container view on every bind, and the observer is read from the
     * item that created the holder.
     */
    @Override
    public void i(q1.a.b.f flexibleAdapter, RecyclerView.d0 viewHolder, int i, List list) {
        TransactionStatusHelpHolder helpHolder = (TransactionStatusHelpHolder) viewHolder;
        t1.m.c.k.e(flexibleAdapter, "adapter");
        t1.m.c.k.e(helpHolder, "holder");
        t1.m.c.k.e(list, "payloads");
        TransactionStatusHelpHeaderItem transactionStatusHelpHeaderItem = helpHolder.getHeaderItem();
        View view = helpHolder.containerView;
        // Without a container view no listener is set.
        if (view != null) {
            AppUtilsKt.setClickListenerWithDebounce(view, 0L, () -> {
                transactionStatusHelpHeaderItem.infoObserver.g(Boolean.TRUE);
                return t1.h.a;
            }, 1);
        }
    }

    @Override
    public int a() {
        return R.layout.transaction_status_header_item_view;
    }

    @Override
    public String toString() {
        StringBuilder builder = q.c.a.a.a.J("TransactionStatusHelpHeaderItem(infoObserver=");
        builder.append(this.infoObserver);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Equal to itself, or to another such item whose observer matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TransactionStatusHelpHeaderItem) {
                TransactionStatusHelpHeaderItem transactionStatusHelpHeaderItem = (TransactionStatusHelpHeaderItem) obj;
                if (t1.m.c.k.a(this.infoObserver, transactionStatusHelpHeaderItem.infoObserver)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for a null observer so hashCode stays in step with equals.
     */
    @Override
    public int hashCode() {
        r1.b.q_2<Boolean> infoObserver = this.infoObserver;
        if (infoObserver != null) {
            return infoObserver.hashCode();
        }
        return 0;
    }
}
