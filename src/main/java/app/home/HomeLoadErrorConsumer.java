/*
 * Error handler for a failed driver load on the home screen. It logs the throwable under the
 * "HomePresenter" tag and reports it to the home tracker with a fixed message. It then shows the
 * logout prompt if a view is present.
 */
package app.home;

import app.analytics.events.HomeTracker;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.features.home.HomePresenter;

public final class HomeLoadErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomePresenter presenter;

    public HomeLoadErrorConsumer(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        AppUtilsKt.logError("HomePresenter", it, "Error on loading driver");
        HomeTracker homeTracker = this.presenter.homeActivityAnalyticsManager;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        homeTracker.trackException(it, "Error on loading driver, logging out");
        HomeView homeView = this.presenter.view;
        if (homeView != null) {
            homeView.showLogoutPrompt();
        }
    }
}
