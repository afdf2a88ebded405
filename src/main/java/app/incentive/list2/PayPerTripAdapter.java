/*
 * Supplies the nested row of pay-per-trip slots: tripCount cells of view type 1 that all show the
 * same amount, followed by one view-type-2 cell using the three-dots layout when showThreeDots is
 * set. getItemViewType marks position tripCount as that trailing cell, and onCreateViewHolder and
 * onBindViewHolder both branch on the type it returns.
 */
package app.incentive.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

public final class PayPerTripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int tripCount;
    public final double payPerTripAmount;
    public final boolean showThreeDots;

    public PayPerTripAdapter(int tripCount, double payPerTripAmount, boolean showThreeDots) {
        this.tripCount = tripCount;
        this.payPerTripAmount = payPerTripAmount;
        this.showThreeDots = showThreeDots;
    }

    public final class PayPerTripViewHolder extends RecyclerView.ViewHolder {

        public HashMap viewCache;

        public final View containerView;

        public PayPerTripViewHolder(final View view) {
            super(view);
            this.containerView = view;
        }

        public View getContainerView() {
            return containerView;
        }
    }

    public final class PayPerTripThreeDotsViewHolder extends RecyclerView.ViewHolder {

        public final View containerView;

        public PayPerTripThreeDotsViewHolder(final View view) {
            super(view);
            this.containerView = view;
        }
    }

    @Override
    public int getItemCount() {
        // For example, tripCount 3 with dots gives 4 items: positions 0 to 2 are slots and 3 is
        // the dots cell. Without dots, position tripCount never occurs.
        return showThreeDots ? tripCount + 1 : tripCount;
    }

    @Override
    public int getItemViewType(final int position) {
        // Type 2 is the three-dots cell and type 1 every slot; onCreateViewHolder relies on these
        // two values.
        return (position == tripCount) ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (1 == viewType) {
            final View view = app.util.AppUtilsKt.inflateView(parent, R.layout.item_incentive_pay_per_trip);
            viewHolder = new PayPerTripViewHolder(view);
        } else {
            final View view = app.util.AppUtilsKt.inflateView(parent, R.layout.item_incentive_pay_per_trip_threedots);
            viewHolder = new PayPerTripThreeDotsViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        // Three-dots cells show static content and are not bound.
        if (1 == holder.getItemViewType()) {
            PayPerTripViewHolder payPerTripViewHolder = (PayPerTripViewHolder) holder;

            // Looks the amount view up once and keeps it in the holder's cache.
            if (payPerTripViewHolder.viewCache == null) {
                payPerTripViewHolder.viewCache = new HashMap();
            }
            View view = (View) payPerTripViewHolder.viewCache.get(R.id.incentiveAmountTv);
            if (view == null) {
                View containerView = payPerTripViewHolder.getContainerView();
                if (containerView != null) {
                    view = containerView.findViewById(R.id.incentiveAmountTv);
                    payPerTripViewHolder.viewCache.put(R.id.incentiveAmountTv, view);
                }
            }

            // The cast requires incentiveAmountTv in the slot layout to be an AppCompatTextView;
            // with no container view the view stays null and setText throws.
            TextView incentiveAmountTv = (AppCompatTextView) view;
            // Shows the double as Java prints it, so an amount of 5 displays as "5.0".
            incentiveAmountTv.setText(String.valueOf(payPerTripAmount));
        }
    }
}
