package app.location.service;

import com.miroro.sparkdriver.data.model.Driver;

import app.util2.DisposableHolder;

public final class EnableLocationServicePresenter extends DisposableHolder<EnableLocationServiceView> {
  public Driver driver;

  /**
   * The interactor argument is not kept.
   */
  public EnableLocationServicePresenter(LocationSettingsInteractor locationSettingsInteractor) {
  }

  /**
   * The driver field must be set before this call, or it throws NullPointerException. Associates
   * go to home; all other drivers go to setup.
   */
  public final void checkDriverState() {
    Driver driver2 = this.driver;
    if (driver2.isAssociate()) {
      EnableLocationServiceView enableLocationServiceView = this.value;
      Driver driver3 = this.driver;
      enableLocationServiceView.navigateToHome(driver3);
    } else {
      EnableLocationServiceView enableLocationServiceView2 = this.value;
      Driver driver4 = this.driver;
      enableLocationServiceView2.navigateToSetup(driver4);
    }
  }
}
