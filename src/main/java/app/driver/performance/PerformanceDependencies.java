/*
 * Holds the API service and driver use case that the performance code shares. Both must be
 * non-null when constructed, and the final fields never change afterwards.
 */
package app.driver.performance;

import app.network.DriverApi2;
import app.driver.DriverUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class PerformanceDependencies {
   public final DriverApi2 apiService;
   public final DriverUseCase driverUseCase;

   public PerformanceDependencies(DriverApi2 apiService, DriverUseCase driverUseCase) {
      Intrinsics.checkNotNullParameter(apiService, "apiService");
      Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
      this.apiService = apiService;
      this.driverUseCase = driverUseCase;
   }
}
