/*
 * Shows one trip as a card row in a FlexibleAdapter list, under a header item. The item holds the
 * trip, three display flags and two RxJava observers, and bindViewHolder hands all of them to
 * TripViewHolder.bind. That method fills the card's views and wires the start button and the
 * more-info view to actions that carry those observers. Card views are looked up through
 * findViewCached, which keeps them in a map in each holder so later binds of a recycled holder
 * skip findViewById. Equality and hash code depend only on the trip.
 */
package app.home.items;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.ServiceType;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.ui.MoreInfoView;
import com.miroro.sparkdriver.features.home.ui.TripButtonView;
import com.miroro.sparkdriver.features.home.ui.TripInfiniteCardView;
import com.miroro.sparkdriver.ui.view.TripDetailsInfoHorizontalView;
import com.miroro.sparkdriver.ui.view.cardComponents.DeliveryTypeView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.TripUtilsKt;

public final class TripListItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {

    public final Trip trip;
    /**
     * Passed unchanged to the button view and to TripStartAction on each bind, together with
     * showActions.
     */
    public final boolean canPickUp;
    public final boolean showActions;
    /**
     * Only when true, and the trip has a non-empty currency amount, does the payment view show.
     */
    public final boolean showPayment;
    /**
     * Given to the TripStartAction that each bind attaches to the start button.
     */
    public final io.reactivex.Observer<Trip> startTripObserver;
    /**
     * Given to the TripSelectAction that each bind attaches to the more-info view, along with the
     * holder.
     */
    public final io.reactivex.subjects.Subject<ObjectAndPosition<Trip>> openTripDetailsObserver;

    public TripListItem(
            Trip trip,
            TripHeaderItem tripListHeader,
            io.reactivex.Observer<Trip> startTripObserver,
            io.reactivex.subjects.Subject<ObjectAndPosition<Trip>> openTripDetailsObserver,
            boolean canPickUp,
            boolean showActions,
            boolean showPayment) {
        // Passing the header makes this row part of that header's section.
        super(tripListHeader);

        this.trip = trip;
        this.startTripObserver = startTripObserver;
        this.openTripDetailsObserver = openTripDetailsObserver;
        this.canPickUp = canPickUp;
        this.showActions = showActions;
        this.showPayment = showPayment;
    }

    @Override
    public boolean equals(final Object o) {
        // Two items are equal when their trips are equal; flags and observers are ignored, so an
        // item with the same trip but other flags counts as the same item.
        return o instanceof TripListItem ?
                Objects.equals(trip, ((TripListItem) o).trip) : false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        return new TripViewHolder(view, adapter);
    }

    @Override
    public int hashCode() {
        // Matches equals by using only the trip; unlike equals, which goes through Objects.equals,
        // this throws on a null trip.
        return trip.hashCode();
    }

    @Override
    public void bindViewHolder(
            eu.davidea.flexibleadapter.FlexibleAdapter adapter,
            RecyclerView.ViewHolder viewHolder,
            int position,
            List payloads) {
        TripViewHolder holder = (TripViewHolder) viewHolder;
        // Payloads are ignored, so every bind redraws the whole card.
        holder.bind(trip, startTripObserver, openTripDetailsObserver, position, canPickUp, showActions, showPayment);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_trip_container;
    }

    public static final class TripViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        public final View containerView;

        public TripViewHolder(final View containerView, final eu.davidea.flexibleadapter.FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }

