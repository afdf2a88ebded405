package app.home;

import com.miroro.sparkdriver.features.home.HomePresenter;

/**
 * Each emitted flag sets whether the map is shown on the home view.
 */
public final class HomeFlagConsumer<T> implements r1.b.a0.d {
    public final HomePresenter presenter;

    @Override 
    public void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        HomeView homeView = this.presenter.view;
        // With no view attached, the flag is dropped, not kept for later.
        if (homeView != null) {
            t1.m.c.k.d(bool, "it");
            homeView.setMapVisible(bool.booleanValue());
        }
    }

    public HomeFlagConsumer(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }
}
