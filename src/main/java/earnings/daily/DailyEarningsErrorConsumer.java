/*
 * Reports a daily earnings failure as an earnings error event whose message ends with the request
 * tag.
 */
package earnings.daily;

import app.analytics.events.BaseAnalyticsEvents;

public final class DailyEarningsErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final DailyEarningsDataSource repository;
    public final String tag;

    public DailyEarningsErrorConsumer(DailyEarningsDataSource repository, String tag) {
        this.repository = repository;
        this.tag = tag;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        BaseAnalyticsEvents analyticsManager = repository.analyticsManager;
        // Example: tag "week" gives "Error on getting daily earnings data:week". A null tag
        // appends the text "null", because that is how StringBuilder appends a null String.
        analyticsManager.sendEvent(analyticsManager.buildErrorEvent2(throwable, "earnings", new StringBuilder("Error on getting daily earnings data:").append(tag).toString()));
    }
}
