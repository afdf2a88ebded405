/*
 * Supplies the nested row of the referral form of the pay-per-trip item: tripCount slots that each
 * show a person icon, followed by one three-dots cell when showThreeDots is set. Item count and
 * view type follow the same scheme as PayPerTripAdapter, with position tripCount reserved for the
 * trailing cell.
 */
package app.incentive.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

public final class ReferringDriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int tripCount;
    public final boolean showThreeDots;

    public ReferringDriverAdapter(int tripCount, boolean showThreeDots) {
        this.tripCount = tripCount;
        this.showThreeDots = showThreeDots;
    }

    public final class ReferringDriverViewHolder extends RecyclerView.ViewHolder {

        public final View containerView;

        public ReferringDriverViewHolder(final View view) {
            super(view);
            this.containerView = view;
        }
    }

    public final class ReferringThreeDotsViewHolder extends RecyclerView.ViewHolder {

        public final View containerView;

        public ReferringThreeDotsViewHolder(final View view) {
            super(view);
            this.containerView = view;
        }
    }

    @Override
    public int getItemCount() {
        // For example, tripCount 2 with dots gives 3 items, with the dots cell at position 2.
        return showThreeDots ? tripCount + 1 : tripCount;
    }

    @Override
    public int getItemViewType(final int position) {
        return (position == tripCount) ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (1 == viewType) {
            app.util.AppUtilsKt.inflateView(parent, R.layout.item_incentive_pay_per_trip);
            // Only this referring-driver view is kept for a slot holder.
            final View childView = app.util.AppUtilsKt.inflateView(parent, R.layout.item_incentive_referring_driver);
            viewHolder = new ReferringDriverViewHolder(childView);
        } else {
            final View view = app.util.AppUtilsKt.inflateView(parent, R.layout.item_incentive_pay_per_trip_threedots);
            viewHolder = new ReferringThreeDotsViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        // Branches on position rather than view type; position tripCount holds a
        // ReferringThreeDotsViewHolder, so the cast is valid only because that position is
        // skipped. The icon is set as the background, not as the image source.
        if (position != tripCount) {
            ((ImageView) ((ReferringDriverViewHolder) holder).containerView.findViewById(R.id.productImage))
                .setBackgroundResource(R.drawable.ic_person_blue);
        }
    }
}
