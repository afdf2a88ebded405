/*
 * An error consumer for the terms step. It still sends the driver on, applying the default flag
 * when the driver has accepted documents and calling checkNda otherwise. It then logs the error
 * with the driver type.
 */
package app.login.ui;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.login.login.LoginPresenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class TermsNavigationConsumer<T> implements Consumer {

    public final Driver driver;

    public final LoginPresenter presenter;

    public TermsNavigationConsumer(LoginPresenter loginPresenter, Driver driver2) {
        this.presenter = loginPresenter;
        this.driver = driver2;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // The accepted-documents list must not be null here, or isEmpty throws before any routing
        // or logging.
        if (!this.driver.getAcceptedDocuments().isEmpty()) {
            LoginView loginView = this.presenter.view;
            if (loginView != null) {
                // Skipped when no view is attached, and the error is still logged below.
                AppUtilsKt.setDriverFlagDefault(loginView, this.driver);
            }
        } else {
            LoginPresenter.checkNda(this.presenter, this.driver);
        }
        // Logged on every call with the driver type. The received throwable is passed
        // along.
        AppUtilsKt.logError("LoginPresenter", throwable,
                new StringBuilder("Error navigating to terms and conditions for driverType ").append(this.driver.getDriverType()).toString());
    }
}
