/*
 * Builds the request for one page of active incentives from the signed-in driver. It is an RxJava
 * function meant for flatMap once the driver has loaded, and the page and page size are fixed when
 * it is constructed.
 */
package app.incentive.data;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveListPageMapper<T, R> implements io.reactivex.functions.Function<Driver, Object> {
  public final IncentiveRepository repository;
  public final int page;
  public final int pageSize;

  public ActiveListPageMapper(IncentiveRepository incentiveRepository, int page, int pageSize) {
    this.repository = incentiveRepository;
    this.page = page;
    this.pageSize = pageSize;
  }

  @Override
  public final Object apply(Driver driver) {
    Intrinsics.checkNotNullParameter(driver, "driver");
    // Only the driver's user id comes from the driver; page and pageSize are passed unchanged to
    // fetchActiveIncentives.
    return this.repository.apiService.fetchActiveIncentives(driver.getDriverUserId(), this.page, this.pageSize);
  }
}
