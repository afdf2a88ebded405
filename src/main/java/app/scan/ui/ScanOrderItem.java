package app.scan.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.ui.view.TripDetailsInfoHorizontalView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;

import t1.m.c.k;

/**
 * One row per task. Equality and hash use only task, so two items for one task with different
 * lastScannedItem count as equal.
 */
public final class ScanOrderItem
extends q1.a.b.k.a {
    public final String lastScannedItem;
    public final Task task;
    /**
     * Rebuilt on every bind: the header always sits at index 0, then one ToteItem per tote in task
     * order.
     */
    public List<q1.a.b.k.a<?>> totes;

    @Override
    public boolean equals(Object object) {
        if (object instanceof ScanOrderItem) {
            return k.a(this.task, ((ScanOrderItem)object).task);
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder f(View view, q1.a.b.f flexibleAdapter) {
        k.e(view, "view");
        k.e(flexibleAdapter, "adapter");
        return new ScanOrderHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    @Override
    public void i(q1.a.b.f flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        ScanOrderHolder scanOrderHolder = (ScanOrderHolder) viewHolder;
        k.e(flexibleAdapter, "adapter");
        k.e(scanOrderHolder, "holder");
        k.e(list, "payloads");
        // Payloads are ignored, so every bind redraws the whole row.
        scanOrderHolder.bind(this.task, this.lastScannedItem);
    }

    @Override
    public int a() {
        return R.layout.scan_order_list_item;
    }

    public ScanOrderItem(Task task, String lastScannedItem) {
        k.e(task, "task");
        k.e(lastScannedItem, "lastScannedItem");
        this.task = task;
        this.lastScannedItem = lastScannedItem;
        this.totes = new ArrayList<>();
    }

    public final class ScanOrderHolder
    extends q1.a.c.c {
        public q1.a.b.f<q1.a.b.k.a<?>> adapter;
        public boolean expanded;
        public HashMap viewCache;
        public final View containerView;
        public final Context context;

        /**
         * Each id is looked up in containerView once and then reused. A stored null reads as
         * absent, so a missing id is looked up again on every call.
         */
        public View _$_findCachedViewById(int i) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View view = (View)this.viewCache.get(i);
            if (view == null) {
                View view2 = this.getContainerView();
                if (view2 == null) {
                    return null;
                }
                view = view2.findViewById(i);
                viewCache.put(i, view);
            }
            return view;
        }

        // Fills the list of the item that created this holder, not of the item being bound.
        private void bind(Task task, String lastScannedItem) {
            k.e(task, "task");
            k.e(lastScannedItem, "lastScannedItem");
            List<Tote> taskTotes = task.getTotes();
            k.d(taskTotes, "totes");
            List<q1.a.b.k.a<?>> items = ScanOrderItem.this.totes;
            items.clear();
            items.add(new ToteHeaderItem());
            for (Tote tote : taskTotes) {
                boolean complete = t1.r.j.g(tote.getContainerBarcode(), lastScannedItem, true);
                // ToteItem takes scanned before complete; the two flags are set independently.
                items.add(new ToteItem(tote, AppUtilsKt.isScannedAtPickup(tote), complete));
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            // Each bind makes a new adapter, replacing the one from any earlier bind of this
            // holder.
            this.adapter = new q1.a.b.f<>(new ArrayList<>(), null);
            this.adapter.E = true;
            RecyclerView toteListView = (RecyclerView)this._$_findCachedViewById(R.id.toteListView);
            k.d(toteListView, "toteListView");
            if (this.adapter == null) {
                k.k("adapter");
                throw null;
            }
            toteListView.setAdapter(this.adapter);
            ((RecyclerView)this._$_findCachedViewById(R.id.toteListView)).hasFixedSize();
            RecyclerView toteList = (RecyclerView)this._$_findCachedViewById(R.id.toteListView);
            k.d(toteList, "toteListView");
            toteList.setLayoutManager(layoutManager);
            if (this.adapter == null) {
                k.k("adapter");
                throw null;
            }
            this.adapter.g0(items);
            ((TripDetailsInfoHorizontalView)this._$_findCachedViewById(R.id.osnView)).setValueText(String.valueOf(task.getPackageIdentifier()));
            TextView textView = (TextView)this._$_findCachedViewById(R.id.customerName);
            Customer customer = task.getCustomerInfo();
            k.d(customer, "task.customerInfo");
            textView.setText(customer.getNormalizedFullName());
            List<Tote> loadedTotes = task.getTotes();
            k.d(loadedTotes, "totes");
            // Counts totes scanned at pickup. For example, 2 scanned out of 5 passes 2 and 5 to
            // loaded_package_value.
            int loadedCount = 0;
            if (!loadedTotes.isEmpty()) {
                for (Tote tote : loadedTotes) {
                    k.d(tote, "it");
                    // The < 0 test can only trip if the count overflows past Integer.MAX_VALUE.
                    if (AppUtilsKt.isScannedAtPickup(tote) && ++loadedCount < 0) {
                        t1.i.e.y();
                        throw null;
                    }
                }
            }
            TextView packagesValue = (TextView)this._$_findCachedViewById(R.id.packagesValue);
            k.d(packagesValue, "packagesValue");
            packagesValue.setText(AppUtilsKt.getStringFromContentArgs(this, R.string.loaded_package_value, Integer.valueOf(loadedCount), Integer.valueOf(task.getTotes().size())));
            // Each bind sets a new listener, so clicks always act on this holder.
            this._$_findCachedViewById(R.id.expandableViews).setOnClickListener(new ExpandToggleListener(this, lastScannedItem, task));
            List<Tote> checkedTotes = task.getTotes();
            k.d(checkedTotes, "task.totes");
            boolean allScanned = true;
            for (Tote tote : checkedTotes) {
                k.d(tote, "it");
                if (!AppUtilsKt.isScannedAtPickup(tote)) {
                    allScanned = false;
                    break;
                }
            }
            // A row starts expanded while any tote is unscanned and collapsed once all are. An
            // empty tote list counts as all scanned, so it starts collapsed.
            this.expanded = !allScanned;
            this.updateMoreInfo();
            // With no totes, the loaded info is hidden and the toggle area is disabled, so its
            // click listener does not fire.
            boolean hasTotes = !task.getTotes().isEmpty();
            Group loadedInfoGroup = (Group)this._$_findCachedViewById(R.id.loadedInfoGroup);
            k.d(loadedInfoGroup, "loadedInfoGroup");
            AppUtilsKt.changeVisibility(loadedInfoGroup, hasTotes);
            View expandableViews = this._$_findCachedViewById(R.id.expandableViews);
            k.d(expandableViews, "expandableViews");
            expandableViews.setEnabled(hasTotes);
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Each branch sets the group and the chevron together, so the icon always matches
         * visibility.
         */
        public final void updateMoreInfo() {
            if (this.expanded) {
                Group group = (Group)this._$_findCachedViewById(R.id.moreInfoGroup);
                k.d(group, "moreInfoGroup");
                AppUtilsKt.setVisible((View)group);
                ((ImageView)this._$_findCachedViewById(R.id.moreInfo)).setImageResource(R.drawable.ic_chevron_up);
            } else {
                ((ImageView)this._$_findCachedViewById(R.id.moreInfo)).setImageResource(R.drawable.ic_chevron_down);
                Group group = (Group)this._$_findCachedViewById(R.id.moreInfoGroup);
                k.d(group, "moreInfoGroup");
                AppUtilsKt.setGone((View)group);
            }
        }

        public ScanOrderHolder(View view, q1.a.b.f<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            k.e(view, "containerView");
            k.e(flexibleAdapter, "adapter");
            this.containerView = view;
            // itemView is set by the super constructor, so the context can only be read after it.
            View view2 = this.itemView;
            k.d(view2, "itemView");
            Context itemContext = view2.getContext();
            k.d(itemContext, "itemView.context");
            this.context = itemContext;
        }
    }
}
