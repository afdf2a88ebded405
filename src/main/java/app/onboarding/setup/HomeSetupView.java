/*
 * Setup screen callbacks: show the driver, show an error message, and update two state flags.
 */
package app.onboarding.setup;

import com.miroro.sparkdriver.data.model.Driver;

public interface HomeSetupView {
  void showDriverDetails(Driver driver);

  void showErrorMessage(String message);

  void updateSetupState(boolean primaryState, boolean secondaryState);
}
