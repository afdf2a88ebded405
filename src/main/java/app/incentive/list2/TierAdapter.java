/*
 * Lists the tiers of one EventProgress. Each row shows its trip threshold and amount, plus a
 * progress bar that spans only the range from the previous tier's threshold to its own. Tiers the
 * actual count has reached get the completed background and primary-dark amount colour; the rest
 * get the uncompleted background and sub_text colour. TierViewHolder keeps looked-up child views
 * in a per-holder map.
 */
package app.incentive.list2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.incentive.EventProgress;
import com.miroro.sparkdriver.data.model.incentive.Tier;

import java.util.HashMap;

public final class  TierAdapter extends RecyclerView.Adapter {

    /**
     * Shared by every row; the tiers and the actual count are read again on each bind.
     */
    public final EventProgress eventProgress;

    public TierAdapter(final EventProgress eventProgress) {
        this.eventProgress = eventProgress;
    }

    /**
     * Threshold of the nearest tier before this position, or 0 for the first. Each row computes it
     * from the tiers before it, so rows may bind in any order.
     */
    private int thresholdBefore(int position) {
        // Null tiers are skipped; for example, thresholds 5, null, 12 give 5 for position 2.
        for (int i = position - 1; i >= 0; i--) {
            Tier previous = eventProgress.getTiers().get(i);
            if (previous != null) return previous.getThresholdEventCount();
        }
        return 0;
    }

    public final class TierViewHolder extends RecyclerView.ViewHolder {

        public HashMap viewCache;

        public final View containerView;

        public TierViewHolder(final View view) {
            super(view);
            this.containerView = view;
        }

        public View getContainerView() {
            return containerView;
        }

        /**
         * Replaces the bar's progress drawable, tiled, with the drawable loaded from the row's
         * context.
         */
        public final void setProgressDrawableRes(int resId) {
            ProgressBar progressBarView = (ProgressBar) findViewCached(R.id.progressBar);

            Context context = containerView.getContext();
            progressBarView.setProgressDrawableTiled(context.getDrawable(resId));
        }

        public final void setBackgroundRes(int resId) {
            TextView thresholdEventCountView = (TextView) findViewCached(R.id.thresholdEventCountTv);

            Context context = containerView.getContext();
            thresholdEventCountView.setBackground(context.getDrawable(resId));
        }

        /**
         * The first call for an id runs findViewById and stores the result; a stored null reads
         * back as a miss and is searched again.
         */
        public View findViewCached(int id) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View view = (View) viewCache.get(id);
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) return null;
                view = containerView.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }
    }

    @Override
    public int getItemCount() {
        // A null tier list gives no rows, so onBindViewHolder never runs on it.
        return eventProgress.getTiers() != null ? eventProgress.getTiers().size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        // Every row uses the same tier layout, so the view type is ignored.
        final View view = app.util.AppUtilsKt.inflateView(parent, R.layout.item_incentive_tier);

        return new TierViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TierViewHolder tierViewHolder = (TierViewHolder) holder;

        if (eventProgress.getTiers() != null) {
            Tier tier = eventProgress.getTiers().get(position);

            // A null tier is not bound.
            if (tier != null) {
                Tier incentiveTier = tier;
                TextView thresholdEventCountView = (TextView) tierViewHolder.findViewCached(R.id.thresholdEventCountTv);
                Context mContext = tierViewHolder.containerView.getContext();

                // The plural form is chosen by the threshold, which also fills the placeholder,
                // giving for example "5 trips".
                thresholdEventCountView.setText(app.util.AppUtilsKt.getPluralString(mContext,
                    R.plurals.trips, incentiveTier.getThresholdEventCount(), incentiveTier.getThresholdEventCount()));

                TextView amountView = (TextView) tierViewHolder.findViewCached(R.id.amountTv);
                amountView.setText(tierViewHolder.containerView.getContext()
                    .getString(R.string.tier_amount_with_value, incentiveTier.getAmount()));

                ProgressBar bar = (ProgressBar) tierViewHolder.findViewCached(R.id.progressBar);
                int previousThreshold = thresholdBefore(position);
                // Each bar covers only its own span of trips; for example, thresholds 5 and 12
                // give the second row a maximum of 7.
                bar.setMax(incentiveTier.getThresholdEventCount() - previousThreshold);

                ProgressBar bar2 = (ProgressBar) tierViewHolder.findViewCached(R.id.progressBar);
                // With thresholds 5 and 12 and an actual count of 8, the second bar shows 3 of 7
                // and the first gets 8 against a maximum of 5. ProgressBar clamps this to full,
                // and an actual count below the previous threshold clamps to empty.
                bar2.setProgress(eventProgress.getActual() - previousThreshold);

                // Only the tier with sequence 1 gets the rounded-corner bar; every later tier is
                // square-cornered.
                if (1 == incentiveTier.getSequence()) {
                    tierViewHolder.setProgressDrawableRes(R.drawable.progressbar_rounded_corner);
                } else {
                    tierViewHolder.setProgressDrawableRes(R.drawable.progress_bar_square_corner);
                }

                // A tier counts as done once the actual count reaches its threshold exactly or
                // passes it.
                if (eventProgress.getActual() >= incentiveTier.getThresholdEventCount()) {
                    tierViewHolder.setBackgroundRes(R.drawable.drawable_tier_completed);

                    ((TextView) tierViewHolder.findViewCached(R.id.amountTv)).setTextColor(
                        ContextCompat.getColor(((TextView) tierViewHolder.findViewCached(R.id.amountTv)).getContext(),
                            R.color.colorPrimaryDark));
                } else {
                    tierViewHolder.setBackgroundRes(R.drawable.drawable_tier_uncompleted);

                    ((TextView) tierViewHolder.findViewCached(R.id.amountTv)).setTextColor(
                        ContextCompat.getColor(((TextView) tierViewHolder.findViewCached(R.id.amountTv)).getContext(),
                            R.color.sub_text));
                }
            }
        }
    }
}
