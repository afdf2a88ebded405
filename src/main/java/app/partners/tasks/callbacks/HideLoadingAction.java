/*
 * An Rx Action that, when run, reads the presenter's view at that moment and hides its progress
 * indicator. It does nothing if no view is set.
 */
package app.partners.tasks.callbacks;

import com.miroro.sparkdriver.features.partners.tasks.PartnerTasksPresenter;

import app.home.ProgressView;

import io.reactivex.functions.Action;

/**
 * Callback to hide loading
 */
public final class HideLoadingAction implements Action {

    public final PartnerTasksPresenter presenter;

    public HideLoadingAction(PartnerTasksPresenter partnerTasksPresenter) {
        this.presenter = partnerTasksPresenter;
    }

    @Override
    public final void run() {
        ProgressView progressView = this.presenter.view;
        if (progressView != null) {
            progressView.hideProgress();
        }
    }
}
