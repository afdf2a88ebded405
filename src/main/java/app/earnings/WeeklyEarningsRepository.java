/*
 * Fetches one page of weekly earnings for the current driver and returns it as a Single list
 * sorted by week sequence number. The driver comes from DriverUseCase and the page from DriverApi.
 * EarningResponseMapper then reduces the response. Analytics report either the failure or the size
 * of the mapped list. All three constructor dependencies are required and are reused by every
 * fetch.
 */
package app.earnings;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning;

import java.util.List;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.DefaultEventTracker2;
import app.driver.DriverUseCase;
import app.network.DriverApi;
import app.util2.RxSchedulers;

import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class WeeklyEarningsRepository {
    public final DriverApi apiService;
    public final DriverUseCase driverUseCase;
    public final DefaultEventTracker2 analyticsManager;

    public WeeklyEarningsRepository(DriverApi apiService, DriverUseCase driverUseCase, DefaultEventTracker2 earningsAnalyticsManager) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(earningsAnalyticsManager, "earningsAnalyticsManager");
        this.apiService = apiService;
        this.driverUseCase = driverUseCase;
        this.analyticsManager = earningsAnalyticsManager;
    }

    /**
     * Nothing runs until the returned Single is subscribed. pageNumber goes to the API unchanged.
     * A non-final response whose page number is zero keeps its list, and any other non-final page
     * maps to an empty list.
     */
    public final Single<List<WeeklyEarning>> fetchWeeklyEarnings(int pageNumber) {
        Observable sortedEarnings = this.driverUseCase.getDriver()
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o) {
                        Driver it = (Driver) o;
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Sends the driver's user id, pageNumber and 13 as the request arguments,
                        // with the app's single schedulers applied to the call.
                        return RxSchedulers.applySingleSchedulers(apiService.getWeeklyEarningTransactions(it.getDriverUserId(), pageNumber, 13));
                    }
                })
                .map(EarningResponseMapper.instance)
                .doOnError(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        // doOnError only observes, so the failure is still delivered to the
                        // subscriber after the event is sent.
                        analyticsManager.sendEvent(analyticsManager.buildErrorEvent2(throwable, "earnings", "Error on getting earnings data"));
                    }
                })
                .doOnSuccess(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        List earnings = (List) o;
                        // The size is counted after mapping. Example: a non-final page 1 that
                        // holds 13 weeks reports listSize 0.
                        int size = earnings.size();
                        anivia.tracker.core.AnalyticsEvent event = analyticsManager.buildEvent2("earnings", "result");
                        event.params.put("listSize", size);
                        analyticsManager.sendEvent(event);
                    }
                })
                .flattenAsObservable(ListPassthroughMapper.instance)
                .toList()
                .toObservable().map(io.reactivex.internal.functions.Functions.listSorter(WeekComparator.instance));
        // emits the sorted list item by item again so it can be collected into one list
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        // toList turns the stream back into a Single, and an empty page yields an empty list.
        return new ObservableFlattenIterable<>(sortedEarnings, identity).toList();
    }
}
