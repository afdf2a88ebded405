/*
 * Section header for the offer list that shows one date, formatted by DateUtils2.formatWeekdayDate
 * from the stored millisecond value. Offer items group under it as their header, and equality and
 * hashing use only that value. bindViewHolder fills the holder's view cache inline, looking up the
 * title view once by id and reusing it on later binds. The header is never selectable or enabled.
 */
package app.trips.offerlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import app.support.DateUtils2;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

/* ******************************************** DATE HEADER ITEM ******************************************** */
public final class DateHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {

    /**
     * This value is the header's whole identity: two instances with equal values are equal
     * headers.
     */
    public final long dateMillis;

    public DateHeaderItem(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DateHeaderItem && dateMillis == ((DateHeaderItem) other).dateMillis;
    }

    @Override
    public int hashCode() {
        // Boxing gives Long.hashCode, which XORs the high and low 32 bits of the value.
        return ((Long) dateMillis).hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_offer_header;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, final eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new DateHeaderHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(final eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        DateHeaderHolder holder = (DateHeaderHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // look the title up through the holder's view cache
        int offerTitle = R.id.offerTitle;
        // This repeats the cached lookup of AssociateTripHolder.getViewById inline, because this
        // holder has no lookup method of its own.
        if (holder.viewCache == null) {
            holder.viewCache = new HashMap<>();
        }
        View view = (View) holder.viewCache.get(offerTitle);
        if (view == null) {
            View container = holder.getContainerView();
            // With no container, the view stays null and is not cached, so the non-null check
            // below throws.
            if (container == null) {
                view = null;
            } else {
                view = container.findViewById(offerTitle);
                holder.viewCache.put(offerTitle, view);
            }
        }
        TextView title = (TextView) view;
        Intrinsics.checkNotNullExpressionValue(title, "offerTitle");
        // The formatted weekday date comes entirely from dateMillis; nothing from the grouped
        // items is shown.
        title.setText(DateUtils2.formatWeekdayDate(dateMillis));
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public final class DateHeaderHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap viewCache;
        public final View containerView;

        public DateHeaderHolder(View containerView, final eu.davidea.flexibleadapter.FlexibleAdapter<?> adapter) {
            super(containerView, adapter, true);
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }
    }

}
