/*
 * Builds the request for one page of incentive history from the signed-in driver. Page and page
 * size are fixed at construction, and the driver arrives through flatMap.
 */
package app.incentive.data;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryPageMapper<T, R> implements io.reactivex.functions.Function<Driver, Object> {
  public final IncentiveRepository repository;
  public final int page;
  public final int pageSize;

  public HistoryPageMapper(IncentiveRepository incentiveRepository, int page, int pageSize) {
    this.repository = incentiveRepository;
    this.page = page;
    this.pageSize = pageSize;
  }

  @Override
  public final Object apply(Driver driver) {
    Intrinsics.checkNotNullParameter(driver, "driver");
    // Only the driver's user id comes from the driver; page and pageSize go straight to
    // fetchIncentiveHistory.
    return this.repository.apiService.fetchIncentiveHistory(driver.getDriverUserId(), this.page, this.pageSize);
  }
}
