/*
 * Represents one scanned container as a row in a FlexibleAdapter list, with a position label, a
 * shortened container id and a remove control. The adapter calls createViewHolder to wrap a row
 * view and bindViewHolder to fill it. Binding reads the current removeCallback and wires the
 * remove control to ContainerRemoveAction, which hands the container's id to that callback. Two
 * items are equal when they wrap equal OrderLines, whatever callback each carries.
 */
package belnerel.scan.containers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.swift.belnerel.model.OrderLine;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContainerListItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    public final OrderLine container;
    /**
     * Mutable: bindViewHolder reads it on every bind, so a replacement takes effect the next time
     * the row is bound.
     */
    public Function1<? super String, Unit> removeCallback;

    public static final class ContainerViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap _$_findViewCache;

        /**
         * Fixed at construction, so cached lookups stay valid for every rebind of this holder.
         */
        public final View itemView;

        public View getItemView() {
            return this.itemView;
        }

        // Caches view lookups by id, including misses
        public View _$_findCachedViewById(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
            if (view == null) {
                View itemView = getItemView();
                if (itemView == null) {
                    return null;
                }
                view = itemView.findViewById(id);
                this._$_findViewCache.put(Integer.valueOf(id), view);
            }
            return view;
        }

        public ContainerViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.itemView = view;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // equals and hashCode both use only the container, which keeps them consistent for adapter
        // lookups; removeCallback plays no part.
        if (obj instanceof ContainerListItem) {
            return Intrinsics.areEqual(this.container, ((ContainerListItem) obj).container);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.container.hashCode();
    }

    public ContainerListItem(OrderLine orderLine, Function1<? super String, Unit> function1) {
        Intrinsics.checkNotNullParameter(orderLine, "container");
        Intrinsics.checkNotNullParameter(function1, "onRemoveContainerCallback");
        this.container = orderLine;
        this.removeCallback = function1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ContainerViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ContainerViewHolder containerViewHolder = (ContainerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(containerViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        OrderLine orderLine = this.container;
        Function1<? super String, Unit> function1 = this.removeCallback;
        Intrinsics.checkNotNullParameter(orderLine, "container");
        Intrinsics.checkNotNullParameter(function1, "onRemoveContainerCallback");
        TextView textView = (TextView) containerViewHolder._$_findCachedViewById(R.id.serialNumberView);
        Intrinsics.checkNotNullExpressionValue(textView, "serialNumberView");
        // Adapter positions start at 0 and the label shows position + 1, so the first row reads as
        // position 1.
        textView.setText(app.util.AppUtilsKt.getStringFromContentArgs(containerViewHolder, R.string.container_position, Integer.valueOf(position + 1)));
        TextView textView2 = (TextView) containerViewHolder._$_findCachedViewById(R.id.containerValueView1);
        Intrinsics.checkNotNullExpressionValue(textView2, "containerValueView1");
        // takeLast keeps the last six characters of the line id, so ABCD1234567 shows as 234567.
        // An id of six characters or fewer is shown whole.
        textView2.setText(app.util.AppUtilsKt.getStringFromContentArgs(containerViewHolder, R.string.container_id, kotlin.text.StringsKt.takeLast(orderLine.getLineId(), 6)));
        TextView textView3 = (TextView) containerViewHolder._$_findCachedViewById(R.id.containerRemoveView);
        Intrinsics.checkNotNullExpressionValue(textView3, "containerRemoveView");
        // The remove control is debounced and reports container.getId(), not the line id shown in
        // the label.
        app.util.AppUtilsKt.setClickListenerWithDebounce(textView3, new ContainerRemoveAction(function1, orderLine));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.belnerel_scan_remove_container_list_item;
    }
}
