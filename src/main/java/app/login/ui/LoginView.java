/*
 * The screen contract that the login presenter and its RxJava and Play services callbacks drive:
 * progress, navigation to a driver, credential resolution and display, config version prompts, and
 * a range of error, retry and sign-out states.
 */
package app.login.ui;

import android.content.Intent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.ResolvableApiException;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.version.ConfigVersionInfo;

import app.auth.credentials.CredentialMode;

public interface LoginView {
    void hideProgress();

    void navigateToDriver(Driver driver, boolean stateInit);

    /**
     * The mode names the request that failed: READ from CredentialCompleteListener, HINT from
     * HintCompleteListener, and STORE from StoreCompleteListener.
     */
    void resolveApiException(ResolvableApiException resolvableApiException, CredentialMode credentialMode);

    void showConfigUpdate(ConfigVersionInfo configVersionInfo);

    void showConfigVersion(ConfigVersionInfo configVersionInfo);

    void showCredential(Credential credential);

    void showDriverDetails(Driver driver);

    void showDriverSelection(Driver driver);

    void showDriverWarning(Driver driver);

    void showErrorCode(int i);

    void showHint();

    void showLoginForm();

    void showLogout();

    void showRetryPrompt();

    void showSignedOut();

    void showStatusCode(int i);

    void showTermsPrompt();

    void startIntent(Intent intent);
}
