/*
 * Termination hook for the opt-out chain. It hides the presenter's progress indicator after the
 * chain ends, whether it succeeded or failed, and does nothing while the presenter has no view.
 */
package app.partners.fieldagent;

import com.miroro.sparkdriver.features.partners.PartnersPresenter;

public final class LoadingStopAction implements io.reactivex.functions.Action {
    public final PartnersPresenter presenter;

    public LoadingStopAction(PartnersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        PartnersView partnersView;
        partnersView = this.presenter.view;
        if (partnersView != null) {
            partnersView.hideProgress();
        }
    }
}
