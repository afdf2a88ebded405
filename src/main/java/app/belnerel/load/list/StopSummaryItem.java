/*
 * Represents one stop of a task as a read-only summary row using the same layout as
 * EditableStopItem. bindViewHolder rebuilds the holder's nested container list and shows the stop
 * number and the drop-off location. It then counts the task's LOADED order lines to mark the stop
 * number selected and to fill the scanned-count text against Helpers.getTaskSize. There is no edit
 * action or callback. The StopSummaryViewHolder owns the container list and adapter reused across
 * binds.
 */
package app.belnerel.load.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.model.OrderLineStatus;
import com.miroro.swift.belnerel.model.BelnerelTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class StopSummaryItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    @Override
    public int getLayoutRes() {
        return R.layout.scan_load_stop_list_item;
    }

    public final BelnerelTask task;
    public final boolean showContainerHeaders;

    public StopSummaryItem(BelnerelTask task, boolean showContainerHeaders) {
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
        this.showContainerHeaders = showContainerHeaders;
    }

    // bit 2 of defaultsMask selects the default, showing the headers
    public StopSummaryItem(BelnerelTask task, boolean showContainerHeaders, int defaultsMask) {
        // For example, a mask of 3 turns a false argument into true, while a mask of 1 keeps
        // false, since only the value 2 is tested.
        this(task, (defaultsMask & 2) != 0 ? true : showContainerHeaders);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view,
                             FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new StopSummaryViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                  RecyclerView.ViewHolder viewHolder,
                  int position,
                  List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        StopSummaryViewHolder stopViewHolder = (StopSummaryViewHolder) viewHolder;
        BelnerelTask task = this.task;
        boolean showHeader = this.showContainerHeaders;
        Intrinsics.checkNotNullParameter(task, "task");
        Iterable orderLines = task.getOrderLines();
        Iterator<? extends OrderLine> itemIterator = orderLines.iterator();
        // Cleared before refilling because the holder may have shown another stop; otherwise its
        // containers would accumulate.
        stopViewHolder.containers.clear();
        while (itemIterator.hasNext()) {
            OrderLine it = itemIterator.next();
            // showContainerHeaders becomes each ContainerItem's showLocation, so the container
            // rows follow the same header setting.
            stopViewHolder.containers.add(new ContainerItem(it, showHeader));
        }
        // A new, initially empty adapter on every bind; the containers arrive through
        // updateDataSet below.
        FlexibleAdapter<ContainerItem> containerItemAdapter = new FlexibleAdapter<>(new ArrayList<>(), null);
        stopViewHolder.containerAdapter = containerItemAdapter;

        RecyclerView containerListView = (RecyclerView) stopViewHolder._$_findCachedViewById(R.id.containerListView);
        Intrinsics.checkNotNullExpressionValue(containerListView, "containerListView");
        FlexibleAdapter<ContainerItem> containerAdapter = stopViewHolder.containerAdapter;
        // Cannot be null right after the assignment; the check would throw
        // UninitializedPropertyAccessException naming adapter.
        if (containerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        containerListView.setAdapter(containerAdapter);
        ((RecyclerView) stopViewHolder._$_findCachedViewById(R.id.containerListView)).hasFixedSize();
        RecyclerView containerListView2 = (RecyclerView) stopViewHolder._$_findCachedViewById(R.id.containerListView);
        Intrinsics.checkNotNullExpressionValue(containerListView2, "containerListView");
        // A vertical linear layout built from the holder's item-view context.
        containerListView2.setLayoutManager(new LinearLayoutManager(stopViewHolder.context));
        FlexibleAdapter<ContainerItem> containerAdapter2 = stopViewHolder.containerAdapter;
        if (containerAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        containerAdapter2.updateDataSet(stopViewHolder.containers);
        // The heading uses the drop number through the stop_number_heading format, as in
        // EditableStopItem.
        TextView stopNumberTextView = (TextView) stopViewHolder._$_findCachedViewById(R.id.stopNumberView);
        Intrinsics.checkNotNullExpressionValue(stopNumberTextView, "stopNumberView");
        stopNumberTextView.setText(AppUtilsKt.getStringFromContentArgs(stopViewHolder, R.string.stop_number_heading, task.getDropNumber()));
        TextView locationTextView = (TextView) stopViewHolder._$_findCachedViewById(R.id.stopLocationView);
        Intrinsics.checkNotNullExpressionValue(locationTextView, "stopLocationView");
        // The summary shows the drop-off location, unlike the pickup location in EditableStopItem.
        locationTextView.setText(task.getDropOffLocation().getExternalId());

        // Without headers, the location and first container headings are hidden and the second
        // container heading is shown; the status, scanned-count and edit headings are not touched
        // here.
        if (!showHeader) {
            TextView locationHeaderView = (TextView) stopViewHolder._$_findCachedViewById(R.id.locationHeaderView);
            Intrinsics.checkNotNullExpressionValue(locationHeaderView, "locationHeaderView");
            AppUtilsKt.setGone(locationHeaderView);

            TextView containerHeaderView1 = (TextView) stopViewHolder._$_findCachedViewById(R.id.containerHeaderView1);
            Intrinsics.checkNotNullExpressionValue(containerHeaderView1, "containerHeaderView1");
            AppUtilsKt.setGone(containerHeaderView1);

            TextView containerView2 = (TextView) stopViewHolder._$_findCachedViewById(R.id.containerHeaderView2);
            Intrinsics.checkNotNullExpressionValue(containerView2, "containerHeaderView2");
            AppUtilsKt.setVisible(containerView2);
        }

        // count the containers of this stop that are already loaded
        Iterable orderLineList = task.getOrderLines();
        // For example, lines LOADED, DELIVERED, LOADED give 2, because DELIVERED and every other
        // status are not counted; an empty task gives 0.
        int loadedContainerNum = 0;
        Iterator iterator2 = orderLineList.iterator();
        while (iterator2.hasNext()) {
            OrderLine orderLine = (OrderLine) iterator2.next();
            if (orderLine.getLineStatus() == OrderLineStatus.LOADED) {
                ++loadedContainerNum;
            }
        }

        TextView stopNumberTextView1 = (TextView) stopViewHolder._$_findCachedViewById(R.id.stopNumberView);
        Intrinsics.checkNotNullExpressionValue(stopNumberTextView1, "stopNumberView");
        // Selected once at least one container is loaded, so a stop with none loaded stays
        // unselected.
        stopNumberTextView1.setSelected(loadedContainerNum > 0);
        TextView containerNumberNumberTextView = (TextView) stopViewHolder._$_findCachedViewById(R.id.scannedContainerNumberView);
        Intrinsics.checkNotNullExpressionValue(containerNumberNumberTextView, "scannedContainerNumberView");
        // The count text takes the loaded number first and the value of Helpers.getTaskSize(task)
        // second.
        containerNumberNumberTextView.setText(AppUtilsKt.getStringFromContentArgs(stopViewHolder, R.string.scanned_container_count, loadedContainerNum, Helpers.getTaskSize(task)));
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode depend on the task only, so showContainerHeaders does not
        // distinguish two items.
        if (!(other instanceof StopSummaryItem)) {
            return false;
        }
        StopSummaryItem stopItem = (StopSummaryItem) other;
        return Intrinsics.areEqual(this.task, stopItem.task);
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    /**
     * Holds the item view, its context, the reusable container list and the nested adapter
     * replaced on each bind.
     */
    public static final class StopSummaryViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public final View rootView;
        public final Context context;
        public List<ContainerItem> containers;
        public FlexibleAdapter<ContainerItem> containerAdapter;
        public HashMap _$_findViewCache;

        public StopSummaryViewHolder(View rootView, FlexibleAdapter<?> adapter) {
            super(rootView, adapter, false);
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.rootView = rootView;
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            Context itemContext = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
            this.context = itemContext;
            // Made once per holder and reused, which is why binding clears it first.
            List containers = new ArrayList();
            this.containers = containers;
        }

        public View getRootView() {
            return this.rootView;
        }

        /**
         * Returns a cached view by id, searching the root view on a miss and storing what it
         * finds; a stored null is searched again next time, and a missing root gives null.
         */
        public View _$_findCachedViewById(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(id);
            if (view == null) {
                View v = this.getRootView();
                if (v == null) {
                    return null;
                }
                view = v.findViewById(id);
                this._$_findViewCache.put(id, view);
            }
            return view;
        }
    }
}
