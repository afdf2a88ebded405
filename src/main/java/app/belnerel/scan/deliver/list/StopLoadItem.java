/*
 * Binds one stop's row in a FlexibleAdapter list and gives it a nested RecyclerView of its
 * containers. On each bind, the holder's container list is rebuilt with one ContainerItem per
 * order line of the task. A fresh FlexibleAdapter is attached to containerListView with a
 * LinearLayoutManager and filled through updateDataSet. The row also shows the drop number, the
 * drop-off location's external id and a delivered-over-total count.
 */
package app.belnerel.scan.deliver.list;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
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
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * List row for one belnerel task (stop), holding a nested list of that stop's containers. The
 * task and the showDetails flag are written to and read from a Parcel.
 */
public final class StopLoadItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem implements Parcelable {
    /**
     * Android looks up a public static CREATOR field to rebuild a Parcelable, so this field must
     * keep its name and modifiers.
     */
    public static final Parcelable.Creator<StopLoadItem> CREATOR = new ParcelCreator();

    public final BelnerelTask task;

    public final boolean showDetails;

    /**
     * createFromParcel must read fields in the order writeToParcel writes them: the task first,
     * then the showDetails int.
     */
    public static final class ParcelCreator implements Creator<StopLoadItem> {
        @Override
        public StopLoadItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Any non-zero int reads as true, matching the 1 or 0 written for showDetails.
            return new StopLoadItem((BelnerelTask) parcel.readSerializable(), parcel.readInt() != 0);
        }

