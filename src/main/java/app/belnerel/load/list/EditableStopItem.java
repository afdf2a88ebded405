/*
 * Represents one stop of a task as an editable row holding a nested list of its containers.
 * bindViewHolder rebuilds the holder's ContainerItem list from the task's order lines and gives
 * the nested RecyclerView a new FlexibleAdapter and linear layout. It then fills the stop number
 * and pickup location and wires the edit heading to an EditHeadingClickAction that hands the drop
 * number to onRemoveContainer. Header visibility depends on showContainerHeaders and on whether
 * the task has order lines. The StopViewHolder owns the container list and adapter reused across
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
import com.miroro.swift.belnerel.model.BelnerelTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.util.AppUtilsKt;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditableStopItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    @Override
    public int getLayoutRes() {
        return R.layout.scan_load_stop_list_item;
    }

    public final BelnerelTask task;
    /**
     * Not final, so it can be replaced after construction; each bind reads its current value and
     * must find it non-null.
     */
    public Function1<? super String, Unit> onRemoveContainer;
    public final boolean showContainerHeaders;

    public EditableStopItem(BelnerelTask task,
                            boolean showContainerHeaders,
                            Function1<? super String, Unit> onRemoveContainerCallback) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(onRemoveContainerCallback, "onRemoveContainerCallback");
        this.task = task;
        this.showContainerHeaders = showContainerHeaders;
        this.onRemoveContainer = onRemoveContainerCallback;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view,
                             FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new StopViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                  RecyclerView.ViewHolder viewHolder,
                  int position,
                  List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        StopViewHolder stopViewHolder = (StopViewHolder) viewHolder;
        BelnerelTask task = this.task;
        boolean showHeader = this.showContainerHeaders;
        Function1<? super String, Unit> onRemoveContainer = this.onRemoveContainer;
        Intrinsics.checkNotNullParameter(task, "task");
        // Throws if onRemoveContainer was set to null after construction.
        Intrinsics.checkNotNullParameter(onRemoveContainer, "onRemoveContainerCallback");
        Iterable orderLines = task.getOrderLines();
        Iterator<? extends OrderLine> containerLineItem = orderLines.iterator();
        // The holder's list is cleared first because holders are reused between stops; without
        // this a recycled row would also list the previous stop's containers.
        stopViewHolder.containers.clear();
        while (containerLineItem.hasNext()) {
            OrderLine it = containerLineItem.next();
            // showContainerHeaders becomes each ContainerItem's showLocation, so hiding the stop
            // headers also hides the location column in every container row.
            stopViewHolder.containers.add(new ContainerItem(it, showHeader));
        }
        // A fresh adapter is made on each bind, starting empty and filled by updateDataSet below
        // once the list view has it and a layout manager.
        FlexibleAdapter<ContainerItem> containerItemAdapter = new FlexibleAdapter<>(new ArrayList<>(), (Object) null);
        stopViewHolder.containerAdapter = containerItemAdapter;

        RecyclerView containerListView = (RecyclerView) stopViewHolder._$_findCachedViewById(R.id.containerListView);
        Intrinsics.checkNotNullExpressionValue(containerListView, "containerListView");
        FlexibleAdapter<ContainerItem> containerAdapter = stopViewHolder.containerAdapter;
        // Cannot be null right after the assignment above; the check would throw
        // UninitializedPropertyAccessException naming adapter.
        if (containerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        containerListView.setAdapter(containerAdapter);

        ((RecyclerView) stopViewHolder._$_findCachedViewById(R.id.containerListView)).hasFixedSize();

        RecyclerView containerListView2 = (RecyclerView) stopViewHolder._$_findCachedViewById(R.id.containerListView);
        Intrinsics.checkNotNullExpressionValue(containerListView2, "containerListView");
        // The layout manager uses the context taken from the item view when the holder was made.
        containerListView2.setLayoutManager(new LinearLayoutManager(stopViewHolder.context));
        FlexibleAdapter<ContainerItem> containerAdapter1 = stopViewHolder.containerAdapter;
        if (containerAdapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The nested adapter receives the holder's own list, the one cleared and refilled above.
        containerAdapter1.updateDataSet(stopViewHolder.containers);
        TextView stopNumberTextView = (TextView) stopViewHolder._$_findCachedViewById(R.id.stopNumberView);
        Intrinsics.checkNotNullExpressionValue(stopNumberTextView, "stopNumberView");
        // The heading is formatted from the task's drop number, the same value the edit click
        // later passes on.
        stopNumberTextView.setText(AppUtilsKt.getStringFromContentArgs(stopViewHolder, R.string.stop_number_heading, task.getDropNumber()));
        TextView locationNameTextView = (TextView) stopViewHolder._$_findCachedViewById(R.id.stopLocationView);
        Intrinsics.checkNotNullExpressionValue(locationNameTextView, "stopLocationView");
        // This row shows the pickup location's external id, whereas StopSummaryItem shows the
        // drop-off location.
        locationNameTextView.setText(task.getPickupLocation().getExternalId());
        TextView editContainerHeadingView = (TextView) stopViewHolder._$_findCachedViewById(R.id.editContainerHeadingView);
        Intrinsics.checkNotNullExpressionValue(editContainerHeadingView, "editContainerHeadingView");
        // A new action is attached on each bind, capturing this bind's task and callback.
        AppUtilsKt.setClickListenerWithDebounce(editContainerHeadingView,
                new EditHeadingClickAction(task, stopViewHolder, showHeader, onRemoveContainer));

        // Without headers, seven heading views are hidden: the location and both container
        // columns, the status and scanned-count headings, and the edit heading.
        if (!showHeader) {
            TextView locationHeaderView = (TextView) stopViewHolder._$_findCachedViewById(R.id.locationHeaderView);
            Intrinsics.checkNotNullExpressionValue(locationHeaderView, "locationHeaderView");
            AppUtilsKt.setGone(locationHeaderView);

            TextView containerHeaderView1 = (TextView) stopViewHolder._$_findCachedViewById(R.id.containerHeaderView1);
            Intrinsics.checkNotNullExpressionValue(containerHeaderView1, "containerHeaderView1");
            AppUtilsKt.setGone(containerHeaderView1);

            TextView containerHeaderView2 = (TextView) stopViewHolder._$_findCachedViewById(R.id.containerHeaderView2);
            Intrinsics.checkNotNullExpressionValue(containerHeaderView2, "containerHeaderView2");
            AppUtilsKt.setGone(containerHeaderView2);

            TextView statusHeadingView = (TextView) stopViewHolder._$_findCachedViewById(R.id.statusHeadingView);
            Intrinsics.checkNotNullExpressionValue(statusHeadingView, "statusHeadingView");
            AppUtilsKt.setGone(statusHeadingView);

            TextView scannedContainerHeadingView = (TextView) stopViewHolder._$_findCachedViewById(R.id.scannedContainersHeadingView);
            Intrinsics.checkNotNullExpressionValue(scannedContainerHeadingView, "scannedContainersHeadingView");
            AppUtilsKt.setGone(scannedContainerHeadingView);

            TextView scannedContainerNumberView = (TextView) stopViewHolder._$_findCachedViewById(R.id.scannedContainerNumberView);
            Intrinsics.checkNotNullExpressionValue(scannedContainerNumberView, "scannedContainerNumberView");
            AppUtilsKt.setGone(scannedContainerNumberView);

            TextView editContainerHeadingView1 = (TextView) stopViewHolder._$_findCachedViewById(R.id.editContainerHeadingView);
            Intrinsics.checkNotNullExpressionValue(editContainerHeadingView1, "editContainerHeadingView");
            AppUtilsKt.setGone(editContainerHeadingView1);
        }

        // Runs after the hiding above, so for a task with order lines the second container header,
        // status heading and edit heading are shown again even when headers are off; with no lines
        // they stay hidden. When headers are on, nothing here hides them in the first place.
        if (!task.getOrderLines().isEmpty()) {
            TextView containerHeaderView1 = (TextView) stopViewHolder._$_findCachedViewById(R.id.containerHeaderView2);
            Intrinsics.checkNotNullExpressionValue(containerHeaderView1, "containerHeaderView2");
            AppUtilsKt.setVisible(containerHeaderView1);

            TextView statusHeaderView = (TextView) stopViewHolder._$_findCachedViewById(R.id.statusHeadingView);
            Intrinsics.checkNotNullExpressionValue(statusHeaderView, "statusHeadingView");
            AppUtilsKt.setVisible(statusHeaderView);

            TextView editContainerHeadingView2 = (TextView) stopViewHolder._$_findCachedViewById(R.id.editContainerHeadingView);
            Intrinsics.checkNotNullExpressionValue(editContainerHeadingView2, "editContainerHeadingView");
            AppUtilsKt.setVisible(editContainerHeadingView2);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Rows are matched by task alone; showContainerHeaders and the callback take no part, and
        // hashCode follows the same field.
        if (!(other instanceof EditableStopItem)) {
            return false;
        }
        EditableStopItem stopItem = (EditableStopItem) other;
        return Intrinsics.areEqual(this.task, stopItem.task);
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    /**
     * Keeps the item view, its context, and the container list and nested adapter that
     * bindViewHolder refills or replaces on each bind.
     */
    public static final class StopViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public final View rootView;
        public final Context context;
        public List<ContainerItem> containers;
        public FlexibleAdapter<ContainerItem> containerAdapter;
        public HashMap _$_findViewCache;

        public StopViewHolder(View rootView,
                              FlexibleAdapter<?> adapter) {
            super(rootView, adapter, false);
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.rootView = rootView;
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            Context itemContext = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
            this.context = itemContext;
            // The list is made once per holder and then reused, which is why binding clears it.
            List containers = new ArrayList();
            this.containers = containers;
        }

        public View getRootView() {
            return this.rootView;
        }

        /**
         * Same lookup cache as ContainerItem's holder: hits come from the map, misses search the
         * root view and are stored, and null is returned when there is no root.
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
