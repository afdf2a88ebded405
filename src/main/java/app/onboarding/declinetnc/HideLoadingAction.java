/*
 * Rx action that calls hideProgress on the presenter's view when run, and does nothing while
 * presenter.view is null.
 */
package app.onboarding.declinetnc;

import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsPresenter;

public final class HideLoadingAction implements io.reactivex.functions.Action {
    public final TermsConditionsPresenter presenter;

    @Override
    public final void run() {
        DeclineTncView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }

    public HideLoadingAction(TermsConditionsPresenter presenter) {
        this.presenter = presenter;
    }
}
