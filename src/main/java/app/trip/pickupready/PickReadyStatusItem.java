/*
 * Shows a trip's pick-ready status as a header row in a FlexibleAdapter list. bindViewHolder hides
 * the whole status block for picker-flow trips and writes the status text. It also shows a refresh
 * icon, with a debounced click action, until the status is READY. Items compare and hash by their
 * trip, so two items for equal trips count as the same row. The nested ViewHolder reaches its
 * views through findCachedView, which fills a per-holder map on first use so later binds skip
 * findViewById.
 */
package app.trip.pickupready;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.TripUtilsKt;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class PickReadyStatusItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {
    /**
     * Both equals and hashCode use this trip, so replacing it after the item is in the adapter
     * changes how the item compares.
     */
    public Trip trip;
    public final io.reactivex.subjects.PublishSubject<Integer> itemClickObserver;

    public PickReadyStatusItem(Trip trip,
                               io.reactivex.subjects.PublishSubject<Integer> itemClickObserver) {
        this.trip = trip;
        this.itemClickObserver = itemClickObserver;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PickReadyStatusItem) {
            return Objects.equals(this.trip, ((PickReadyStatusItem) obj).trip);
        } else {
            return false;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int hashCode() {
        // Needs a non-null trip; items that equals calls equal hold equal trips and so get the
        // same hash.
        return this.trip.hashCode();
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter,
                  RecyclerView.ViewHolder viewHolder,
                  int position,
                  List payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;

        Trip trip = this.trip;

        ConstraintLayout pickReadyStatusContainer = (ConstraintLayout) holder.findCachedView(R.id.pickReadyStatusContainer);
        // The status block is visible only for trips outside the picker flow.
        AppUtilsKt.changeVisibility(pickReadyStatusContainer, !TripUtilsKt.isPickerFlow(trip));

        TripDetailsBaseItemView orderStatus1 = (TripDetailsBaseItemView) holder.findCachedView(R.id.orderStatus);

        TripPickReadyStatus status1 = trip.getTripPickReadyStatus();

        TripDetailsBaseItemView orderStatus = (TripDetailsBaseItemView) holder.findCachedView(R.id.orderStatus);
        Context context = orderStatus.getContext();

        orderStatus1.setValueText(AppUtilsKt.getStatusString(status1, context));
        ImageView refreshOrder = (ImageView) holder.findCachedView(R.id.refreshOrder);
        // The refresh icon stays visible for every status except READY, so it disappears once the
        // trip reports READY.
        AppUtilsKt.changeVisibility(refreshOrder,trip.getTripPickReadyStatus() != TripPickReadyStatus.READY);

        ImageView refreshOrder1 = (ImageView) holder.findCachedView(R.id.refreshOrder);
        // The debounced listener is set again on every bind, so a recycled holder gets an action
        // built for the holder being bound now.
        AppUtilsKt.setClickListenerWithDebounce(refreshOrder1,
                new ShowLoadingStatusAction(holder));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_pickup_ready_status;
    }

    /** View holder that caches the views found in its container. */
    public final class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        /**
         * Created lazily on the first findCachedView call, keyed by view id.
         */
        public HashMap findViewCache;

        public final View containerView;

        public ViewHolder(View containerView, eu.davidea.flexibleadapter.FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);

            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /** The item this holder shows. */
        public PickReadyStatusItem getItem() {
            return PickReadyStatusItem.this;
        }

        // Looks a view up by id once and keeps it for later binds.
        public View findCachedView(int id) {
            if (this.findViewCache == null) {
                this.findViewCache = new HashMap();
            }

            View view = (View)this.findViewCache.get(Integer.valueOf(id));
            // A stored null counts as a miss, so an id absent from the layout is searched again on
            // every call.
            if (view == null) {
                View container = this.getContainerView();
                if (container == null) {
                    // Returning here, before the put, leaves nothing cached for this id.
                    return null;
                }

                view = container.findViewById(id);
                this.findViewCache.put(Integer.valueOf(id), view);
            }

            return view;
        }
    }
}
