/*
 * List item for one booster time slot in a flexible adapter, shown as a formatted time next to a
 * radio button. Items are equal, and hash, by their slot date alone. The selected position lives
 * in selectedPosition, reached through the holder's owning item; it starts at -1, and on bind a
 * slot whose hour and minute match the given current time claims it. The row and the radio button
 * both get a slot click listener, and onSlotSelected stores a new position and publishes old
 * position, new position and the chosen slot so the list can redraw.
 */
package app.availability.gardavia;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.support.DateUtils2;

import com.miroro.sparkdriver.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import unnamed.BookingSlotClickListener;

public final class GardaViaSlotItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * The slot's start instant; it alone decides equality and hash code, so two items for the same
     * time count as the same item.
     */
    public final Date gardaViaTimeRange;
    /**
     * Receives the previous and then the new selected position on each selection.
     */
    public final PublishSubject<Integer> gardaViaTimeSlotObserver;
    /**
     * Receives the clicked position paired with the slot's epoch milliseconds.
     */
    public final PublishSubject<Pair<Integer, Long>> notifyDataChangedObserver;
    /**
     * Reference time compared against each slot while nothing is selected, to preselect the
     * matching one.
     */
    public final long currentTimeMillis;
    /**
     * -1 means nothing is selected; holders read and write it on the item that created them, which
     * RecyclerView holder reuse can make a different item from the one being bound.
     */
    public int selectedPosition;

    public GardaViaSlotItem(Date gardaViaTimeRange,
                                PublishSubject<Integer> gardaViaTimeSlotObserver,
                                PublishSubject<Pair<Integer, Long>> notifyDataChangedObserver,
                                long currentTimeMillis) {
        Intrinsics.checkNotNullParameter(gardaViaTimeRange, "gardaViaTimeRange");
        Intrinsics.checkNotNullParameter(gardaViaTimeSlotObserver, "gardaViaTimeSlotObserver");
        Intrinsics.checkNotNullParameter(notifyDataChangedObserver, "notifyDataChangedObserver");
        this.gardaViaTimeRange = gardaViaTimeRange;
        this.gardaViaTimeSlotObserver = gardaViaTimeSlotObserver;
        this.notifyDataChangedObserver = notifyDataChangedObserver;
        this.currentTimeMillis = currentTimeMillis;
        selectedPosition = -1;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GardaViaSlotItem && Intrinsics.areEqual(gardaViaTimeRange, ((GardaViaSlotItem) obj).gardaViaTimeRange);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new SlotViewHolder(view, adapter);
    }

    @Override
    public int hashCode() {
        // Matches equals, since both use only the slot date.
        return gardaViaTimeRange.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                  RecyclerView.ViewHolder viewHolder,
                  int position,
                  List payloads) {
        SlotViewHolder holder = (SlotViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Preselection runs only while nothing is selected, so once a position is chosen the
        // current-time match no longer overrides it.
        if (holder.getOuter().selectedPosition == -1) {
            Long currentTime = holder.getOuter().currentTimeMillis;
            // Only hour and minute are compared, in the default time zone; a current time of 14:30
            // on any day matches a 14:30 slot on any date.
            Long slotTime = gardaViaTimeRange.getTime();
            boolean sameHourAndMinute;
            // Preselect the slot whose hour and minute match the current time
            synchronized (DateUtils2.class) {
                DateTime currentDate = new DateTime(currentTime);
                DateTime slotDate = new DateTime(slotTime);
                sameHourAndMinute = currentDate.getHourOfDay() == slotDate.getHourOfDay()
                        && currentDate.getMinuteOfHour() == slotDate.getMinuteOfHour();
            }
            if (sameHourAndMinute) {
                holder.getOuter().selectedPosition = position;
            }
        }
        TextView slot = (TextView) holder.findViewCached(R.id.slot);
        Intrinsics.checkNotNullExpressionValue(slot, "slot");
        slot.setText(DateUtils2.formatShortTime(gardaViaTimeRange));
        RadioButton radioButton = (RadioButton) holder.findViewCached(R.id.radioButton);
        Intrinsics.checkNotNullExpressionValue(radioButton, "radioButton");
        // The radio state comes only from this comparison, so after the selection changes a row
        // shows the new state only once it is bound again.
        radioButton.setChecked(position == holder.getOuter().selectedPosition);
        ((ConstraintLayout) holder.findViewCached(R.id.slotItem)).setOnClickListener(new BookingSlotClickListener(0, position,
                holder, notifyDataChangedObserver, gardaViaTimeRange, gardaViaTimeSlotObserver));
        ((RadioButton) holder.findViewCached(R.id.radioButton)).setOnClickListener(new BookingSlotClickListener(1, position,
                holder, notifyDataChangedObserver, gardaViaTimeRange, gardaViaTimeSlotObserver));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.booster_slots_list_item;
    }

    /**
     * Holder for a slot row that caches child views by id, so repeated binds skip findViewById.
     */
    public final class SlotViewHolder extends FlexibleViewHolder {
        // Child views already looked up, by id
        public HashMap viewCache;
        public final View itemView;

        public SlotViewHolder(View containerView, FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            itemView = containerView;
        }

        // Stores the new selection, then publishes the old and new positions and the chosen slot
        public static final void onSlotSelected(SlotViewHolder holder, int position, PublishSubject notifyDataChangedObserver,
                                                Date slot, PublishSubject gardaViaTimeSlotObserver) {
            // The selection is written before anything is published, so subscribers reading it see
            // the new value.
            GardaViaSlotItem owner = holder.getOuter();
            int previousPosition = owner.selectedPosition;
            owner.selectedPosition = position;
            // Moving from position 2 to 5 emits 2 and then 5, so both rows can be refreshed; with
            // no earlier selection the first value is -1.
            gardaViaTimeSlotObserver.onNext(previousPosition);
            gardaViaTimeSlotObserver.onNext(holder.getOuter().selectedPosition);
            // The new position is paired with the slot's epoch milliseconds.
            notifyDataChangedObserver.onNext(new Pair<>(position, slot.getTime()));
        }

        public View getContainerView() {
            return itemView;
        }

        public View findViewCached(int id) {
            // The cache is created on the first lookup.
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = (View) viewCache.get(id);
            // A stored null counts as a miss, so an id absent from the layout is looked up again
            // on each call.
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }

        private GardaViaSlotItem getOuter() {
            return GardaViaSlotItem.this;
        }
    }
}
