/*
 * Error callback that reports any Throwable from saving a week schedule to the availability
 * tracker as an error event under the availability category. It only logs, and this class neither
 * changes nor consumes the error.
 */
package availability;

import com.miroro.sparkdriver.data.model.Driver;

import java.util.List;

import app.analytics.events.BaseAnalyticsEvents;

import io.reactivex.functions.Consumer;

public final class WeekScheduleSaveErrorHandler<T> implements Consumer {
    public final AvailabilityRepository repository;
    public final List days;

    public WeekScheduleSaveErrorHandler(AvailabilityRepository availabilityRepository, Driver driver, List list) {
        this.repository = availabilityRepository;
        this.days = list;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        BaseAnalyticsEvents availabilityEventTracker = repository.analytics;
        availabilityEventTracker.sendEvent(availabilityEventTracker.buildErrorEvent2(throwable, "availability",
                                                                                      "Error on saving week schedule"
              ));
    }
}
