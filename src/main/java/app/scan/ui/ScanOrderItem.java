/*
 * List row for one task in a FlexibleAdapter. It shows the task's package identifier, the customer
 * name, a loaded-of-total count and a nested list of the task's totes. createViewHolder builds a
 * ScanOrderHolder, and bindViewHolder points that holder at this item and calls bind. bind refills
 * the item's totes list with a header followed by one ToteItem per tote, and hands it to a fresh
 * inner adapter. The expanded flag starts open whenever some tote is unscanned,
 * ExpandToggleListener flips it on tap, and updateMoreInfo turns it into visibility and a chevron.
 */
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

import kotlin.jvm.internal.Intrinsics;

public final class ScanOrderItem
extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Compared case-insensitively with each tote's container barcode to mark that tote complete.
     */
    public final String lastScannedItem;
    public final Task task;
    /**
     * Owned by this item but cleared and refilled by the holder on every bind. It starts empty.
     */
    public List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> totes;

    @Override
    public boolean equals(Object object) {
        // Only task is compared, so two items for the same task but with different lastScannedItem
        // values are equal. hashCode follows the same rule.
        if (object instanceof ScanOrderItem) {
            return Intrinsics.areEqual(this.task, ((ScanOrderItem)object).task);
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ScanOrderHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        // Consistent with equals. The constructor check guarantees task is non-null.
        return this.task.hashCode();
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        ScanOrderHolder scanOrderHolder = (ScanOrderHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(scanOrderHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // bind reads boundItem.totes, so this assignment must come first. A newly created holder
        // has boundItem null until this line.
        scanOrderHolder.boundItem = this;
        scanOrderHolder.bind(this.task, this.lastScannedItem);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scan_order_list_item;
    }

    public ScanOrderItem(Task task, String lastScannedItem) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(lastScannedItem, "lastScannedItem");
        this.task = task;
        this.lastScannedItem = lastScannedItem;
        this.totes = new ArrayList<>();
    }

    /**
     * Non-static inner holder for an order row. It caches child views by id and tracks whether the
     * more-info section is open.
     */
    public final class ScanOrderHolder
    extends eu.davidea.viewholders.FlexibleViewHolder {
        public eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter;
        /**
         * True shows moreInfoGroup with an up chevron. bind recomputes it from tote scan state, so
         * a manual toggle does not survive a rebind.
         */
        public boolean expanded;
        private ScanOrderItem boundItem;
        /**
         * Created lazily on first lookup. It maps view id to the view found under containerView.
         */
        public HashMap viewCache;
        public final View containerView;
        public final Context context;

        /**
         * Returns the cached view for an id and searches containerView only on the first request.
         * A null search result is stored, but it reads back as missing and is searched again next
         * time. The method returns null only when containerView is null.
         */
        public View _$_findCachedViewById(int i) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View view = (View)this.viewCache.get(i);
            if (view == null) {
                View containerView = this.getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                viewCache.put(i, view);
            }
            return view;
        }

        // Fills the list of the item being bound.
        private void bind(Task task, String lastScannedItem) {
            Intrinsics.checkNotNullParameter(task, "task");
            Intrinsics.checkNotNullParameter(lastScannedItem, "lastScannedItem");
            List<Tote> taskTotes = task.getTotes();
            Intrinsics.checkNotNullExpressionValue(taskTotes, "totes");
            List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items = this.boundItem.totes;
            // Clearing first keeps the header at index 0 and stops totes from piling up across
            // rebinds. Tote order follows task.getTotes().
            items.clear();
            items.add(new ToteHeaderItem());
            for (Tote tote : taskTotes) {
                // Example: barcode "ab12" against lastScannedItem "AB12" counts as complete
                // because the ignore-case flag is true. A null barcode never equals the non-null
                // lastScannedItem.
                boolean complete = kotlin.text.StringsKt.equals(tote.getContainerBarcode(), lastScannedItem, true);
                items.add(new ToteItem(tote, AppUtilsKt.isScannedAtPickup(tote), complete));
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            // A new inner adapter is created on each bind. It starts with an empty list and
            // receives the tote items through updateDataSet once the layout manager is attached.
            this.adapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(new ArrayList<>(), null);
            this.adapter.setAnimateChangesWithDiffUtil(true);
            RecyclerView toteListView = (RecyclerView)this._$_findCachedViewById(R.id.toteListView);
            Intrinsics.checkNotNullExpressionValue(toteListView, "toteListView");
            if (this.adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            toteListView.setAdapter(this.adapter);
            ((RecyclerView)this._$_findCachedViewById(R.id.toteListView)).hasFixedSize();
            RecyclerView toteList = (RecyclerView)this._$_findCachedViewById(R.id.toteListView);
            Intrinsics.checkNotNullExpressionValue(toteList, "toteListView");
            toteList.setLayoutManager(layoutManager);
            if (this.adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            this.adapter.updateDataSet(items);
            ((TripDetailsInfoHorizontalView)this._$_findCachedViewById(R.id.osnView)).setValueText(String.valueOf(task.getPackageIdentifier()));
            TextView textView = (TextView)this._$_findCachedViewById(R.id.customerName);
            Customer customer = task.getCustomerInfo();
            Intrinsics.checkNotNullExpressionValue(customer, "task.customerInfo");
            textView.setText(customer.getNormalizedFullName());
            List<Tote> loadedTotes = task.getTotes();
            Intrinsics.checkNotNullExpressionValue(loadedTotes, "totes");
            // Counts totes scanned at pickup. The negative check throws if the int count wraps
            // around. Example: three totes with two scanned gives loadedCount 2, which is shown
            // beside the total 3 through loaded_package_value.
            int loadedCount = 0;
            if (!loadedTotes.isEmpty()) {
                for (Tote tote : loadedTotes) {
                    Intrinsics.checkNotNullExpressionValue(tote, "it");
                    if (AppUtilsKt.isScannedAtPickup(tote) && ++loadedCount < 0) {
                        kotlin.collections.CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            TextView packagesValue = (TextView)this._$_findCachedViewById(R.id.packagesValue);
            Intrinsics.checkNotNullExpressionValue(packagesValue, "packagesValue");
            packagesValue.setText(AppUtilsKt.getStringFromContentArgs(this, R.string.loaded_package_value, Integer.valueOf(loadedCount), Integer.valueOf(task.getTotes().size())));
            // Each bind installs a new listener that flips expanded on this same holder.
            this._$_findCachedViewById(R.id.expandableViews).setOnClickListener(new ExpandToggleListener(this, lastScannedItem, task));
            List<Tote> checkedTotes = task.getTotes();
            Intrinsics.checkNotNullExpressionValue(checkedTotes, "task.totes");
            // The flag stays true only if every tote is scanned. An empty tote list leaves it true
            // as well, so that row starts collapsed.
            boolean allScanned = true;
            for (Tote tote : checkedTotes) {
                Intrinsics.checkNotNullExpressionValue(tote, "it");
                if (!AppUtilsKt.isScannedAtPickup(tote)) {
                    allScanned = false;
                    break;
                }
            }
            // Open when any tote is still unscanned, collapsed when all are scanned.
            this.expanded = !allScanned;
            this.updateMoreInfo();
            // An empty tote list hides loadedInfoGroup and disables the tap target, so that row
            // cannot be expanded.
            boolean hasTotes = !task.getTotes().isEmpty();
            Group loadedInfoGroup = (Group)this._$_findCachedViewById(R.id.loadedInfoGroup);
            Intrinsics.checkNotNullExpressionValue(loadedInfoGroup, "loadedInfoGroup");
            AppUtilsKt.changeVisibility(loadedInfoGroup, hasTotes);
            View expandableViews = this._$_findCachedViewById(R.id.expandableViews);
            Intrinsics.checkNotNullExpressionValue(expandableViews, "expandableViews");
            expandableViews.setEnabled(hasTotes);
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Turns expanded into views: the group visible with an up chevron, or the group gone with
         * a down chevron. Called by bind and by ExpandToggleListener.
         */
        public final void updateMoreInfo() {
            if (this.expanded) {
                Group group = (Group)this._$_findCachedViewById(R.id.moreInfoGroup);
                Intrinsics.checkNotNullExpressionValue(group, "moreInfoGroup");
                AppUtilsKt.setVisible((View)group);
                ((ImageView)this._$_findCachedViewById(R.id.moreInfo)).setImageResource(R.drawable.ic_chevron_up);
            } else {
                ((ImageView)this._$_findCachedViewById(R.id.moreInfo)).setImageResource(R.drawable.ic_chevron_down);
                Group group = (Group)this._$_findCachedViewById(R.id.moreInfoGroup);
                Intrinsics.checkNotNullExpressionValue(group, "moreInfoGroup");
                AppUtilsKt.setGone((View)group);
            }
        }

        public ScanOrderHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
            // itemView is set by the superclass from view. Its context later builds the inner
            // list's layout manager.
            View view2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "itemView");
            Context itemContext = view2.getContext();
            Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
            this.context = itemContext;
        }
    }
}
