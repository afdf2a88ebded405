/*
 * Supplies the layout and a plain holder for the progress row; binding does nothing because the
 * row carries no data.
 */
package app.offer.items;

import android.view.View;

import com.miroro.sparkdriver.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/** The progress row that the lists' endless scrolling shows at their end while the next page loads. */
public final class EndlessScrollListener extends AbstractFlexibleItem<FlexibleViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_endless_progress;
    }

    @Override
    public FlexibleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new FlexibleViewHolder(view, adapter) {
        };
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, FlexibleViewHolder holder, int position, List payloads) {
    }

    /**
     * Identity equality makes each instance a distinct item, so a freshly added progress row never
     * matches one already in the list.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }
}
