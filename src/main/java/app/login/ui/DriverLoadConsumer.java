/*
 * Handles a loaded driver: it hides progress, stores the driver and its contract type on the
 * presenter, and then asks the presenter to navigate.
 */
package app.login.ui;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.login.login.LoginPresenter;

import io.reactivex.functions.Consumer;

public final class DriverLoadConsumer<T> implements Consumer {

    public final LoginPresenter presenter;

    public DriverLoadConsumer(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Driver driver = (Driver) obj;
        LoginView loginView = this.presenter.view;
        if (loginView != null) {
            // A missing view skips only the progress step; the fields are still stored and
            // navigation still runs.
            loginView.hideProgress();
        }
        // The driver and contract type are stored before navigateAfterLogin is called.
        this.presenter.driver = driver;
        this.presenter.contractType = driver.getContractType();
        this.presenter.navigateAfterLogin();
    }
}
