/*
 * Renders one accepted offer as a sectionable list row under a claimed trip date header. Binding
 * reads the offer's first trip to fill the delivery type, the task count text, the order list and
 * the card stack. It also decides from the shift times whether the start trip button is enabled.
 * Clicks go out through two RxJava observers: the chevron emits the holder's bound offer for trip
 * details, and the start button emits the offer to start its trip, each paired with the row's
 * adapter position. The view holder keeps the bound offer and a lazily built cache of child views.
 */
package app.trips.offerlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.ServiceType;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.ui.TripButtonView;
import com.miroro.sparkdriver.features.home.ui.TripInfiniteCardView;
import com.miroro.sparkdriver.ui.view.AssociateOrderInformationLayout;
import com.miroro.sparkdriver.ui.view.cardComponents.DeliveryTypeView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

import app.delivery.util.TripUtilsKt;
import app.support.DateUtils2;
import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observer;

public final class AcceptedOfferItem extends AbstractSectionableItem {
    public final Observer<Pair<Offer, Integer>> openTripDetailsObserver;
    public final Offer offer;
    public final Observer<Pair<Offer, Integer>> startTripObserver;

    public AcceptedOfferItem(Offer offer, ClaimedTripHeaderItem headerItem, Observer<Pair<Offer, Integer>> startTripObserver, Observer<Pair<Offer, Integer>> openTripDetailsObserver) {
        super(headerItem);
        this.offer = offer;
        this.startTripObserver = startTripObserver;
        this.openTripDetailsObserver = openTripDetailsObserver;
    }

    /**
     * Two items are equal exactly when their offers are equal, and Intrinsics.areEqual also counts
     * two null offers as equal. hashCode below hashes the same offer, which keeps the two methods
     * consistent.
     */
    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other instanceof AcceptedOfferItem) {
            result = Intrinsics.areEqual(this.offer, ((AcceptedOfferItem) other).offer);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_accepted_offer_associate_container;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new AcceptedOfferItem.AcceptedOfferViewHolder(view, adapter);
    }

    @Override
    public int hashCode() {
        return this.offer.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        AcceptedOfferItem.AcceptedOfferViewHolder holder = (AcceptedOfferItem.AcceptedOfferViewHolder) viewHolder;
        Offer offer = this.offer;
        // The offer is stored on the holder so the chevron action reads the offer bound to this
        // holder at click time.
        holder.offer = offer;
        Trip trip = offer.getFirstTrip();
        List<Task> deliveryTasks = trip.getDeliveryTasks();
        // The task count drives both the plural text and the number of stacked cards set at the
        // end of this method.
        int tripAndOrdersNumbers = deliveryTasks.size();
        String tripId = trip.getDisplayTripId();
        DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
        ServiceType storeOrderType = TripUtilsKt.getServiceType(trip);
        ((DeliveryTypeView) holder.findViewCached(R.id.deliveryTypeView)).bind(deliveryStartPoint, storeOrderType);

        View itemOffer = holder.findViewCached(R.id.itemOffer);
        TextView numbersText = (TextView) holder.findViewCached(R.id.tripAndOrderNumbersText);
        // The count picks the plural form and is also passed as a format argument after the trip
        // id. For 3 tasks, the plural form for 3 is used, formatted with the trip id and 3.
        numbersText.setText(AppUtilsKt.getPluralStringFromView(itemOffer, R.plurals.trip_and_orders_numbers, tripAndOrdersNumbers, tripId, Integer.valueOf(tripAndOrdersNumbers)));
        ((AssociateOrderInformationLayout) holder.findViewCached(R.id.orderInformationLayout)).setupLayout(deliveryTasks);
        ImageButton chevronButton = (ImageButton) holder.findViewCached(R.id.chevronButton);
        AppUtilsKt.setClickListenerWithDebounce(chevronButton, new OpenTripDetailsAction(holder, this.openTripDetailsObserver));
        // The cache returns the same button that just got its listener. The flag passed is true
        // only when the trip is not active.
        chevronButton = (ImageButton) holder.findViewCached(R.id.chevronButton);
        AppUtilsKt.changeVisibility(chevronButton, !trip.isStatusActive());
        TripButtonView button = (TripButtonView) holder.findViewCached(R.id.startTripButtonView);
        Trip firstTrip = offer.getFirstTrip();
        button.updateForTrip(firstTrip);
        Button tripButton = (Button) button.findCachedView(R.id.tripButton);
        Date shiftStart = offer.getShiftStart();
        DateTimeFormatter formatter = DateUtils2.monthDayFormatter;
        // The shift start is moved into the device's default zone before the today check, so the
        // day boundary is a local one.
        boolean shiftIsToday = net.danlew.android.joda.DateUtils.isToday(new DateTime(shiftStart).withZone(DateTimeZone.getDefault()));
        Date shiftEnd = offer.getShiftEnd();
        // isBefore is strict: for a shift ending at 17:00, this is true at 16:59 and false at
        // 17:00.
        boolean beforeShiftEnd = DateTime.now(DateTimeZone.getDefault()).isBefore(new DateTime(shiftEnd));
        boolean hasTrips = offer.hasTrips();
        // The trip can be started on the day of the shift until the shift ends.
        AppUtilsKt.setEnabledState(tripButton, shiftIsToday && beforeShiftEnd && hasTrips);
        tripButton = (Button) button.findCachedView(R.id.tripButton);
        AppUtilsKt.setClickListenerWithDebounce(tripButton, new StartTripAction(holder, offer, this.startTripObserver));
        // The flag passed is true only when the first trip is not active, which is the same rule
        // as for the chevron.
        AppUtilsKt.setInvisibleState(button, !offer.getFirstTrip().isStatusActive());
        ((TripInfiniteCardView) holder.findViewCached(R.id.infiniteCardView)).setCardVisible(tripAndOrdersNumbers);
    }

    public final class AcceptedOfferViewHolder extends FlexibleViewHolder {
        public final View containerView;
        public HashMap _$_findViewCache;
        public Offer offer;

        public AcceptedOfferViewHolder(View containerView, FlexibleAdapter<IFlexible<?>> adapter) {
            super(containerView, adapter, false);
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }

        /**
         * Looks up a child view once per id and then reuses it. A null lookup result is stored,
         * but because null reads back as a miss it is searched again on the next call. If the
         * container is null, the method returns null without caching anything.
         */
        public View findViewCached(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap<>();
            }

            View view = (View) this._$_findViewCache.get(id);
            if (view == null) {
                View container = this.getContainerView();
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                this._$_findViewCache.put(id, view);
            }

            return view;
        }

    }

}
