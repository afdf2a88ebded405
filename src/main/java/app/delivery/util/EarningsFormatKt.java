/*
 * Display helpers for a WeeklyEarning: a week-range label built from its start and end dates, its
 * weekly transaction total formatted as currency, and a check for outstanding entries.
 */
package app.delivery.util;

import android.content.Context;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning;

import java.util.Collection;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EarningsFormatKt {

    public static final String getPeriodFormatted(WeeklyEarning weeklyEarning, Context context) {
        Intrinsics.checkNotNullParameter(weeklyEarning, "$this$getPeriodFormatted");
        Intrinsics.checkNotNullParameter(context, "context");
        // Both dates use the mask MMM d and are slotted, start then end, into the period_time
        // string resource as its two format arguments.
        String startDate = AppUtilsKt.formatDateWithMask(weeklyEarning.getWeekStartDate(), "MMM d");
        String endDate = AppUtilsKt.formatDateWithMask(weeklyEarning.getWeekEndDate(), "MMM d");
        String string = context.getString(R.string.period_time, startDate, endDate);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…time, startDate, endDate)");
        return string;
    }

    public static final String getValueFormatted(WeeklyEarning weeklyEarning) {
        Intrinsics.checkNotNullParameter(weeklyEarning, "$this$getValueFormatted");
        return AppUtilsKt.formatCurrency(weeklyEarning.getTransactionAmountInWeek(), weeklyEarning.getCurrency());
    }

    /**
     * A null outstanding list and an empty one both count as none, so callers need no separate
     * null check.
     */
    public static final boolean hasOutstanding(WeeklyEarning weeklyEarning) {
        Intrinsics.checkNotNullParameter(weeklyEarning, "$this$hasOutstanding");
        Collection collection = weeklyEarning.getOutstanding();
        return !(collection == null || collection.isEmpty());
    }
}
