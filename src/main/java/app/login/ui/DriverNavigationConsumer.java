/*
 * A Boolean consumer with the branches in the opposite order to DriverCheckConsumer. false applies
 * the default driver flag. true passes the driver to the presenter's static checkNda.
 */
package app.login.ui;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.login.login.LoginPresenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class DriverNavigationConsumer<T> implements Consumer {

    public final Driver driver;

    public final LoginPresenter presenter;

    public DriverNavigationConsumer(LoginPresenter loginPresenter, Driver driver2) {
        this.presenter = loginPresenter;
        this.driver = driver2;
    }

    @Override
    public final void accept(Object obj) {
        // The value is unboxed, so a null emission throws NullPointerException.
        if (!(Boolean) obj) {
            LoginView loginView = this.presenter.view;
            if (loginView != null) {
                // Skipped when no view is attached, whereas checkNda is called whether or not a
                // view is attached.
                AppUtilsKt.setDriverFlagDefault(loginView, this.driver);
            }
        } else {
            LoginPresenter.checkNda(this.presenter, this.driver);
        }
    }
}
