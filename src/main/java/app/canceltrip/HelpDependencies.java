/*
 * Holds no state: the constructor accepts the driver use case and the availability repository but
 * stores neither.
 */
package app.canceltrip;

import androidx.annotation.NonNull;

import app.driver.DriverUseCase;
import availability.AvailabilityRepository;

public final class HelpDependencies {

  public HelpDependencies(
      @NonNull DriverUseCase driverUseCase,
      @NonNull AvailabilityRepository availabilityRepository
  ) {
  }

}
