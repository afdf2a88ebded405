/*
 * Sends a daily earnings "result" event whose listSize parameter is the number of trips in the
 * emitted DailyEarning. It uses the data source's analytics manager. Example: a day with 4 trips
 * sends listSize 4.
 */
package earnings.daily;

import com.miroro.sparkdriver.data.model.earnings.DailyEarning;

import app.analytics.events.BaseAnalyticsEvents;

public final class DailyEarningsCountLogger<T> implements io.reactivex.functions.Consumer {
    public final DailyEarningsDataSource repository;

    public DailyEarningsCountLogger(DailyEarningsDataSource repository) {
        this.repository = repository;
    }

    @Override
    public final void accept(Object obj) {
        DailyEarning dailyEarnings = (DailyEarning) obj;
        BaseAnalyticsEvents defaultEventTracker = repository.analyticsManager;
        int size = dailyEarnings.getTrips().size();
        anivia.tracker.core.AnalyticsEvent event = defaultEventTracker.buildEvent2("dailyEarnings", "result");
        event.params.put("listSize", size);
        defaultEventTracker.sendEvent(event);
    }
}
