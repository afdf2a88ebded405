/*
 * Turns each Driver passed to apply into a PerformanceRequest built from that driver's user id. It
 * sends the request through the API service held in the shared PerformanceDependencies and returns
 * the call wrapped by applySchedulersSingle.
 */
package app.driver.performance;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.performance.PerformanceRequest;

import kotlin.jvm.internal.Intrinsics;

public final class DriverPerformanceMapper<T, R> implements io.reactivex.functions.Function {
   public final PerformanceDependencies dependencies;

   public DriverPerformanceMapper(PerformanceDependencies dependencies) {
      this.dependencies = dependencies;
   }

   // Requests the performance data of the given driver
   @Override
   public Object apply(Object value) {
      // The cast throws ClassCastException if the emitted value is not a Driver.
      Driver driver = (Driver) value;
      Intrinsics.checkNotNullParameter(driver, "it");
      return app.util.AppUtilsKt.applySchedulersSingle(this.dependencies.apiService.fetchDriverPerformance(new PerformanceRequest(driver.getDriverUserId())));
   }
}
