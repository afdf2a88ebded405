package app.returnitems.presenter.rows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.List;

import q1.a.b.f;
import q1.a.c.c;

import t1.m.c.k;

/**
 * Header row of the drop-off list. It carries no data, so every instance counts as the same row.
 */
public final class ConfirmDropOffHeaderItem extends q1.a.b.k.b {

    /**
     * Keeps only its root view. Nothing is looked up or bound on it.
     */
    public final class ConfirmDropOffHeaderViewHolder extends c {

        public final View containerView;

        public ConfirmDropOffHeaderViewHolder(View view, f<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            k.e(view, "containerView");
            k.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }

    @Override // q1.a.b.k.b
    public int a() {
        return R.layout.item_confirm_drop_off_header;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Equal to any other header item regardless of instance.
        return obj instanceof ConfirmDropOffHeaderItem;
    }

    @Override // q1.a.b.k.b
    public RecyclerView.d0 f(View view, f flexibleAdapter) {
        k.e(view, "view");
        k.e(flexibleAdapter, "adapter");
        return new ConfirmDropOffHeaderViewHolder(view, flexibleAdapter);
    }

    // All instances are equal, so they share the class hash.
    @Override // java.lang.Object
    public int hashCode() {
        return ConfirmDropOffHeaderItem.class.hashCode();
    }

    @Override // q1.a.b.k.b
    public void i(f flexibleAdapter, RecyclerView.d0 viewHolder, int position, List list) {
        ConfirmDropOffHeaderViewHolder confirmDropOffHeaderViewHolder = (ConfirmDropOffHeaderViewHolder) viewHolder;
        k.e(flexibleAdapter, "adapter");
        k.e(confirmDropOffHeaderViewHolder, "holder");
        k.e(list, "payloads");
    }
}
