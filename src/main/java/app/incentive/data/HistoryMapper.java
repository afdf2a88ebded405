package app.incentive.data;

import com.miroro.sparkdriver.data.model.Driver;

import t1.m.c.Intrinsics;

/**
 * Turns the current driver into the request for one incentive run's details. The driver's user id
 * is read when apply runs, not when the mapper is built.
 */
public final class HistoryMapper<T, R> implements r1.b.a0.Function<Driver, Object> {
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
    Intrinsics.e(driver, "driver");
    return this.repository.apiService.fetchIncentiveExecution(this.incentiveId, driver.getDriverUserId(), this.executionId);
  }
}
