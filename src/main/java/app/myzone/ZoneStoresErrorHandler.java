/*
 * An RxJava error consumer for the zone-store fetch. It sends each failure as an analytics error
 * event tagged zoneStoreDetails, with a message naming the driver's cached market.
 */
package app.myzone;

import com.miroro.sparkdriver.data.model.Driver;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneStoresErrorHandler<T> implements Consumer {
    public final MyZoneUseCases dependencies;

    @Override
    public void accept(Object obj) {
        Throwable exception = (Throwable) obj;
        BaseAnalyticsEvents baseAnalyticsEvents = this.dependencies.analyticsManager;
        Intrinsics.checkNotNullExpressionValue(exception, "it");
        Driver cachedDriver = this.dependencies.driverUseCase.cachedDriver;
        // Only the cached driver is read, with no new fetch. A missing driver or market makes the
        // message end in "null".
        String market = cachedDriver != null ? cachedDriver.getMarket() : null;
        Objects.requireNonNull(baseAnalyticsEvents);
        Intrinsics.checkNotNullParameter(exception, "exception");
        // The exception is passed into the event along with the fixed tag and the market message.
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(exception, "zoneStoreDetails", "Error in fetching stores with offers for zone: " + market));
    }

    public ZoneStoresErrorHandler(MyZoneUseCases myZoneUseCases) {
        this.dependencies = myZoneUseCases;
    }
}
