/*
 * Screen contract that the opt-in presenter and its consumers drive: callbacks for token update
 * and opt-in outcome, partner button and title state, terms display, and storing an access token.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.Driver;

import app.home.ProgressView;

public interface PartnerOptInView extends ProgressView {
    void skipTermsAgreement();

    void onAccessTokenUpdated();

    void onOptInFailure();

    void onOptInSuccess(Driver driver);

    void enablePartnerButton();

    void showError();

    void showTitle(int messageRes);

    void setPartnerButtonText(int messageRes);

    void showTermsAgreement();

    void disablePartnerButton();

    void showTermsPage(String title, String url);

    void saveAccessToken(String token);
}
