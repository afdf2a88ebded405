/*
 * Renders one incentive as a row of a FlexibleAdapter list, choosing both the layout and the
 * binding routine from the ordinal of the incentive's config type. getLayoutRes and bindViewHolder
 * switch on the same ordinals. Ordinals 1 and 4 use the pay-per-trip layout through
 * bindPayPerTrip, with 4 in its referral form, and ordinal 2 uses the tiered layout with a nested
 * TierAdapter list. A null config type and every other ordinal, including 5, use the generic
 * layout through bindIncentive. The nested IncentiveViewHolder looks child views up by id through
 * findViewCached, which keeps them in a per-holder map, and builds the name-and-end-date subtitle
 * that all three layouts show. Equality and hash come only from the wrapped IncentiveDetails.
 */
package app.incentive.list2;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.incentive.EventProgress;
import com.miroro.sparkdriver.data.model.incentive.IncentiveConfigType;
import com.miroro.sparkdriver.data.model.incentive.IncentiveDetails;
import com.miroro.sparkdriver.ui.view.IncentiveView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.support.DateUtils2;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Flexible item which displays an incentive.
 */
public final class IncentiveListItem extends AbstractFlexibleItem {
    /**
     * The only state of the item; equals, hashCode, layout choice and binding all read it.
     */
    public final IncentiveDetails incentiveDetails;

    /**
     * A null argument is stored as is, and getLayoutRes, bindViewHolder and hashCode then throw
     * NullPointerException on it.
     */
    public IncentiveListItem(final IncentiveDetails incentiveListItemData) {
        this.incentiveDetails = incentiveListItemData;
    }

    @Override
    public int getLayoutRes() {

        final IncentiveConfigType configType = incentiveDetails.getIncentiveConfigType();
        if (configType == null) {
            return R.layout.item_incentive_layout;
        }
        // The layout is picked by the config type's position in its enum.
        switch (configType.ordinal()) {
            // Ordinals 1 and 4 share one layout; bindViewHolder tells them apart only by the
            // referral flag it passes to bindPayPerTrip.
            case 1:
            case 4:
                return R.layout.item_incentive_pay_per_trip_layout;
            case 2:
                return R.layout.item_incentive_tiered_layout;
            // Ordinal 5 falls here as well, so the referral variant of the generic row reuses this
            // layout.
            default:
                return R.layout.item_incentive_layout;
        }
    }

    @Override
    public boolean equals(Object other) {
        // areEqual accepts null on either side, so two items wrapping equal details, or both
        // wrapping null, compare equal.
        return other instanceof IncentiveListItem
            ? Intrinsics.areEqual(incentiveDetails, ((IncentiveListItem) other).incentiveDetails)
            : false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
        // Every row gets an IncentiveViewHolder, which is what lets bindViewHolder cast without
        // checking.
        return new IncentiveViewHolder(view, adapter);
    }

    @Override
    public int hashCode() {
        // Agrees with equals whenever the details are non-null.
        return incentiveDetails.hashCode();
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter adapter,
                               final RecyclerView.ViewHolder viewHolder,
                               final int i,
                               final List list) {
        final IncentiveViewHolder incentiveViewHolder = (IncentiveViewHolder) viewHolder;
        final IncentiveConfigType incentiveConfigType = incentiveDetails.getIncentiveConfigType();
        if (incentiveConfigType != null) {
            // These cases must stay in step with getLayoutRes: binding a case against another
            // layout would look up ids it lacks, findViewById would return null and the setText or
            // setAdapter calls would throw.
            switch (incentiveConfigType.ordinal()) {
                case 1:
                    incentiveViewHolder.bindPayPerTrip(incentiveDetails, false);
                    return;
                case 2: {
                    TextView incentiveTieredTitle =
                        (TextView) incentiveViewHolder.findViewCached(R.id.incentiveTieredTitle);
                    incentiveTieredTitle.setText(app.util.AppUtilsKt.toSpanned(incentiveDetails.getIncentiveSummary()));

                    TextView incentiveTieredSubtitle =
                        (TextView) incentiveViewHolder.findViewCached(R.id.incentiveTieredSubtitle);
                    incentiveTieredSubtitle.setText(incentiveViewHolder.formatSubtitle(incentiveDetails));

                    TextView incentiveTierTripQualifyText =
                        (TextView) incentiveViewHolder.findViewCached(R.id.incentiveTierTripQualifyText);
                    // Only the first progress entry is shown, and firstOrNull gives null for an
                    // empty list.
                    EventProgress eventProgress = CollectionsKt.firstOrNull(incentiveDetails.getEventProgress());
                    String summary;
                    Spanned qualifyText;
                    // With no progress entry or no summary the text is set to null, so a recycled
                    // row does not keep the previous incentive's text.
                    if (eventProgress != null && (summary = eventProgress.getSummary()) != null) {
                        qualifyText = app.util.AppUtilsKt.toSpanned(summary);
                    } else {
                        qualifyText = null;
                    }
                    incentiveTierTripQualifyText.setText(qualifyText);

                    RecyclerView tieredRv = (RecyclerView) incentiveViewHolder.findViewCached(R.id.tieredRv);
                    // A null adapter empties the nested list when there is no progress to show.
                    tieredRv.setAdapter(eventProgress != null ? new TierAdapter(eventProgress) : null);
                    return;
                }
                case 4:
                    incentiveViewHolder.bindPayPerTrip(incentiveDetails, true);
                    return;
                case 5:
                    incentiveViewHolder.bindIncentive(incentiveDetails, true);
                    return;
            }
        }
        // A null config type and ordinals 0, 3 and above 5 reach this generic, non-referral
        // binding.
        incentiveViewHolder.bindIncentive(incentiveDetails, false);
    }

