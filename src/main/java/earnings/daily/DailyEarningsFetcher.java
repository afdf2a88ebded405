/*
 * Turns the current driver into the daily earnings request for one tag. The request goes through
 * the data source's API with the app's single schedulers applied. The tag fixed at construction is
 * sent with every request, and a null driver is rejected before the API is called.
 */
package earnings.daily;

import com.miroro.sparkdriver.data.model.Driver;

import app.util2.RxSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class DailyEarningsFetcher<T, R> implements io.reactivex.functions.Function {
    public final DailyEarningsDataSource repository;
    public final String tag;

    public DailyEarningsFetcher(DailyEarningsDataSource repository, String tag) {
        this.repository = repository;
        this.tag = tag;
    }

    @Override
    public final Object apply(Object obj) {
        Driver it = (Driver) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return RxSchedulers.applySingleSchedulers(repository.apiService.getDailyEarnings(it.getDriverUserId(), tag));
    }
}
