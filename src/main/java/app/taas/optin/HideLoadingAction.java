/*
 * Completion action that asks the presenter to finish loading through its access$finishLoading
 * helper, ending the loading state that a subscribe hook started.
 */
package app.taas.optin;

import com.miroro.sparkdriver.features.partners.optin.PartnerOptInPresenter;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final PartnerOptInPresenter presenter;

    public HideLoadingAction(PartnerOptInPresenter partnerOptInPresenter) {
        this.presenter = partnerOptInPresenter;
    }

    @Override
    public final void run() {
        PartnerOptInPresenter.access$finishLoading(this.presenter);
    }
}
