/*
 * Represents one selectable postpone time in the sheet's list, shown as a formatted time beside a
 * radio button. A tap goes through PostponeClickListener, which writes selectedPosition and emits
 * on the two presenter subjects. The data-changed emission leads to a full rebind, in which
 * bindViewHolder checks only the radio whose position matches the stored selection.
 */
package app.reschedule.sheet;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.support.DateUtils2;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Flexible item for {@link RescheduleBottomSheet} recyclerview.
 */
public final class PostponeListItem extends AbstractFlexibleItem {
    /**
     * This value is the item's identity: equals and hashCode both use only it, so two items for
     * the same millisecond count as one item for the adapter, even when their subjects or
     * selection differ.
     */
    public final long timeMillis;
    public final io.reactivex.subjects.PublishSubject<Long> postponeObserver;
    public final io.reactivex.subjects.PublishSubject<Integer> notifyDataChangedObserver;
    public int selectedPosition;

    public PostponeListItem(long timeMillis, io.reactivex.subjects.PublishSubject<Long> postponeObserver,
                            io.reactivex.subjects.PublishSubject<Integer> notifyDataChangedObserver) {
        super();
        this.timeMillis = timeMillis;
        this.postponeObserver = postponeObserver;
        this.notifyDataChangedObserver = notifyDataChangedObserver;
        // -1 means no row is selected, because adapter positions start at 0.
        selectedPosition = -1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PostponeListItem && timeMillis == ((PostponeListItem) other).timeMillis;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new PostponeViewHolder(view, adapter);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(timeMillis);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // Each bind installs a new click listener carrying the position and time of the item bound
        // now, so a reused holder never reports an earlier row.
        PostponeViewHolder holder = (PostponeViewHolder) viewHolder;
        TextView description = (TextView) holder.findCachedViewById(R.id.description);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // The time is read through Calendar in the device's default time zone and formatted with
        // DateUtils2's short time formatter.
        description.setText(DateUtils2.formatDateTime(calendar.getTime(), DateUtils2.shortTimeFormatter));
        ((RadioButton) holder.findCachedViewById(R.id.radioButton)).setChecked(holder.getListItem().selectedPosition == position);
        ((RadioButton) holder.findCachedViewById(R.id.radioButton)).setOnClickListener(
                new PostponeClickListener(holder, position, notifyDataChangedObserver, timeMillis, postponeObserver));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.reschedule_postpone_list_item;
    }

    public final class PostponeViewHolder extends FlexibleViewHolder {
        public HashMap viewCache;
        public final View containerView;

        public PostponeViewHolder(View containerView, FlexibleAdapter<IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            this.containerView = containerView;
        }

        public PostponeListItem getListItem() {
            return PostponeListItem.this;
        }

        public View getContainerView() {
            return containerView;
        }

        /**
         * Looks a child view up once and then serves it from the map keyed by id. A missing
         * container returns null without caching, while a lookup that finds nothing stores null
         * and is tried again on the next call.
         */
        public View findCachedViewById(int id) {
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = (View) viewCache.get(id);
            if (view == null) {
                View container = getContainerView();
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }
    }
}
