/*
 * Builds the progress request for one incentive from the signed-in driver. The incentive id is
 * bound at construction, and the driver arrives through flatMap.
 */
package app.incentive.data;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.jvm.internal.Intrinsics;

public final class IncentiveIdMapper<T, R> implements io.reactivex.functions.Function<Driver, Object> {
  public final IncentiveRepository repository;
  public final String incentiveId;

  public IncentiveIdMapper(IncentiveRepository incentiveRepository, String incentiveId) {
    this.repository = incentiveRepository;
    this.incentiveId = incentiveId;
  }

  @Override
  public final Object apply(Driver driver) {
    Intrinsics.checkNotNullParameter(driver, "driver");
    // The incentive id is the first argument and the driver's user id the second.
    return this.repository.apiService.fetchIncentiveProgress(this.incentiveId, driver.getDriverUserId());
  }
}
