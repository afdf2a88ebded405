/*
 * Builds the request for one past incentive execution from the signed-in driver. The incentive and
 * execution ids are bound at construction, and the driver is supplied later through flatMap.
 */
package app.incentive.data;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryMapper<T, R> implements io.reactivex.functions.Function<Driver, Object> {
  public final IncentiveRepository repository;
  public final String incentiveId;
  public final String executionId;

  public HistoryMapper(IncentiveRepository incentiveRepository, String incentiveId, String executionId) {
    this.repository = incentiveRepository;
    this.incentiveId = incentiveId;
    this.executionId = executionId;
  }

  @Override
  public final Object apply(Driver driver) {
    Intrinsics.checkNotNullParameter(driver, "driver");
    // The argument order is executionId, then the driver's user id, then incentiveId. This differs
    // from the constructor's order, so keep the two in step when editing.
    return this.repository.apiService.fetchIncentiveExecution(this.executionId, driver.getDriverUserId(), this.incentiveId);
  }
}
