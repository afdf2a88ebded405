/*
 * Renders one trip as a row in a FlexibleAdapter list. The item holds the trip, a currency string,
 * an observer and an optional transaction status update, and each bind hands them to its inner
 * holder. The holder fills the trip and order text, the status-at-time text and the formatted
 * payout, and sets a debounced more-info click that pushes a TripAndCurrency to the observer.
 * Views are looked up once per id and kept in the holder's map. Equality uses the trip reference,
 * so the adapter treats two items as one row only when they wrap the very same Trip object.
 */
package app.earnings.tripdetails.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.DeliveryExtensionsKt;
import app.text.StringCaseKt;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earning.TripAndCurrency;
import com.miroro.sparkdriver.data.model.earnings.TransactionStatusUpdate;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.ui.MoreInfoView;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class DailyEarningItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    public final String currency;
    /**
     * Receives one TripAndCurrency per more-info tap; the constructor rejects null here.
     */
    public final io.reactivex.Observer<TripAndCurrency> moreInfoObserver;
    /**
     * May be null; when it is, the holder skips the status update step.
     */
    public final TransactionStatusUpdate statusUpdate;
    public final Trip trip;

    /**
     * trip, currency and observer are rejected when null; the status update is stored as given,
     * null included.
     */
    public DailyEarningItem(Trip trip, String currency, io.reactivex.Observer<TripAndCurrency> moreInfoObserver, TransactionStatusUpdate transactionStatusUpdate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currency, "currency");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreInfoObserver, "moreInfoObserver");
        this.trip = trip;
        this.currency = currency;
        this.moreInfoObserver = moreInfoObserver;
        this.statusUpdate = transactionStatusUpdate;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new DailyEarningHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        DailyEarningHolder recyclerDailyEarningHolder = (DailyEarningHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerDailyEarningHolder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
        // The payloads list is checked but not used: every bind redraws all fields from the item's
        // state.
        recyclerDailyEarningHolder.bind(this.trip, this.currency, this.statusUpdate);
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a DailyEarningItem becomes null and yields false; otherwise the
        // trips are compared by reference, not with Trip.equals.
        DailyEarningItem dailyEarningItem = (DailyEarningItem) (!(obj instanceof DailyEarningItem) ? null : obj);
        if (dailyEarningItem == null || this.trip != dailyEarningItem.trip) {
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_earnings;
    }

    public int hashCode() {
        // Hashes with Trip.hashCode while equals compares references; items that are equal share
        // the same trip object and so the same hash.
        return this.trip.hashCode();
    }

    /**
     * Not static: the click lambda in bind reads moreInfoObserver from the item that created this
     * holder, not from the item being bound.
     */
    public final class DailyEarningHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        /**
         * Created lazily in findCachedViewById; maps a boxed view id to the View found for it.
         */
        public HashMap viewCache;

        public View getContainerView() {
            return this.containerView;
        }

        public final View containerView;

        public DailyEarningHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            this.containerView = view;
        }

        public final void bind(Trip trip, String currency, TransactionStatusUpdate transactionStatusUpdate) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currency, "currency");
            TextView textView = (TextView) findCachedViewById(R.id.tripAndOrderNumbersText);
            // getTotalOrders() is passed twice, once ahead of the display id and once boxed after
            // it, to build the plural text.
            textView.setText(AppUtilsKt.getPluralStringFromView(textView, R.plurals.trip_and_orders_numbers, trip.getTotalOrders(), trip.getDisplayTripId(), Integer.valueOf(trip.getTotalOrders())));
            // Only a non-null update is wrapped, together with this holder, and handed to
            // runUpdate.
            if (transactionStatusUpdate != null) {
                DeliveryExtensionsKt.runUpdate(new TransactionStatusUpdater(transactionStatusUpdate, this));
            }
            Date date = trip.getDate();
            // Without a date the status text is not written on this bind.
            if (date != null) {
                TextView statusTextView = (TextView) findCachedViewById(R.id.tripStatusText);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusTextView, "tripStatusText");
                // The status is capitalized (first letter upper-cased, e.g. "delivered" becomes
                // "Delivered") and the time uses the 12-hour mask "h:mm a", so 15:05 becomes 3:05
                // PM.
                statusTextView.setText(AppUtilsKt.getStringFromContentArgs(this, R.string.trip_status_at, kotlin.text.StringsKt.capitalize(trip.getTripStatus()), AppUtilsKt.formatDateWithMask(date, "h:mm a")));
            }
            TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) findCachedViewById(R.id.payoutInfo);
            // The amount is reduced to a double before formatCurrency applies the currency string.
            double doubleValue = trip.getAmount().doubleValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "$this$getValueFormatted");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currency, "currency");
            tripDetailsBaseItemView.setValueText(AppUtilsKt.formatCurrency(doubleValue, currency));
            MoreInfoView moreInfoView = (MoreInfoView) findCachedViewById(R.id.moreInfoView);
            // More info is enabled on every bind.
            moreInfoView.setMoreInfoEnabled(true);
            // Tapping "more info" reports the trip with its currency to the item's observer
            AppUtilsKt.setClickListenerWithDebounce(moreInfoView, () -> {
                moreInfoObserver.onNext(new TripAndCurrency(trip, currency));
                return kotlin.Unit.INSTANCE;
            });
        }

        public View findCachedViewById(int i) {
            // The map is created on the first lookup.
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            // A miss, including a stored null, calls findViewById and stores the result under the
            // id, so the second lookup of tripStatusText is served from the map.
            if (view == null) {
                View containerView = getContainerView();
                // With no container view the lookup returns null and stores nothing.
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.viewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }
}
