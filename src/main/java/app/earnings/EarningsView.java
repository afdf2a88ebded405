/*
 * Declares what the earnings screen must offer its presenter. It switches between loading, empty,
 * error and content states, renders weekly and header lists as flexible-adapter items, and opens
 * weekly detail, daily earnings or an info sheet.
 */
package app.earnings;

import com.miroro.sparkdriver.data.model.earnings.DailyEarning;
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning;

import java.util.List;

import app.offer.items.LoadMoreFooter;

public interface EarningsView {
    void hideEmptyState();

    void hideLoading();

    void onRetry();

    /**
     * EarningsViewRefreshConsumer calls this for every Unit its stream emits.
     */
    void refreshTotals();

    void showContent();

    void showDailyEarnings(List<DailyEarning> list);

    void showEarningInfo(LoadMoreFooter loadMoreFooter);

    void showEmptyState();

    void showError();

    void showHeaderList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showLoading();

    void showWeeklyDetail(WeeklyEarning weeklyEarning);

    void showWeeklyList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);
}
