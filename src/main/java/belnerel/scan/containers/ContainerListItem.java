package belnerel.scan.containers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.swift.belnerel.model.OrderLine;

import java.util.HashMap;
import java.util.List;

import q1.a.b.f;

import t1.h;
import t1.m.b.l;
import t1.m.c.k;

/**
 * List row for one container, with a control that removes it through the callback.
 */
public final class ContainerListItem extends q1.a.b.k.a {
    public final OrderLine container;
    public l<? super String, h> removeCallback;

    public static final class ContainerViewHolder extends q1.a.c.c {
        public HashMap _$_findViewCache;

        public final View itemView;

        public View getItemView() {
            return this.itemView;
        }

        // Caches view lookups by id, including misses
        public View _$_findCachedViewById(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view == null) {
                View itemView = getItemView();
                if (itemView == null) {
                    return null;
                }
                view = itemView.findViewById(i);
                this._$_findViewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }

        public ContainerViewHolder(View view, f<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            k.e(flexibleAdapter, "adapter");
            this.itemView = view;
        }
    }

    /**
     * Equality and hashCode use only the container, so two items with different callbacks still
     * match. Keep both methods in step.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ContainerListItem) {
            return k.a(this.container, ((ContainerListItem) obj).container);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.container.hashCode();
    }

    public ContainerListItem(OrderLine orderLine, l<? super String, h> function1) {
        k.e(orderLine, "container");
        k.e(function1, "onRemoveContainerCallback");
        this.container = orderLine;
        this.removeCallback = function1;
    }

    @Override
    public RecyclerView.d0 f(View view, f flexibleAdapter) {
        k.e(view, "view");
        k.e(flexibleAdapter, "adapter");
        return new ContainerViewHolder(view, flexibleAdapter);
    }

    @Override
    public void i(f flexibleAdapter, RecyclerView.d0 viewHolder, int i, List list) {
        ContainerViewHolder containerViewHolder = (ContainerViewHolder) viewHolder;
        k.e(flexibleAdapter, "adapter");
        k.e(containerViewHolder, "holder");
        k.e(list, "payloads");
        OrderLine orderLine = this.container;
        // The callback is read at bind time, so reassigning removeCallback only affects rows bound
        // afterwards.
        l<? super String, h> function1 = this.removeCallback;
        k.e(orderLine, "container");
        k.e(function1, "onRemoveContainerCallback");
        TextView textView = (TextView) containerViewHolder._$_findCachedViewById(R.id.serialNumberView);
        k.d(textView, "serialNumberView");
        // Adapter positions start at 0 and the label shows i + 1, so the first row reads as
        // position 1.
        textView.setText(m1.c0.b.w0(containerViewHolder, R.string.container_position, Integer.valueOf(i + 1)));
        TextView textView2 = (TextView) containerViewHolder._$_findCachedViewById(R.id.containerValueView1);
        k.d(textView2, "containerValueView1");
        textView2.setText(m1.c0.b.w0(containerViewHolder, R.string.container_id, r1.b.e0.a.x0(orderLine.getLineId(), 6)));
        TextView textView3 = (TextView) containerViewHolder._$_findCachedViewById(R.id.containerRemoveView);
        k.d(textView3, "containerRemoveView");
        // Each bind builds a new action that captures this row's container and the callback read
        // above. A recycled holder therefore acts on its current item.
        m1.c0.b.E(textView3, 0L, new ContainerRemoveAction(function1, orderLine), 1);
    }

    @Override
    public int a() {
        return R.layout.belnerel_scan_remove_container_list_item;
    }
}
