/*
 * Navigation targets that the splash flow's presenter and consumers call once they know where the
 * driver should go.
 */
package app.splash;

import com.miroro.sparkdriver.data.model.Driver;

public interface SplashView {
    void navigateToDriverSetup(Driver driver);

    void navigateToHome(Driver driver);

    void navigateToHomeOrTerms(Driver driver, boolean showTerms);

    void navigateToLogin();

    void navigateToPhoneVerification(Driver driver);

    void navigateToWelcome();
}
