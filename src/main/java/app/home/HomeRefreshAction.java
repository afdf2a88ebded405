/*
 * Completion action that asks the presenter to rebuild its menu options once the stream it is
 * attached to finishes without error.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomePresenter;

import io.reactivex.functions.Action;

public final class HomeRefreshAction implements Action {
    public final HomePresenter presenter;

    public HomeRefreshAction(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public final void run() {
        this.presenter.updateMenuOptions();
    }
}
