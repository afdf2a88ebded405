/*
 * Callbacks for the location step: a prompt and two navigation targets that receive the driver.
 */
package app.location.service;

import com.miroro.sparkdriver.data.model.Driver;

public interface EnableLocationServiceView {
  void showLocationPrompt();

  void navigateToSetup(Driver driver);

  void navigateToHome(Driver driver);
}
