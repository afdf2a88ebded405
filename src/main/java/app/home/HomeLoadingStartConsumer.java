/*
 * Consumer taking the subscription's Disposable, which matches the shape of RxJava's doOnSubscribe
 * callback. It switches the home view's loading state on, if a view is present.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomePresenter;

public final class HomeLoadingStartConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomePresenter presenter;

    public HomeLoadingStartConsumer(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        io.reactivex.disposables.Disposable it = (io.reactivex.disposables.Disposable) obj;
        HomeView homeView = this.presenter.view;
        if (homeView != null) {
            homeView.setLoadingState(true);
        }
    }
}
