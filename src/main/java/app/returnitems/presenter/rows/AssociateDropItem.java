package app.returnitems.presenter.rows;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.ui.TripStatusView;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import q1.a.b.f;
import q1.a.c.c;

import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import t1.m.c.k;

/**
 * One row per rejected task. Equality and hash both follow the wrapped task, so they stay
 * consistent.
 */
public final class AssociateDropItem extends q1.a.b.k.a {

    public final Task task;

    public final class AssociateDropViewHolder extends c {

        public HashMap viewCache;
        public final View containerView;

        public AssociateDropViewHolder(View view, f<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            k.e(view, "containerView");
            k.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        // Looks up a child view once and caches it by id.
        public View findCachedView(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                // With no root view, nothing is cached and null is returned.
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                // A missing child is stored as null, which reads the same as absent, so a miss is
                // searched again on every call.
                this.viewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }

    public AssociateDropItem(Task task) {
        k.e(task, "task");
        this.task = task;
    }

    @Override // q1.a.b.k.a
    public int a() {
        return R.layout.item_associate_drop;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Two rows are equal exactly when their tasks are equal by Task.equals.
        return (obj instanceof AssociateDropItem) ? k.a(this.task, ((AssociateDropItem) obj).task) : false;
    }

    @Override // q1.a.b.k.a
    public RecyclerView.d0 f(View view, f flexibleAdapter) {
        k.e(view, "view");
        k.e(flexibleAdapter, "adapter");
        return new AssociateDropViewHolder(view, flexibleAdapter);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.task.hashCode();
    }

    @Override // q1.a.b.k.a
    public void i(f flexibleAdapter, RecyclerView.d0 viewHolder, int position, List list) {
        AssociateDropViewHolder associateDropViewHolder = (AssociateDropViewHolder) viewHolder;
        k.e(flexibleAdapter, "adapter");
        k.e(associateDropViewHolder, "holder");
        k.e(list, "payloads");
        Task task = this.task;
        k.e(task, "task");
        Helpers.setCustomerName(task, "task.customerInfo", (TextView) associateDropViewHolder.findCachedView(R.id.customerNameText));
        Helpers.setCustomerAddress(task, "task.customerInfo", (TextView) associateDropViewHolder.findCachedView(R.id.customerAddressText));
        AmountOrderItemView amountOrderItemView = (AmountOrderItemView) associateDropViewHolder.findCachedView(R.id.orderAmount);
        int totalOrderQty = task.getTotalOrderQty();
        // The quantity both selects the plural form and fills its argument, so 3 picks the plural
        // form with "3" in it.
        amountOrderItemView.setValue(AppUtilsKt.getPluralStringFromView(amountOrderItemView, R.plurals.trip_item_plural, totalOrderQty, Integer.valueOf(totalOrderQty)));
        ((TripStatusView) associateDropViewHolder.findCachedView(R.id.statusView)).updateStatus(task);
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) associateDropViewHolder.findCachedView(R.id.orderInfo);
        String orderId = task.getOrderId();
        k.d(orderId, "task.orderId");
        tripDetailsBaseItemView.setValueText(AppUtilsKt.getStringFromContentArgs(associateDropViewHolder, R.string.trip_id_format, orderId));
        TripDetailsBaseItemView tripDetailsBaseItemView2 = (TripDetailsBaseItemView) associateDropViewHolder.findCachedView(R.id.osnInfo);
        String packageIdentifier = task.getPackageIdentifier();
        // Holders are reused across rows, so both branches set visibility explicitly. Without
        // setGone, a row without a package identifier could keep the previous row's value.
        if (packageIdentifier != null) {
            AppUtilsKt.setVisible(tripDetailsBaseItemView2);
            k.d(packageIdentifier, "it");
            tripDetailsBaseItemView2.setValueText(AppUtilsKt.getStringFromViewArgs(tripDetailsBaseItemView2, R.string.osn_format, packageIdentifier));
            // Returning here skips the setGone below.
            return;
        }
        AppUtilsKt.setGone(tripDetailsBaseItemView2);
    }
}