        @Override
        public StopLoadItem[] newArray(int size) {
            return new StopLoadItem[size];
        }
    }

    public static final class StopHolder extends FlexibleViewHolder {
        /**
         * Replaced by a new adapter on every bind, so no adapter state carries over between binds.
         */
        public FlexibleAdapter<ContainerItem> adapter;
        public HashMap<Integer, View> hashMap;
        public final View containerView;
        public final Context context;
        /**
         * Reused across binds and emptied at the start of each bind.
         */
        public List<ContainerItem> containers = new ArrayList();

        /**
         * Same caching as ContainerItem's holder. Found views are kept per id, null results are
         * searched again on later calls, and a missing item view gives null.
         */
        public View findViewCached(int id) {
            if (this.hashMap == null) {
                this.hashMap = new HashMap<>();
            }
            View view = this.hashMap.get(Integer.valueOf(id));
            if (view == null) {
                View itemView = getItemView();
                if (itemView == null) {
                    return null;
                }
                view = itemView.findViewById(id);
                this.hashMap.put(Integer.valueOf(id), view);
            }
            return view;
        }

        public View getItemView() {
            return this.containerView;
        }

        public StopHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // The context is captured once here and used to build the LinearLayoutManager on every
            // bind.
            Context itemContext = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
            this.context = itemContext;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode rest on the task alone, so showDetails does not affect whether two
        // items count as the same.
        return obj instanceof StopLoadItem ? Intrinsics.areEqual(this.task, ((StopLoadItem) obj).task) : false;
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    public StopLoadItem(BelnerelTask belnerelTask, boolean showDetails) {
        Intrinsics.checkNotNullParameter(belnerelTask, "task");
        this.task = belnerelTask;
        this.showDetails = showDetails;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scan_load_stop_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new StopHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        StopHolder stopHolder = (StopHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(stopHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        BelnerelTask belnerelTask = this.task;
        boolean showDetails = this.showDetails;
        Intrinsics.checkNotNullParameter(belnerelTask, "task");
        Iterable<OrderLine> orderLines = belnerelTask.getOrderLines();
        // Clearing first keeps the list to exactly this task's order lines, even when the holder
        // previously showed a different stop.
        stopHolder.containers.clear();
        for (OrderLine orderLine : orderLines) {
            // Each ContainerItem gets this item's showDetails flag, so the nested rows hide or
            // show their detail views together with this row's headers.
            stopHolder.containers.add(new ContainerItem(orderLine, showDetails));
        }
        // A new adapter with an empty list is built on every bind, and the containers are supplied
        // afterwards through updateDataSet.
        stopHolder.adapter = new FlexibleAdapter<>(new ArrayList<>(), null);
        RecyclerView recyclerView = (RecyclerView) stopHolder.findViewCached(R.id.containerListView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "containerListView");
        FlexibleAdapter<ContainerItem> containerAdapter = stopHolder.adapter;
        if (containerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(containerAdapter);
        ((RecyclerView) stopHolder.findViewCached(R.id.containerListView)).hasFixedSize();
        RecyclerView recyclerView2 = (RecyclerView) stopHolder.findViewCached(R.id.containerListView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "containerListView");
        recyclerView2.setLayoutManager(new LinearLayoutManager(stopHolder.context));
        FlexibleAdapter<ContainerItem> containerAdapter2 = stopHolder.adapter;
        if (containerAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        containerAdapter2.updateDataSet(stopHolder.containers);
        TextView textView = (TextView) stopHolder.findViewCached(R.id.stopNumberView);
        Intrinsics.checkNotNullExpressionValue(textView, "stopNumberView");
        // The drop number is passed as the format argument of stop_number_heading.
        textView.setText(AppUtilsKt.getStringFromContentArgs(stopHolder, R.string.stop_number_heading, belnerelTask.getDropNumber()));
        TextView textView2 = (TextView) stopHolder.findViewCached(R.id.stopLocationView);
        Intrinsics.checkNotNullExpressionValue(textView2, "stopLocationView");
        textView2.setText(belnerelTask.getDropOffLocation().getExternalId());
        // Mirrors ContainerItem: without details, the location and first container headers are
        // hidden and containerHeaderView2 is shown, matching the column the nested rows use.
        if (!showDetails) {
            TextView textView3 = (TextView) stopHolder.findViewCached(R.id.locationHeaderView);
            Intrinsics.checkNotNullExpressionValue(textView3, "locationHeaderView");
            AppUtilsKt.setGone(textView3);
            TextView textView4 = (TextView) stopHolder.findViewCached(R.id.containerHeaderView1);
            Intrinsics.checkNotNullExpressionValue(textView4, "containerHeaderView1");
            AppUtilsKt.setGone(textView4);
            TextView textView5 = (TextView) stopHolder.findViewCached(R.id.containerHeaderView2);
            Intrinsics.checkNotNullExpressionValue(textView5, "containerHeaderView2");
            AppUtilsKt.setVisible(textView5);
        }
        Iterator<OrderLine> iterator = belnerelTask.getOrderLines().iterator();
        // Counts order lines with DELIVERED status. For example, a stop with four lines, two of
        // them delivered, gives 2. That marks stopNumberView selected and formats
        // scanned_container_count with 2 and Helpers.getTaskSize(task). A stop with none delivered
        // gives 0 and clears the selection.
        int deliveredCount = 0;
        while (iterator.hasNext()) {
            if (iterator.next().getLineStatus() == OrderLineStatus.DELIVERED) {
                deliveredCount++;
            }
        }
        TextView textView6 = (TextView) stopHolder.findViewCached(R.id.stopNumberView);
        Intrinsics.checkNotNullExpressionValue(textView6, "stopNumberView");
        textView6.setSelected(deliveredCount > 0);
        TextView textView7 = (TextView) stopHolder.findViewCached(R.id.scannedContainerNumberView);
        Intrinsics.checkNotNullExpressionValue(textView7, "scannedContainerNumberView");
        textView7.setText(AppUtilsKt.getStringFromContentArgs(stopHolder, R.string.scanned_container_count, Integer.valueOf(deliveredCount), Helpers.getTaskSize(belnerelTask)));
    }

    @Override
    public int describeContents() {
        // Only a Serializable and an int are written, with no file descriptors, so no content
        // flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Keep this order in step with ParcelCreator.createFromParcel.
        parcel.writeSerializable(this.task);
        parcel.writeInt(this.showDetails ? 1 : 0);
    }
}
