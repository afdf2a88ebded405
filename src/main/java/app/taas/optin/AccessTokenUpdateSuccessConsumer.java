/*
 * Success hook for the access token update: it logs an info line and tells the presenter's view
 * that the token was updated.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.partners.OnBoardingResponse;
import com.miroro.sparkdriver.features.partners.optin.PartnerOptInPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AccessTokenUpdateSuccessConsumer<T> implements Consumer<OnBoardingResponse> {
    public final PartnerOptInPresenter presenter;

    public AccessTokenUpdateSuccessConsumer(PartnerOptInPresenter partnerOptInPresenter) {
        this.presenter = partnerOptInPresenter;
    }

    @Override
    public void accept(OnBoardingResponse onBoardingResponse) {
        AppUtilsKt.logInfo(AppUtilsKt.getTagName(this.presenter), "Access token updated to server");
        PartnerOptInView partnerOptInView = this.presenter.view;
        // The view may be null, in which case only the log entry is written.
        if (partnerOptInView != null) {
            partnerOptInView.onAccessTokenUpdated();
        }
    }
}
