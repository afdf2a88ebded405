package app.home;

import com.miroro.sparkdriver.features.home.HomePresenter;

/**
 * Each emitted flag sets whether the map is shown on the home view.
 */
public final class HomeFlagConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomePresenter presenter;

    @Override 
    public void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        HomeView homeView = this.presenter.view;
        // With no view attached, the flag is dropped, not kept for later.
        if (homeView != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
            homeView.setMapVisible(bool.booleanValue());
        }
    }

    public HomeFlagConsumer(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }
}
