/*
 * RxJava error consumer that hides the GardaVia banner on the presenter's view when a stream
 * fails. It does nothing when no view is attached, and the error is not logged.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomePresenter;

public final class HomePresenterHideConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomePresenter presenter;

    public HomePresenterHideConsumer(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        HomeView view = this.presenter.view;
        if (view != null) {
            view.hideGardaViaBanner();
        }
    }
}
