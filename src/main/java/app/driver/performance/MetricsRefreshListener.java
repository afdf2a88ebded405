/*
 * Handles a pull-to-refresh gesture on the metrics fragment. It clears the swipe spinner at once,
 * then asks the fragment's presenter to reload metrics. If the presenter was never assigned, it
 * throws instead.
 */
package app.driver.performance;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.myMetrics.MyMetricsPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class MetricsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MyMetricsFragment fragment;

    public MetricsRefreshListener(MyMetricsFragment myMetricsFragment) {
        this.fragment = myMetricsFragment;
    }

    @Override
    public final void onRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) fragment.findCachedView(R.id.swipeRefreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        // The swipe indicator is switched off immediately, before the reload is requested, rather
        // than when loading ends.
        swipeRefreshLayout.setRefreshing(false);
        MyMetricsPresenter presenter = fragment.presenter;
        if (presenter != null) {
            presenter.loadMetrics();
        } else {
            // An unassigned presenter is treated as an error, so the refresh throws instead of
            // silently doing nothing.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