    public static final class IncentiveViewHolder extends FlexibleViewHolder {

        public static final int defaultPosition = 0;

        /**
         * Maps a view id to the view found for it; it stays null until the first findViewCached
         * call.
         */
        public HashMap viewCache;

        public final View containerView;

        public IncentiveViewHolder(final View view, final FlexibleAdapter<IFlexible<?>> adapter) {
            super(view, adapter, false);
            this.containerView = view;
        }

        /**
         * The referral case shows the referral image, and any other the layout's own image.
         */
        public final void bindIncentive(final IncentiveDetails incentiveListItemData, boolean isReferral) {
            if (isReferral) {
                ((ImageView) findViewCached(R.id.incentiveImage))
                    .setImageResource(R.drawable.ic_referral_invite);
            } else {
                ((ImageView) findViewCached(R.id.incentiveImage)).setImageResource(R.drawable.placeholder);
            }

            TextView incentiveTitle = (TextView) findViewCached(R.id.incentiveTitle);
            incentiveTitle.setText(app.util.AppUtilsKt.toSpanned(incentiveListItemData.getIncentiveSummary()));

            TextView incentiveSubtitle = (TextView) findViewCached(R.id.incentiveSubtitle);
            incentiveSubtitle.setText(formatSubtitle(incentiveListItemData));

            // The custom IncentiveView draws the rest of the generic row from the same details.
            IncentiveView incentiveView = (IncentiveView) findViewCached(R.id.incentiveViewItem);
            incentiveView.setDataForIncentiveList(incentiveListItemData);
        }

        /**
         * Fills the pay-per-trip layout: title and subtitle as in bindIncentive, the first
         * progress entry's summary, and a nested row of slots whose count is that entry's actual
         * value.
         */
        public final void bindPayPerTrip(final IncentiveDetails incentiveListItemData, boolean isReferral) {
            TextView incentiveTitle = (TextView) findViewCached(R.id.incentiveTitle);
            incentiveTitle.setText(app.util.AppUtilsKt.toSpanned(incentiveListItemData.getIncentiveSummary()));

            TextView incentiveSubtitle = (TextView) findViewCached(R.id.incentiveSubtitle);
            incentiveSubtitle.setText(formatSubtitle(incentiveListItemData));

            TextView incentivePayPerTripQualifyText = (TextView) findViewCached(
                R.id.incentivePayPerTripQualifyText);
            EventProgress eventProgress = CollectionsKt.firstOrNull(incentiveListItemData.getEventProgress());
            String summary;
            Spanned qualifyText;
            if (eventProgress != null && (summary = eventProgress.getSummary()) != null) {
                qualifyText = app.util.AppUtilsKt.toSpanned(summary);
            } else {
                qualifyText = null;
            }
            incentivePayPerTripQualifyText.setText(qualifyText);

            // The slot count is the actual event count, or 0 without progress; for example, actual
            // 3 gives 3 slots plus the trailing three-dots cell, since both adapters are built
            // with showThreeDots true.
            EventProgress progress = CollectionsKt.firstOrNull(incentiveListItemData.getEventProgress());
            int threshold = progress != null ? progress.getActual() : 0;

            RecyclerView payPerTripRv = (RecyclerView) findViewCached(R.id.payPerTripRv);
            // The referral form shows a person icon per slot; the other form shows the target
            // incentive amount in every slot.
            payPerTripRv.setAdapter(isReferral
                ? new ReferringDriverAdapter(threshold, true)
                    : new PayPerTripAdapter(threshold,
                        incentiveListItemData.getTargetIncentiveAmount(),
                        true));

            RecyclerView payPerTripRecyclerView = (RecyclerView) findViewCached(R.id.payPerTripRv);
            // Unlike bindIncentive, the non-referral case clears the image instead of setting the
            // placeholder.
            if (isReferral) {
                ((ImageView) findViewCached(R.id.incentiveImage))
                    .setImageResource(R.drawable.ic_referral_invite);
            } else {
                ((ImageView) findViewCached(R.id.incentiveImage)).setImageDrawable(null);
            }
            payPerTripRecyclerView.setHasFixedSize(true);

            // Same view as payPerTripRv above, returned from the cache.
            final RecyclerView recycler = (RecyclerView) findViewCached(R.id.payPerTripRv);

            // Each bind builds a fresh layout manager that places the slots in a row packed toward
            // the start.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(containerView.getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            recycler.setLayoutManager(layoutManager);
        }

        public View getContainerView() {
            return containerView;
        }

        /**
         * Unboxes the end-date epoch millis, so a null end date throws NullPointerException; the
         * date is formatted with the slash formatter and placed with the incentive name into the
         * program_name_and_date_value string.
         */
        public final String formatSubtitle(IncentiveDetails incentiveListItemData) {
            Long endDate = incentiveListItemData.getIncentiveEndDateEpochMillis();
            String stringFromDate = DateUtils2.formatLocalDate(new Date(endDate.longValue()),
                DateUtils2.slashDateFormatter);
            return app.util.AppUtilsKt.getStringFromContentArgs(this, R.string.program_name_and_date_value,
                new Object[]{incentiveListItemData.getIncentiveName(), stringFromDate});
        }

        /**
         * The first call for an id runs findViewById and stores the result; a stored null reads
         * back as a miss, so that id is searched again on the next call.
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
}
