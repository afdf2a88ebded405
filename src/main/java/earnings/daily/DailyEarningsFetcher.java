package earnings.daily;

import com.miroro.sparkdriver.data.model.Driver;

import app.util2.RxSchedulers;

import t1.m.c.k;

public final class DailyEarningsFetcher<T, R> implements r1.b.a0.f {
    public final DailyEarningsDataSource repository;
    public final String tag;

    public DailyEarningsFetcher(DailyEarningsDataSource repository, String tag) {
        this.repository = repository;
        this.tag = tag;
    }

    @Override
    public final Object apply(Object obj) {
        Driver it = (Driver) obj;
        k.e(it, "it");
        return RxSchedulers.applySingleSchedulers(repository.apiService.getDailyEarnings(it.getDriverUserId(), tag));
    }
}
