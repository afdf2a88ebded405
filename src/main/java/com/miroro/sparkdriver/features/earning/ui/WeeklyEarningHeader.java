/*
 * Shows a weekly or daily earnings summary: either setupHeader overload writes the payment label,
 * total, deliveries, tips and bonus amounts into cached child views, then setupIncentiveBonuses
 * rebuilds one row per incentive bonus under a divider. The chevron icon and the total value each
 * get a debounced WeeklyEarningHeaderAction, and toggleExpanded flips the expanded flag while
 * switching the expandable group and the chevron image. All child lookups go through
 * findCachedView, which keeps found views in a map keyed by id.
 */
package com.miroro.sparkdriver.features.earning.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.delivery.util.EarningsFormatKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.DailyEarning;
import com.miroro.sparkdriver.data.model.earnings.IncentiveBonus;
import com.miroro.sparkdriver.data.model.earnings.IncentiveBonusEarning;
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning;

import java.util.HashMap;

import app.util.AppUtilsKt;

import unnamed.WeeklyEarningHeaderAction;

public final class WeeklyEarningHeader extends ConstraintLayout {
    public HashMap viewCache;
    /**
     * Starts true; toggleExpanded reads it to pick a branch and stores the opposite value.
     */
    public boolean expanded = true;

    public WeeklyEarningHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.weekly_earning_header, this, true);
        ImageView chevronIcon = (ImageView)findCachedView(R.id.chevronIcon);
        // The two actions differ only in their first argument, 0 for the chevron icon and 1 for
        // the total value.
        AppUtilsKt.setClickListenerWithDebounce(chevronIcon, new WeeklyEarningHeaderAction(0, this));
        TextView totalPaidValue = (TextView)findCachedView(R.id.totalPaidValue);
        AppUtilsKt.setClickListenerWithDebounce(totalPaidValue, new WeeklyEarningHeaderAction(1, this));
    }

    public final void setupIncentiveBonuses(IncentiveBonusEarning incentive, String currency) {
        ((LinearLayout)findCachedView(R.id.incentiveEarningsView)).removeAllViews();
        // A null or empty list returns here, after the old rows were cleared, so the container
        // stays empty and its padding is left as a previous call set it.
        boolean isIncentiveEmpty = incentive.getIncentiveBonusList() == null || incentive.getIncentiveBonusList().isEmpty();
        if (isIncentiveEmpty)
            return;

        // The rows of an earlier call were removed above, so a reload shows each bonus once.
        View dividerView = new View(((LinearLayout)findCachedView(R.id.incentiveEarningsView)).getContext());
        // The divider spans the full width, takes its height from default_divider_height, and is
        // drawn white at 25 percent opacity.
        dividerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.default_divider_height)));
        dividerView.setBackgroundColor(Color.WHITE);
        dividerView.setAlpha(0.25f);
        ((LinearLayout)findCachedView(R.id.incentiveEarningsView)).addView(dividerView);
        // Each bonus gets one row added after the divider, and the -1 and -2 passed to addView are
        // MATCH_PARENT width and WRAP_CONTENT height; for a list of two bonuses the container ends
        // up with three children.
        for (IncentiveBonus incentiveBonus : incentive.getIncentiveBonusList()) {
            LayoutInflater inflater = LayoutInflater.from(((LinearLayout)findCachedView(R.id.incentiveEarningsView)).getContext());
            LinearLayout incentiveEarningsViewLinearLayout = (LinearLayout)findCachedView(R.id.incentiveEarningsView);
            // With attachToRoot false the row is returned on its own, so it can be filled before
            // it is added.
            View incentiveBonusView = inflater.inflate(R.layout.view_incentive_earnings, incentiveEarningsViewLinearLayout, false);
            AppCompatTextView incentiveEarningName = incentiveBonusView.findViewById(R.id.incentiveEarningName);
            incentiveEarningName.setText(incentiveBonus.getName());
            AppCompatTextView incentiveEarningAmount = incentiveBonusView.findViewById(R.id.incentiveEarningAmount);
            incentiveEarningAmount.setText(AppUtilsKt.formatCurrency(incentiveBonus.getAmount(), currency));
            ((LinearLayout)findCachedView(R.id.incentiveEarningsView)).addView(incentiveBonusView, -1, -2);
        }
        ((LinearLayout)findCachedView(R.id.incentiveEarningsView)).setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_padding_8), 0,
                getResources().getDimensionPixelSize(R.dimen.default_padding_16));
    }

    /**
     * The weekly label comes from setupPaymentValue and the total from
     * EarningsFormatKt.getValueFormatted, and the three amounts are formatted in the earning's own
     * currency before the bonus rows are rebuilt.
     */
    public final void setupHeader(WeeklyEarning weeklyEarning) {
        this.setupPaymentValue(weeklyEarning);
        TextView totalPaidValue = (TextView)findCachedView(R.id.totalPaidValue);
        totalPaidValue.setText(EarningsFormatKt.getValueFormatted(weeklyEarning));
        TextView deliveriesValue = (TextView)findCachedView(R.id.deliveriesValue);
        deliveriesValue.setText(AppUtilsKt.formatCurrency(weeklyEarning.getDeliveriesAmount(), weeklyEarning.getCurrency()));
        TextView tipsValue = (TextView)findCachedView(R.id.tipsValue);
        tipsValue.setText(AppUtilsKt.formatCurrency(weeklyEarning.getTipAmount(), weeklyEarning.getCurrency()));
        TextView bonusesValue = (TextView)this.findCachedView(R.id.bonusesValue);
        bonusesValue.setText(
                AppUtilsKt.formatCurrency(weeklyEarning.getIncentiveBonusEarning().getIncentiveAmount(), weeklyEarning.getCurrency()));
        this.setupIncentiveBonuses(weeklyEarning.getIncentiveBonusEarning(), weeklyEarning.getCurrency());
    }

    private void setupPaymentValue(WeeklyEarning weeklyEarning) {
        // Picks the one-week-plus-outstanding label when hasOutstanding is true for this week, and
        // the plain one-week label otherwise.
        if (EarningsFormatKt.hasOutstanding(weeklyEarning)) {
            ((TextView)findCachedView(R.id.paymentsValue)).setText(R.string.one_week_plus_outstanding);
        } else {
            TextView paymentsValue = (TextView)findCachedView(R.id.paymentsValue);
            paymentsValue.setText(R.string.one_week);
        }
    }

    public final void setupHeader(DailyEarning dailyEarning) {
        // getTrips() must not be null, since its size is read directly.
        int tripCount = dailyEarning.getTrips().size();
        String paymentText = "";
        boolean isExtrasEmpty = AppUtilsKt.hasExtras(dailyEarning);
        // Label choice traced: 3 trips with the flag false gives trips_amount for 3; 0 trips with
        // the flag true gives the extras string; every other pairing, such as 3 trips with the
        // flag true or 0 trips with it false, gives trips_plus_extras with the trip count.
        if (tripCount > 0 && !isExtrasEmpty)
            paymentText = AppUtilsKt.getPluralStringFromView(this, R.plurals.trips_amount, tripCount, tripCount);
        else if (tripCount == 0 && isExtrasEmpty)
            paymentText = AppUtilsKt.getStringFromView(this, R.string.extras);
        else
            paymentText = AppUtilsKt.getPluralStringFromView(this, R.plurals.trips_plus_extras, tripCount, tripCount);

        TextView paymentsValue = (TextView)findCachedView(R.id.paymentsValue);
        paymentsValue.setText(paymentText);
        TextView totalPaidValue = (TextView)findCachedView(R.id.totalPaidValue);
        // Unlike the weekly overload, the total is formatted by AppUtilsKt.getValueFormatted, and
        // the label is set directly rather than through setupPaymentValue.
        totalPaidValue.setText(AppUtilsKt.getValueFormatted(dailyEarning));
        TextView deliveriesValue = (TextView)findCachedView(R.id.deliveriesValue);
        deliveriesValue.setText(AppUtilsKt.formatCurrency(dailyEarning.getDeliveriesAmount(), dailyEarning.getCurrency()));
        TextView tipsValue = (TextView)findCachedView(R.id.tipsValue);
        tipsValue.setText(AppUtilsKt.formatCurrency(dailyEarning.getTipAmount(), dailyEarning.getCurrency()));
        TextView bonusesValue = (TextView)findCachedView(R.id.bonusesValue);
        bonusesValue.setText(AppUtilsKt.formatCurrency(dailyEarning.getIncentiveBonusEarning().getIncentiveAmount(), dailyEarning.getCurrency()));
        this.setupIncentiveBonuses(dailyEarning.getIncentiveBonusEarning(), dailyEarning.getCurrency());
    }

    /**
     * Static, so the header is passed in; each call inverts expanded. With expanded true it calls
     * setVisible on the group and shows the up chevron; with it false it calls setGone and shows
     * the down chevron.
     */
    public static final void toggleExpanded(WeeklyEarningHeader weekData) {
        Group expandableViews;
        ImageView chevronIcon;
        if (weekData.expanded) {
            // A Group applies the visibility given to it to every view it references in the
            // ConstraintLayout, so one call affects the whole expandable section.
            expandableViews = (Group)weekData.findCachedView(R.id.expandableViews);
            AppUtilsKt.setVisible(expandableViews);
            weekData.expanded = false;
            chevronIcon = (ImageView)weekData.findCachedView(R.id.chevronIcon);
            chevronIcon.setImageResource(R.drawable.ic_chevron_up);
            return;
        } else {
            expandableViews = (Group)weekData.findCachedView(R.id.expandableViews);
            AppUtilsKt.setGone(expandableViews);
            weekData.expanded = true;
            ImageView chevronIcon2 = (ImageView)weekData.findCachedView(R.id.chevronIcon);
            chevronIcon2.setImageResource(R.drawable.ic_chevron_down);
        }
    }

    // Looks a child view up once and keeps it cached by its id
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A missing id caches null, which fails the null check next time, so such lookups repeat
        // findViewById on every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
