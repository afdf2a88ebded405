package app.home;

import com.miroro.sparkdriver.features.home.HomePresenter;

/**
 * Turns the loading state on when a subscription starts. The disposable is not used, and nothing
 * happens while no view is attached.
 */
public final class HomeLoadingStartConsumer<T> implements r1.b.a0.d {
    public final HomePresenter presenter;

    public HomeLoadingStartConsumer(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        r1.b.z.b it = (r1.b.z.b) obj;
        HomeView homeView = this.presenter.view;
        if (homeView != null) {
            homeView.setLoadingState(true);
        }
    }
}