        public void bind(
                Trip trip,
                io.reactivex.Observer<Trip> startTripObserver,
                io.reactivex.subjects.Subject<ObjectAndPosition<Trip>> openTripDetailsObserver,
                int position,
                boolean canPickUp,
                boolean showActions,
                boolean showPayment) {
            final int tasksCount = trip.getDeliveryTasks().size();
            // Only adapter position 1 counts as first; for example, position 0 or 2 gives false.
            final boolean isFirst = position == 1;

            ((TripInfiniteCardView) findViewCached(R.id.infiniteCardView)).setCardVisible(tasksCount);

            final View itemTrip = findViewCached(R.id.itemTrip);
            // Looked up from itemTrip on every bind rather than through the holder cache.
            final TripButtonView tripButtonView = itemTrip.findViewById(R.id.tripButtonView);
            // The listener is replaced on every bind so that it carries this trip and these flags,
            // not those of a trip the recycled holder showed before.
            app.util.AppUtilsKt.setClickListenerWithDebounce((Button) tripButtonView.findCachedView(R.id.tripButton),
                    new TripStartAction(startTripObserver, trip, isFirst, canPickUp, showActions));
            // Gets the same isFirst, canPickUp and showActions values as the click action, so the
            // button's look and its behaviour agree.
            tripButtonView.bindTrip(trip, isFirst, canPickUp, showActions);

            final MoreInfoView moreInfoView = itemTrip.findViewById(R.id.moreInfoView);
            app.util.AppUtilsKt.setClickListenerWithDebounce(moreInfoView, new TripSelectAction(this, openTripDetailsObserver, trip));
            // More info can be opened only while the trip is not active.
            moreInfoView.setMoreInfoEnabled(!trip.isStatusActive());

            final List<Task> tasks = trip.getDeliveryTasks();
            final TextView tripContainsAlcoholText = (TextView) findViewCached(R.id.tripContainsAlcoholText);
            // Each of the three labels shows when at least one delivery task matches; a trip with
            // no tasks hides all three.
            app.util.AppUtilsKt.changeVisibility(tripContainsAlcoholText, tasks.stream().anyMatch(DeliveryExtensionsKt::containsAlcohol));

            final TextView tripContainsPharmacyText = (TextView) findViewCached(R.id.tripContainsPharmacyText);
            app.util.AppUtilsKt.changeVisibility(tripContainsPharmacyText, tasks.stream().anyMatch(DeliveryExtensionsKt::containsPharmacy));

            final TextView tripRequiredPaymentText = (TextView) findViewCached(R.id.tripRequiredPaymentText);
            app.util.AppUtilsKt.changeVisibility(tripRequiredPaymentText, tasks.stream().anyMatch(DeliveryExtensionsKt::deliveryPaymentRequired));

            // Both branches set caps, colour and text, because a recycled holder may still carry
            // the styling of the other case. Active trips get green uppercase "in progress" text;
            // other trips get blue pickup text.
            if (trip.isStatusActive()) {
                final TextView tripPickUpTimeText = itemTrip.findViewById(R.id.tripPickUpTimeText);
                tripPickUpTimeText.setAllCaps(true);
                tripPickUpTimeText.setText(app.util.AppUtilsKt.getStringFromView(itemTrip, R.string.orders_in_progress));
                tripPickUpTimeText.setTextColor(
                        ContextCompat.getColor(itemTrip.getContext(), R.color.sw_green_100));
            } else {
                final TextView tripPickUpTimeText = itemTrip.findViewById(R.id.tripPickUpTimeText);
                tripPickUpTimeText.setAllCaps(false);
                tripPickUpTimeText.setTextColor(
                        ContextCompat.getColor(itemTrip.getContext(), R.color.sw_blue_100));

                final Context context = itemTrip.getContext();
                final CharSequence formattedDate = TripUtilsKt.formatPickupText(trip, context);
                tripPickUpTimeText.setText(formattedDate);
            }

            final DeliveryStartPoint pickupStartPoint = trip.getDeliveryStartPoint();
            final TextView pickupPlaceText = (TextView) findViewCached(R.id.pickupPlaceText);
            pickupPlaceText.setText(pickupStartPoint.getStoreName());

            final TripDetailsInfoHorizontalView orderDetails = (TripDetailsInfoHorizontalView) findViewCached(R.id.orderView);
            // The order count is the number of delivery tasks; for example, 3 tasks shows "3".
            orderDetails.setValueText(String.valueOf(trip.getDeliveryTasks().size()));

            final String currencyAmount = TripUtilsKt.getCurrencyAmount(trip);
            // Both branches set the visibility, because recycled holders keep the last state. GONE
            // also frees the space the view would take.
            if (showPayment && !currencyAmount.isEmpty()) {
                final TripDetailsInfoHorizontalView paymentDetails = (TripDetailsInfoHorizontalView) findViewCached(R.id.paymentView);
                paymentDetails.setValueText(currencyAmount);
                app.util.AppUtilsKt.setVisible(paymentDetails);
            } else {
                findViewCached(R.id.paymentView).setVisibility(View.GONE);
            }

            // The same start point as above is read again and passed with the service type.
            final DeliveryStartPoint pickupPoint = trip.getDeliveryStartPoint();
            final ServiceType serviceType = TripUtilsKt.getServiceType(trip);
            final DeliveryTypeView deliveryTypeView = (DeliveryTypeView) findViewCached(R.id.deliveryTypeView);
            deliveryTypeView.bind(pickupPoint, serviceType);
        }

        // Looks up views in the container view once and keeps them by id.
        public View findViewCached(final int id) {
            // The map is created on the first lookup.
            if (viewCache == null) {
                viewCache = new HashMap();
            }

            View view = (View) viewCache.get(id);
            // A null entry counts as a miss, so an id that is not in the layout is searched again
            // on every call.
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    // With no container view, null is returned and nothing is cached.
                    return null;
                }
                view = containerView.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }

        /**
         * Keyed by view id; nothing shown here clears it, so entries live as long as the holder.
         */
        public HashMap viewCache;
    }
}
