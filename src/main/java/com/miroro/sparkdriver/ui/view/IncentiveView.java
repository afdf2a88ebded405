/*
 * Shows one incentive as a title, a subtitle, a tinted icon and a progress bar inflated from
 * incentive_item_layout. setDataForIncentiveHistory and setDataForIncentiveList fill all four from
 * IncentiveDetails and differ only in the subtitle resolver and tint colour, while
 * setDataToIncentiveCardDetails shows a single EventProgress and hides the subtitle.
 * formatSubtitle lets the caller's Function0 pick the string resource before formatting the name
 * and end date into it. Every widget is reached through findCachedViewById, which memoises lookups
 * in viewCache.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.support.DateUtils2;
import app.earnings.ui.chart.ProgramNameProvider;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.incentive.EventProgress;
import com.miroro.sparkdriver.data.model.incentive.IncentiveDetails;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

/**
 * custom view for incentives, showing a title, a subtitle, an icon and a progress bar.
 */
public final class IncentiveView extends ConstraintLayout {

    public IncentiveView(Context context, AttributeSet attrs){
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.incentive_item_layout, this, true);

        // Attributes are read only when inflated from XML; views created in code keep the layout's
        // defaults.
        if(Objects.nonNull(attrs)) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IncentiveView, 0, 0);
            TextView incentiveTitle = (TextView)this.findCachedViewById(R.id.incentiveTitle);
            Intrinsics.checkNotNullExpressionValue(incentiveTitle, "incentiveTitle");
            incentiveTitle.setText(a.getText(5));
            ProgressBar progressIncentive = (ProgressBar)this.findCachedViewById(R.id.progressIncentive);
            Intrinsics.checkNotNullExpressionValue(progressIncentive, "progressIncentive");
            // Without the attribute the bar's max falls back to 10.
            progressIncentive.setMax(a.getInt(1, 10));
            a.recycle();
        }
    }

    /**
     * set the max of the progress bar to the target count and its progress to the actual count
     *
     * @param eventProgress: progress of incentive
     */
    private void setIncentiveProgress(EventProgress eventProgress) {
        // A null progress leaves the bar unchanged.
        if(Objects.nonNull(eventProgress)) {
            ProgressBar progressIncentive = (ProgressBar)this.findCachedViewById(R.id.progressIncentive);
            Intrinsics.checkNotNullExpressionValue(progressIncentive, "progressIncentive");
            // Max is set before progress because ProgressBar clamps progress to the current max:
            // with an old max of 5, an actual of 8 would otherwise be stored as 5.
            progressIncentive.setMax(eventProgress.getTarget());
            this.setProgress(eventProgress.getActual());
        }
    }

    /**
     * Reads the value straight from the bar; the view keeps no separate progress state.
     */
    public final int getProgress() {
        ProgressBar progressIncentive = (ProgressBar)this.findCachedViewById(R.id.progressIncentive);
        Intrinsics.checkNotNullExpressionValue(progressIncentive, "progressIncentive");
        return progressIncentive.getProgress();
    }

    /**
     * Converts the bar's visibility constant to a boolean through AppUtilsKt.isVisibleState.
     */
    public final boolean getProgressVisibility() {
        ProgressBar progressIncentive = (ProgressBar)this.findCachedViewById(R.id.progressIncentive);
        Intrinsics.checkNotNullExpressionValue(progressIncentive, "progressIncentive");
        int progressIsVisible = progressIncentive.getVisibility();
        return AppUtilsKt.isVisibleState(progressIsVisible);
    }

    /**
     * Returns the plain characters of the subtitle; any spans added by setSubTitle are dropped by
     * toString.
     */
    public final String getSubTitle() {
        TextView incentiveSubtitle = (TextView)this.findCachedViewById(R.id.incentiveSubtitle);
        Intrinsics.checkNotNullExpressionValue(incentiveSubtitle, "incentiveSubtitle");
        return incentiveSubtitle.getText().toString();
    }

    public final boolean getSubTitleVisibility() {
        TextView incentiveSubtitle = (TextView)this.findCachedViewById(R.id.incentiveSubtitle);
        Intrinsics.checkNotNullExpressionValue(incentiveSubtitle, "incentiveSubtitle");
        return AppUtilsKt.isVisibleState(incentiveSubtitle.getVisibility());
    }

    public final String getTitle() {
        TextView incentiveTitle = (TextView)this.findCachedViewById(R.id.incentiveTitle);
        Intrinsics.checkNotNullExpressionValue(incentiveTitle, "incentiveTitle");
        return incentiveTitle.getText().toString();
    }

    /**
     * Formats the incentive name and end date into the string resource the resolver returns; the
     * resolver is invoked on each call.
     */
    public final String formatSubtitle(IncentiveDetails details, Function0<Integer> stringResolver) {
        // The end date arrives as epoch milliseconds and is wrapped in a Date for the slash
        // formatter.
        String stringFromDate = DateUtils2.formatLocalDate(new Date(details.getIncentiveEndDateEpochMillis()), DateUtils2.slashDateFormatter);
        Resources resources = this.getResources();
        int stringResId = stringResolver.invoke();
        String incentiveName = details.getIncentiveName();
        // The name is the first format argument and the date the second, so both subtitle
        // resources must take them in that order.
        return resources.getString(stringResId, incentiveName, stringFromDate);
    }

    /**
     * Fills the view for a history entry: the subtitle wording depends on completion through
     * CompletionStringResolver, and the icon is tinted grey.
     */
    public final void setDataForIncentiveHistory(IncentiveDetails incentiveDetails) {
        Intrinsics.checkNotNullParameter(incentiveDetails, "incentiveDetails");
        setTitle(incentiveDetails.getIncentiveSummary());
        setSubTitle(formatSubtitle(incentiveDetails, new CompletionStringResolver(incentiveDetails)));
        // Bar visibility follows getShowProgressBar; the progress values are only refreshed below
        // when it is true.
        setProgressVisibility(incentiveDetails.getShowProgressBar());
        ImageView imgIncentive = (ImageView)this.findCachedViewById(R.id.incentiveImage);
        Intrinsics.checkNotNullExpressionValue(imgIncentive, "incentiveImage");
        // Tints the drawable currently in the image, so an icon set later through setIcon arrives
        // untinted.
        androidx.core.graphics.drawable.DrawableCompat.wrap(imgIncentive.getDrawable()).setTint(ContextCompat.getColor(this.getContext(), R.color.grey));
        if(incentiveDetails.getShowProgressBar()) {
            // firstOrNull yields null on an empty list, so an incentive without progress entries
            // leaves the bar's values as they were.
            EventProgress progress =  CollectionsKt.firstOrNull(incentiveDetails.getEventProgress());
            if(Objects.nonNull(progress)) {
                setIncentiveProgress(progress);
            }
        }

    }

    /**
     * this method sets up the UI of IncentiveView when shown as item in the incentive list
     * and tints the incentive icon.
     *
     * @param incentiveDetails details of the incentive to show
     */
    public final void setDataForIncentiveList(IncentiveDetails incentiveDetails) {
        Intrinsics.checkNotNullParameter(incentiveDetails, "incentiveDetails");
        setTitle(incentiveDetails.getIncentiveSummary());
        // Uses the shared ProgramNameProvider resolver in place of the status-based
        // CompletionStringResolver.
        setSubTitle(formatSubtitle(incentiveDetails, ProgramNameProvider.INSTANCE));
        setProgressVisibility(incentiveDetails.getShowProgressBar());
        ImageView imgIncentive = (ImageView)this.findCachedViewById(R.id.incentiveImage);
        Intrinsics.checkNotNullExpressionValue(imgIncentive, "incentiveImage");
        // Same tinting as the history variant, but with sw_blue_100.
        androidx.core.graphics.drawable.DrawableCompat.wrap(imgIncentive.getDrawable()).setTint(ContextCompat.getColor(this.getContext(), R.color.sw_blue_100));
        if(incentiveDetails.getShowProgressBar()) {
            EventProgress progress =  CollectionsKt.firstOrNull(incentiveDetails.getEventProgress());
            if(Objects.nonNull(progress)) {
                setIncentiveProgress(progress);
            }
        }

    }

    /**
     * this method shows the summary and progress of the given EventProgress and hides the subtitle.
     *
     * @param eventProgress: EventProgress to show.
     */
    public final void setDataToIncentiveCardDetails(EventProgress eventProgress) {
        Intrinsics.checkNotNullParameter(eventProgress, "eventProgress");
        // The title comes from the progress entry's own summary rather than from incentive
        // details.
        setTitle(eventProgress.getSummary());
        TextView incentiveSubtitle = (TextView)this.findCachedViewById(R.id.incentiveSubtitle);
        Intrinsics.checkNotNullExpressionValue(incentiveSubtitle, "incentiveSubtitle");
        // The subtitle stays gone afterwards; the setData methods for details do not change its
        // visibility, only setSubTitleVisibility does.
        AppUtilsKt.setGone(incentiveSubtitle);
        setIncentiveProgress(eventProgress);
    }

    /**
     * Takes a Drawable, not a resource id, and replaces the icon image directly.
     */
    public final void setIcon(Drawable resourceId) {
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        ((ImageView)this.findCachedViewById(R.id.incentiveImage)).setImageDrawable(resourceId);
    }

    /**
     * Progress is interpreted against whatever max the bar currently has.
     */
    public final void setProgress(int  progress) {
        ProgressBar progressIncentive = (ProgressBar)this.findCachedViewById(R.id.progressIncentive);
        Intrinsics.checkNotNullExpressionValue(progressIncentive, "progressIncentive");
        progressIncentive.setProgress(progress);
    }

    public final void setProgressVisibility(boolean visible) {
        ProgressBar progressIncentive = (ProgressBar)this.findCachedViewById(R.id.progressIncentive);
        Intrinsics.checkNotNullExpressionValue(progressIncentive, "progressIncentive");
        AppUtilsKt.changeVisibility(progressIncentive, visible);
    }

    public final void setSubTitle(String  incentiveSubtitleText) {
        TextView incentiveSubtitle = (TextView)this.findCachedViewById(R.id.incentiveSubtitle);
        Intrinsics.checkNotNullExpressionValue(incentiveSubtitle, "incentiveSubtitle");
        // Null clears the text; otherwise the string goes through AppUtilsKt.toSpanned before
        // display.
        incentiveSubtitle.setText(incentiveSubtitleText != null ? AppUtilsKt.toSpanned(incentiveSubtitleText) : null);
    }

    public final void setSubTitleVisibility(boolean visible) {
        TextView incentiveSubtitle = (TextView)this.findCachedViewById(R.id.incentiveSubtitle);
        Intrinsics.checkNotNullExpressionValue(incentiveSubtitle, "incentiveSubtitle");
        AppUtilsKt.changeVisibility(incentiveSubtitle, visible);
    }

    public final void setTitle(String incentiveTitleText) {
        TextView incentiveTitle = (TextView)this.findCachedViewById(R.id.incentiveTitle);
        Intrinsics.checkNotNullExpressionValue(incentiveTitle, "incentiveTitle");
        // Same null handling and toSpanned conversion as setSubTitle.
        incentiveTitle.setText(incentiveTitleText != null ? AppUtilsKt.toSpanned(incentiveTitleText) : null);
    }

    /**
     * Lazily created map from boxed view id to view, filled by findCachedViewById.
     */
    public HashMap viewCache;
    
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // Null results are stored but looked up again next time, because this check cannot tell
        // them from a missing key.
        if (Objects.isNull(view)) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
