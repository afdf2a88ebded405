/*
 * A Boolean consumer for a driver check. false navigates the view to the driver with stateInit set
 * to true. true applies the default driver flag through AppUtilsKt.
 */
package app.login.ui;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.login.login.LoginPresenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class DriverCheckConsumer<T> implements Consumer {

    public final Driver driver;

    public final LoginPresenter presenter;

    public DriverCheckConsumer(LoginPresenter loginPresenter, Driver driver2) {
        this.presenter = loginPresenter;
        this.driver = driver2;
    }

    @Override
    public final void accept(Object obj) {
        // The value is unboxed, so a null emission throws NullPointerException.
        if (!(Boolean) obj) {
            // Both branches do nothing when no view is attached to the presenter.
            LoginView loginView = this.presenter.view;
            if (loginView != null) {
                loginView.navigateToDriver(this.driver, true);
            }
        } else {
            LoginView loginView = this.presenter.view;
            if (loginView != null) {
                AppUtilsKt.setDriverFlagDefault(loginView, this.driver);
            }
        }
    }
}
