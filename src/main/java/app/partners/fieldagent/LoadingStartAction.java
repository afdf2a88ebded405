/*
 * Subscribe hook for the opt-out chain. It shows the presenter's progress indicator when the chain
 * is subscribed and ignores the disposable argument; nothing happens while the presenter has no
 * view.
 */
package app.partners.fieldagent;

import com.miroro.sparkdriver.features.partners.PartnersPresenter;

public final class LoadingStartAction<T> implements io.reactivex.functions.Consumer {
    public final PartnersPresenter presenter;

    public LoadingStartAction(PartnersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object disposable) {
        PartnersView partnersView;
        partnersView = this.presenter.view;
        if (partnersView != null) {
            partnersView.showProgress();
        }
    }
}
