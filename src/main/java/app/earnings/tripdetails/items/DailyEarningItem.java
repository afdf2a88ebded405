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

/**
 * List row for one trip's daily earning: trip and order numbers, status with time, payout in the
 * given currency, and a "more info" tap. The status update is optional and may be null.
 */
public final class DailyEarningItem extends q1.a.b.k.a {
    public final String currency;
    public final r1.b.q_2<TripAndCurrency> moreInfoObserver;
    public final TransactionStatusUpdate statusUpdate;
    public final Trip trip;

    public DailyEarningItem(Trip trip, String str, r1.b.q_2<TripAndCurrency> moreInfoObserver, TransactionStatusUpdate transactionStatusUpdate) {
        t1.m.c.k.e(trip, "trip");
        t1.m.c.k.e(str, "currency");
        t1.m.c.k.e(moreInfoObserver, "moreInfoObserver");
        this.trip = trip;
        this.currency = str;
        this.moreInfoObserver = moreInfoObserver;
        this.statusUpdate = transactionStatusUpdate;
    }

    @Override
    public RecyclerView.d0 f(View view, q1.a.b.f flexibleAdapter) {
        t1.m.c.k.e(view, "view");
        t1.m.c.k.e(flexibleAdapter, "adapter");
        return new DailyEarningHolder(view, flexibleAdapter);
    }

    @Override
    public void i(q1.a.b.f flexibleAdapter, RecyclerView.d0 viewHolder, int i, List list) {
        DailyEarningHolder recyclerDailyEarningHolder = (DailyEarningHolder) viewHolder;
        t1.m.c.k.e(flexibleAdapter, "adapter");
        t1.m.c.k.e(recyclerDailyEarningHolder, "holder");
        t1.m.c.k.e(list, "payloads");
        recyclerDailyEarningHolder.bind(this.trip, this.currency, this.statusUpdate);
    }

    /**
     * Two items are equal only when they hold the very same Trip instance; a separate Trip with
     * equal values counts as a different item. hashCode uses trip.hashCode(), which such items
     * always share.
     */
    @Override
    public boolean equals(Object obj) {
        DailyEarningItem dailyEarningItem = (DailyEarningItem) (!(obj instanceof DailyEarningItem) ? null : obj);
        if (dailyEarningItem == null || this.trip != dailyEarningItem.trip) {
            return false;
        }
        return true;
    }

    @Override
    public int a() {
        return R.layout.item_daily_earnings;
    }

    public int hashCode() {
        return this.trip.hashCode();
    }

    public final class DailyEarningHolder extends q1.a.c.c {
        public HashMap viewCache;

        public View getContainerView() {
            return this.containerView;
        }

        public final View containerView;

        public DailyEarningHolder(View view, q1.a.b.f<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            this.containerView = view;
        }

        /**
         * Fills the row from the trip. The plural form is chosen by the total order count, which
         * is also passed as a format argument along with the display trip id.
         */
        public final void bind(Trip trip, String str, TransactionStatusUpdate transactionStatusUpdate) {
            t1.m.c.k.e(trip, "trip");
            t1.m.c.k.e(str, "currency");
            TextView textView = (TextView) findCachedViewById(R.id.tripAndOrderNumbersText);
            textView.setText(AppUtilsKt.getPluralStringFromView(textView, R.plurals.trip_and_orders_numbers, trip.getTotalOrders(), trip.getDisplayTripId(), Integer.valueOf(trip.getTotalOrders())));
            // The status update runs only when one was supplied.
            if (transactionStatusUpdate != null) {
                DeliveryExtensionsKt.runUpdate(new TransactionStatusUpdater(transactionStatusUpdate, this));
            }
            // The status line is set only when the trip has a date; its time uses "h:mm a", so
            // 14:05 shows as "2:05 PM".
            Date date = trip.getDate();
            if (date != null) {
                TextView statusTextView = (TextView) findCachedViewById(R.id.tripStatusText);
                t1.m.c.k.d(statusTextView, "tripStatusText");
                statusTextView.setText(AppUtilsKt.getStringFromContentArgs(this, R.string.trip_status_at, StringCaseKt.capitalize(trip.getTripStatus()), AppUtilsKt.formatDateWithMask(date, "h:mm a")));
            }
            TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) findCachedViewById(R.id.payoutInfo);
            // The trip amount is formatted with the currency code handed to the item.
            double doubleValue = trip.getAmount().doubleValue();
            t1.m.c.k.e(trip, "$this$getValueFormatted");
            t1.m.c.k.e(str, "currency");
            tripDetailsBaseItemView.setValueText(AppUtilsKt.formatCurrency(doubleValue, str));
            MoreInfoView moreInfoView = (MoreInfoView) findCachedViewById(R.id.moreInfoView);
            moreInfoView.setMoreInfoEnabled(true);
            // Tapping "more info" reports the trip with its currency to the item's observer
            AppUtilsKt.setClickListenerWithDebounce(moreInfoView, 0L, () -> {
                moreInfoObserver.g(new TripAndCurrency(trip, str));
                return t1.h.a;
            }, 1);
        }

        /**
         * Looks each view id up once and keeps the result for later binds. An id that finds no
         * view stores null and is looked up again next time; returns null when there is no
         * container view.
         */
        public View findCachedViewById(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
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
