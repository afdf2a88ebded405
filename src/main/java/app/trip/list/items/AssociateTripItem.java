/*
 * Shows one trip as a card in a sectioned trip list, placed under a TripHeaderItem. bindViewHolder
 * uses the number of delivery tasks for the card view and the trip-and-orders text, then fills the
 * order information layout and the delivery type view. It wires two debounced buttons. The chevron
 * emits the trip with its adapter position to openTripDetailsObserver, and the trip button emits
 * the trip to startTripObserver. Both buttons are hidden while the trip's status is active, and
 * child views come from the holder's per-holder cache.
 */
package app.trip.list.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.ui.TripButtonView;
import com.miroro.sparkdriver.features.home.ui.TripInfiniteCardView;
import com.miroro.sparkdriver.ui.view.AssociateOrderInformationLayout;
import com.miroro.sparkdriver.ui.view.cardComponents.DeliveryTypeView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.delivery.util.TripUtilsKt;
import app.home.items.TripHeaderItem;
import app.util.AppUtilsKt;

import io.reactivex.Observer;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class AssociateTripItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
    /**
     * Receives the trip paired with the holder's adapter position when the chevron is tapped.
     */
    public final io.reactivex.subjects.Subject<ObjectAndPosition<Trip>> openTripDetailsObserver;
    /**
     * Receives the trip when the trip button is tapped.
     */
    public final Observer<Trip> startTripObserver;
    public final Trip trip;

    public static final class AssociateTripHolder extends FlexibleViewHolder {
        public HashMap cachedViews;
        public final View containerView;

        public AssociateTripHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            // Unlike the stop items' holders, this one passes false as the third constructor
            // argument.
            super(view, flexibleAdapter, false);
            this.containerView = view;
        }

        /**
         * Id-keyed lazy cache: searched only on a miss and null when there is no container view. A
         * view that is not found is stored as null and searched again.
         */
        public View findCachedView(int i) {
            if (this.cachedViews == null) {
                this.cachedViews = new HashMap();
            }
            View view = (View) this.cachedViews.get(i);
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.cachedViews.put(i, view);
            }
            return view;
        }

        public View getContainerView() {
            return this.containerView;
        }
    }

    public AssociateTripItem(Trip trip2, TripHeaderItem tripHeaderItem, Observer<Trip> startTripObserver, io.reactivex.subjects.Subject<ObjectAndPosition<Trip>> openTripDetailsObserver) {
        // The header goes to the sectionable base class, which ties this item to its section.
        super(tripHeaderItem);
        Intrinsics.checkNotNullParameter(trip2, "trip");
        Intrinsics.checkNotNullParameter(tripHeaderItem, "tripListHeader");
        Intrinsics.checkNotNullParameter(startTripObserver, "startTripObserver");
        Intrinsics.checkNotNullParameter(openTripDetailsObserver, "openTripDetailsObserver");
        this.trip = trip2;
        this.startTripObserver = startTripObserver;
        this.openTripDetailsObserver = openTripDetailsObserver;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AssociateTripItem) {
            // Compares through Trip.equals, consistent with hashCode's use of the trip.
            return Intrinsics.areEqual(this.trip, ((AssociateTripItem) obj).trip);
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new AssociateTripHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.trip.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        AssociateTripHolder associateTripHolder = (AssociateTripHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(associateTripHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Trip trip2 = this.trip;
        Observer<Trip> tripStartObserver = this.startTripObserver;
        io.reactivex.subjects.Subject<ObjectAndPosition<Trip>> tripDetailsObserver = this.openTripDetailsObserver;
        Intrinsics.checkNotNullParameter(trip2, "trip");
        Intrinsics.checkNotNullParameter(tripStartObserver, "startTripObserver");
        Intrinsics.checkNotNullParameter(tripDetailsObserver, "openTripDetailsObserver");
        List<Task> deliveryTasks = trip2.getDeliveryTasks();
        // For a trip with 3 delivery tasks, setCardVisible gets 3. The plural text gets quantity
        // 3, with the display trip id and 3 as its arguments.
        int size = deliveryTasks.size();
        String displayTripId = trip2.getDisplayTripId();
        ((TripInfiniteCardView) associateTripHolder.findCachedView(R.id.infiniteCardView)).setCardVisible(size);
        Intrinsics.checkNotNullExpressionValue(displayTripId, "tripId");
        TextView textView = (TextView) associateTripHolder.findCachedView(R.id.tripAndOrderNumbersText);
        textView.setText(AppUtilsKt.getPluralStringFromView(textView, R.plurals.trip_and_orders_numbers, size, displayTripId, Integer.valueOf(size)));
        Intrinsics.checkNotNullExpressionValue(deliveryTasks, "deliveryTasks");
        ((AssociateOrderInformationLayout) associateTripHolder.findCachedView(R.id.orderInformationLayout)).setupLayout(deliveryTasks);
        ImageButton imageButton = (ImageButton) associateTripHolder.findCachedView(R.id.chevronButton);
        // The open-details listener keeps the holder so that the position can be read at tap time.
        AppUtilsKt.setClickListenerWithDebounce(imageButton, new TripOpenLambda(associateTripHolder, tripDetailsObserver, trip2));
        // Chevron and trip button both take their visibility from the negated isStatusActive flag.
        AppUtilsKt.changeVisibility(imageButton, !trip2.isStatusActive());
        View findCachedView = associateTripHolder.findCachedView(R.id.itemTrip);
        Intrinsics.checkNotNullExpressionValue(findCachedView, "itemTrip");
        // The trip button view sits inside the itemTrip child and is found with a plain
        // findViewById, not the cache. requireNonNull throws a NullPointerException if it is
        // missing.
        TripButtonView tripButtonView = (TripButtonView) findCachedView.findViewById(R.id.tripButtonView);
        Objects.requireNonNull(tripButtonView);
        Intrinsics.checkNotNullParameter(trip2, "trip");
        int tripButton = R.id.tripButton;
        Button button = (Button) tripButtonView.findCachedView(tripButton);
        Intrinsics.checkNotNullExpressionValue(button, "tripButton");
        // The button is set enabled before updateForTrip applies this trip, so a state left by an
        // earlier bind of the recycled holder is reset first.
        AppUtilsKt.setEnabledState(button, true);
        tripButtonView.updateForTrip(trip2);
        Button button2 = (Button) tripButtonView.findCachedView(tripButton);
        Intrinsics.checkNotNullExpressionValue(button2, "tripButton");
        // The start listener captures this trip, so each tap emits it to startTripObserver.
        AppUtilsKt.setClickListenerWithDebounce(button2, new TripStartLambda(trip2, tripStartObserver));
        AppUtilsKt.changeVisibility(tripButtonView, !trip2.isStatusActive());
        // The delivery type view is bound from the start point and from the service type taken
        // from the trip.
        DeliveryStartPoint deliveryStartPoint = trip2.getDeliveryStartPoint();
        Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "trip.deliveryStartPoint");
        ((DeliveryTypeView) associateTripHolder.findCachedView(R.id.deliveryTypeView)).bind(deliveryStartPoint, TripUtilsKt.getServiceType(trip2));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_trip_container_associate;
    }
}
