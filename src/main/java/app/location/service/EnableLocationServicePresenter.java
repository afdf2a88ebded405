/*
 * Routes the driver after the location-service step: associates go home, and every other driver
 * goes to setup.
 */
package app.location.service;

import com.miroro.sparkdriver.data.model.Driver;

import app.util2.DisposableHolder;

public final class EnableLocationServicePresenter extends DisposableHolder<EnableLocationServiceView> {
  public Driver driver;

  public EnableLocationServicePresenter(LocationSettingsInteractor locationSettingsInteractor) {
  }

  /**
   * driver must be assigned before this runs, because it is read without a null check.
   */
  public final void checkDriverState() {
    if (this.driver.isAssociate()) {
      this.value.navigateToHome(this.driver);
    } else {
      this.value.navigateToSetup(this.driver);
    }
  }
}
