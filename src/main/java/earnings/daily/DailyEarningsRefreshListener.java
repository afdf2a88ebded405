/*
 * On swipe-to-refresh, asks the daily earnings activity's presenter to reload earnings, passing
 * false. The presenter is read from the activity at refresh time, so it must be assigned before
 * the first swipe.
 */
package earnings.daily;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.features.earning.dailyEarning.DailyEarningsActivity;
import com.miroro.sparkdriver.features.earning.dailyEarning.DailyEarningsPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class DailyEarningsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DailyEarningsActivity activity;

    @Override
    public final void onRefresh() {
        DailyEarningsPresenter presenter = activity.presenter;
        if (presenter != null) {
            presenter.loadEarnings(false);
        } else {
            // An unassigned presenter makes this helper throw, so the throw null that follows only
            // ends the branch.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    public DailyEarningsRefreshListener(DailyEarningsActivity dailyEarningsActivity) {
        this.activity = dailyEarningsActivity;
    }
}
