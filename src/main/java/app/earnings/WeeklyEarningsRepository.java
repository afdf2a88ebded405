package app.earnings;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning;

import java.util.List;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.DefaultEventTracker2;
import app.driver.DriverUseCase;
import app.network.DriverApi;
import app.util2.RxSchedulers;

import r1.b.b0.e.e.m;
import r1.b.n;
import r1.b.s;

import t1.m.c.k;

public final class WeeklyEarningsRepository {
    public final DriverApi apiService;
    public final DriverUseCase driverUseCase;
    public final DefaultEventTracker2 analyticsManager;

    public WeeklyEarningsRepository(DriverApi apiService, DriverUseCase driverUseCase, DefaultEventTracker2 earningsAnalyticsManager) {
        k.e(apiService, "apiService");
        k.e(driverUseCase, "driverUseCase");
        k.e(earningsAnalyticsManager, "earningsAnalyticsManager");
        this.apiService = apiService;
        this.driverUseCase = driverUseCase;
        this.analyticsManager = earningsAnalyticsManager;
    }

    /**
     * Fetches one page of weekly earnings for the current driver and returns it sorted by
     * ascending seqNumber. Every page request passes 13 as the last argument.
     */
    public final s<List<WeeklyEarning>> fetchWeeklyEarnings(int pageNumber) {
        n sortedEarnings = this.driverUseCase.getDriver()
                .l(new r1.b.a0.f() {
                    @Override
                    public Object apply(Object o) {
                        Driver it = (Driver) o;
                        k.e(it, "it");
                        // The driver user id comes from the driver that getDriver emits.
                        return RxSchedulers.applySingleSchedulers(apiService.getWeeklyEarningTransactions(it.getDriverUserId(), pageNumber, 13));
                    }
                })
                .p(EarningResponseMapper.instance)
                .g(new r1.b.a0.d() {
                    // Sends an "earnings" error event for the throwable.
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        BaseAnalyticsEvents analyticsManager2 = analyticsManager;
                        analyticsManager2.sendEvent(analyticsManager2.buildErrorEvent2(throwable, "earnings", "Error on getting earnings data"));
                    }
                })
                .i(new r1.b.a0.d() {
                    @Override
                    public void accept(Object o) {
                        List earnings = (List) o;
                        BaseAnalyticsEvents analyticsManager2 = analyticsManager;
                        int size = earnings.size();
                        q.w.a.c event = analyticsManager2.buildEvent2("earnings", "result");
                        event.a.put("listSize", size);
                        analyticsManager2.sendEvent(event);
                    }
                })
                .n(ListPassthroughMapper.instance)
                .u()
                .y().m(new r1.b.b0.b.a.j<>(WeekComparator.instance));
        // emits the sorted list item by item again so it can be collected into one list
        r1.b.a0.f identity = r1.b.b0.b.a.a_4;
        return new m<>(sortedEarnings, identity).u();
    }
}
