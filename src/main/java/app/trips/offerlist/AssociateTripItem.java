/*
 * Represents one offer as a row in a sectioned FlexibleAdapter list, grouped under a
 * DateHeaderItem. bindViewHolder reads the offer's first trip and fills the row with the
 * delivery-task count, the tasks' identifiers joined by a slash, the capitalized trip status, and
 * the count passed to an infinite-card view. A tap on the row pushes the offer into the shared
 * Subject through OfferClickAction, and TaskOsnFormatter turns each task into text. Views are
 * found through AssociateTripHolder, which caches each lookup by id.
 */
package app.trips.offerlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.ui.TripInfiniteCardView;

import app.text.StringCaseKt;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

/* ******************************************** ASSOCIATE TRIP ITEM ******************************************** */
public final class AssociateTripItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {

    public final Offer offer;
    /**
     * This Subject is shared with whoever created the item; taps emit this item's offer into it.
     */
    public final io.reactivex.subjects.Subject<Offer> openTripDetailsObserver;

    public AssociateTripItem(
            Offer offer,
            DateHeaderItem headerItem,
            io.reactivex.subjects.Subject<Offer> openTripDetailsObserver
    ) {
        super(headerItem);
        Intrinsics.checkNotNullParameter(offer, "offer");
        Intrinsics.checkNotNullParameter(headerItem, "headerItem");
        Intrinsics.checkNotNullParameter(openTripDetailsObserver, "openTripDetailsObserver");
        this.offer = offer;
        this.openTripDetailsObserver = openTripDetailsObserver;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode depend only on the offer, so two items wrapping equal offers
        // compare equal even under different headers or subjects.
        return other instanceof AssociateTripItem ? Intrinsics.areEqual(offer, ((AssociateTripItem) other).offer) : false;
    }

    @Override
    public int hashCode() {
        return offer.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_associate_completed_trip_container;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, final eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new AssociateTripHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(
            final eu.davidea.flexibleadapter.FlexibleAdapter adapter,
            RecyclerView.ViewHolder viewHolder,
            int position,
            List payloads
    ) {
        // The cast assumes the holder came from createViewHolder; any other holder type throws
        // ClassCastException.
        AssociateTripHolder holder = (AssociateTripHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        final Offer currentOffer = this.offer;
        List<Task> deliveryTasks;
        CharSequence stringFromView;

        Intrinsics.checkNotNullParameter(currentOffer, "offer");
        // The offer must have a first trip. If it is null, the check below throws before anything
        // is bound.
        Trip trip = currentOffer.getFirstTrip();
        Intrinsics.checkNotNullExpressionValue(trip, "trip");

        final int numOrders = trip.getDeliveryTasks().size();

        // bind order amount
        TextView ordersAmountText = (TextView) holder.getViewById(R.id.ordersAmountText);
        // The count serves both as the plural quantity and as the format argument. For example, 3
        // tasks select the plural form for 3 and fill in 3.
        ordersAmountText.setText(AppUtilsKt.getPluralStringFromView(ordersAmountText, R.plurals.trip_offer_batching_order_amount_associate, numOrders, Integer.valueOf(numOrders)));

        // bind order OSNs
        deliveryTasks = trip.getDeliveryTasks();
        Intrinsics.checkNotNullExpressionValue(deliveryTasks, "trip.deliveryTasks");
        String str = " / ";
        TextView osnOrdersText = (TextView) holder.getViewById(R.id.osnOrdersText);
        // A limit of -1 joins every task, so the "..." truncation text is never used. For example,
        // two tasks become first / second, each formatted by TaskOsnFormatter, and the joined text
        // is then inserted into order_osns.
        stringFromView = AppUtilsKt.getStringFromViewArgs(osnOrdersText, R.string.order_osns, new Object[]{kotlin.collections.CollectionsKt.joinToString(deliveryTasks, str, "", "", -1, "...", new TaskOsnFormatter(osnOrdersText))});
        osnOrdersText.setText(stringFromView);

        // bind trip status
        TextView statusText = (TextView) holder.getViewById(R.id.statusText);
        // String.valueOf turns a null status into "null", which capitalize renders as "Null".
        statusText.setText(kotlin.text.StringsKt.capitalize(String.valueOf(trip.getStatus())));

        // trip details click action
        View itemOffer = holder.getViewById(R.id.itemOffer);
        Intrinsics.checkNotNullExpressionValue(itemOffer, "itemOffer");
        // The click action captures this item's offer and subject, so a tap emits exactly this
        // offer to the subject's subscribers.
        AppUtilsKt.setClickListenerWithDebounce(itemOffer, new OfferClickAction(openTripDetailsObserver, currentOffer));

        // bind tripInfiniteCard
        TripInfiniteCardView infiniteCardView = (TripInfiniteCardView) holder.getViewById(R.id.infiniteCardView);
        // The card view receives the same delivery-task count used for the order text.
        infiniteCardView.setCardVisible(numOrders);
    }

    /**
     * Caches views by id. The cache is created on the first lookup and lives as long as the
     * holder, so rebinding a recycled row reuses earlier lookups.
     */
    public final class AssociateTripHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap viewCache;
        public final View containerView;

        public AssociateTripHolder(View containerView, final eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }

        // looks a view up once and keeps it in the view cache
        public View getViewById(int id) {
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = (View) viewCache.get(id);
            // A cached null counts as missing, so an id absent from the layout is searched again
            // on every call.
            if (view == null) {
                View container = getContainerView();
                // With no container, the method returns null and caches nothing.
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
