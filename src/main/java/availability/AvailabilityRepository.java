/*
 * Serves a driver's delivery area and weekly schedule either from a local cache or from the remote
 * availability API, and reports each remote outcome to the availability analytics tracker. A
 * remote delivery area is saved through the local store before it is emitted. A remote schedule
 * has its day list sorted, then is saved together with its availability text. The cache is read as
 * soon as a fetch method is called, while the save and analytics callbacks run only when the
 * returned Single is subscribed. The action, consumer and function classes in this package read
 * the three public fields directly.
 */
package availability;

import android.content.SharedPreferences;

import app.analytics.events.AvailabilityEventTracker;
import app.analytics.events.BaseAnalyticsEvents;
import q.a.a.b.f.availabilityservice.AvailabilityService;

import com.miroro.sparkdriver.data.model.availability.DeliveryArea;
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import kotlin.jvm.internal.Intrinsics;

import anivia.tracker.core.AnalyticsEvent;

public final class AvailabilityRepository {
    public final AvailabilityService remoteData;
    public final q.a.a.b.f.availability.AvailabilityRepository localData;
    public final AvailabilityEventTracker analytics;

    public AvailabilityRepository(
        AvailabilityService remoteAvailabilityData,
        q.a.a.b.f.availability.AvailabilityRepository localAvailabilityData,
        AvailabilityEventTracker availabilityAnalyticsManager
    ) {
        // Each dependency is null-checked here, so a missing binding fails at construction instead
        // of later inside a stream.
        Intrinsics.checkNotNullParameter(remoteAvailabilityData, "remoteAvailabilityData");
        Intrinsics.checkNotNullParameter(localAvailabilityData, "localAvailabilityData");
        Intrinsics.checkNotNullParameter(availabilityAnalyticsManager, "availabilityAnalyticsManager");

        this.remoteData = remoteAvailabilityData;
        this.localData = localAvailabilityData;
        this.analytics = availabilityAnalyticsManager;
    }

    // Serves the cached delivery area unless a refresh is forced or nothing is cached yet
    public Single<DeliveryArea> fetchDeliveryArea(String market, boolean forceRefresh) {
        Intrinsics.checkNotNullParameter(market, "market");
        // The cache is read before the refresh flag is checked, so the local store is touched even
        // when forceRefresh is true.
        DeliveryArea cachedArea = localData.loadDeliveryArea();
        Single single;
        // For example, forceRefresh false with a cached area returns that area with no network
        // call. forceRefresh true, or an empty cache, takes the remote branch even if an area is
        // stored.
        if (!forceRefresh && cachedArea != null) {
            single = new SingleJust<>(cachedArea);
            Intrinsics.checkNotNullExpressionValue(single, "Single.just(deliveryArea)");
        } else {
            AvailabilityService service = remoteData;
            Objects.requireNonNull(service);
            Intrinsics.checkNotNullParameter(market, "market");
            // The request goes through applySchedulersSingle, and flatMap then emits whatever
            // Single saveDeliveryArea returns, so subscribers receive the store's result rather
            // than the raw response.
            single = app.util.AppUtilsKt.applySchedulersSingle(service.apiService.getDeliveryArea(market)).flatMap(
                new Function() {
                    @Override
                    public Object apply(Object obj) {
                        DeliveryArea deliveryArea = (DeliveryArea) obj;
                        Intrinsics.checkNotNullParameter(
                            deliveryArea,
                            "it"
                        );
                        return localData.saveDeliveryArea(deliveryArea);
                    }
                }).doOnError(
                new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        // The handler is attached after flatMap, so it sees failures from both the
                        // network request and the local save, and logs them under the availability
                        // category.
                        Throwable throwable = (Throwable) obj;
                        BaseAnalyticsEvents availabilityEventTracker = analytics;
                        availabilityEventTracker.sendEvent(
                            availabilityEventTracker.buildErrorEvent2(
                                throwable,
                                "availability",
                                "Error on getting delivery area"
                            )
                        );
                    }
                }).doOnSuccess(new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        // This runs only after the save step has succeeded, and it records the
                        // area that the save step emitted.
                        DeliveryArea deliveryArea = (DeliveryArea) obj;
                        AvailabilityEventTracker availabilityEventTracker = analytics;
                        AnalyticsEvent event = availabilityEventTracker.buildEvent2("availability", "getDeliveryArea");
                        event.withCommonParams(availabilityEventTracker.areaToMap(deliveryArea));
                        availabilityEventTracker.sendEvent(event);
                    }
                });
            Intrinsics.checkNotNullExpressionValue(single, "remoteAvailabilityData.g\u2026rea(it)\n                }");
        }
        return single;
    }

    // Serves the cached week schedule unless a refresh is forced or nothing is cached yet
    public Single<WeeklySchedule> fetchWeekSchedule(String driverUserId, boolean forceRefresh) {
        Intrinsics.checkNotNullParameter(driverUserId, "driverUserId");

        // The schedule cache is read straight from the store's preferences with Gson, not through
        // a load method. A missing key, or a stored string that parses to null, leaves
        // weeklySchedule null and forces the remote path. A malformed string makes fromJson throw
        // here, before any Single exists.
        q.a.a.b.f.availability.AvailabilityRepository localData = this.localData;
        SharedPreferences sharedPreferences = localData.sharedPreferences;
        WeeklySchedule weeklySchedule = null;
        String json = sharedPreferences.getString("WEEKLY_SCHEDULE_DRIVER", null);
        if (json != null) {
            WeeklySchedule parsedSchedule = localData.gson.fromJson(json, WeeklySchedule.class);
            if (parsedSchedule != null) {
                weeklySchedule = parsedSchedule;
            }
        }
        Single single;
        if (!forceRefresh && weeklySchedule != null) {
            single = new SingleJust<>(weeklySchedule);
            Intrinsics.checkNotNullExpressionValue(single, "Single.just(driverSchedule)");
        } else {
            AvailabilityService service = remoteData;
            Objects.requireNonNull(service);
            Intrinsics.checkNotNullParameter(driverUserId, "driverUserId");
            // Unlike fetchDeliveryArea, this chain is not passed through applySchedulersSingle.
            // The response is sorted by WeekScheduleSortMapper before the error and success hooks
            // see it.
            single = service.apiService.getWeeklySchedule(driverUserId).map(WeekScheduleSortMapper.INSTANCE).doOnError(
                new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Throwable throwable = (Throwable) obj;
                        BaseAnalyticsEvents availabilityEventTracker = analytics;
                        availabilityEventTracker.sendEvent(
                            availabilityEventTracker.buildErrorEvent2(
                                throwable,
                                "availability",
                                "Error on getting week schedule"
                            )
                        );
                    }
                }).doOnSuccess(new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        // Saving happens inside doOnSuccess, so the schedule and its availability
                        // text are written before the subscriber receives the value. The analytics
                        // event is sent last.
                        WeeklySchedule weeklySchedule2 = (WeeklySchedule) obj;
                        q.a.a.b.f.availability.AvailabilityRepository localData2 = AvailabilityRepository.this.localData;
                        Intrinsics.checkNotNullExpressionValue(
                            weeklySchedule2,
                            "it"
                        );
                        localData2.saveWeeklySchedule(weeklySchedule2);
                        AvailabilityRepository.this.localData.saveAvailabilityText(weeklySchedule2.getDayOfWeekScheduleList());

                        AvailabilityEventTracker availabilityEventTracker = analytics;
                        AnalyticsEvent event = availabilityEventTracker.buildEvent2("availability", "getWeekSchedule");
                        event.withCommonParams(availabilityEventTracker.scheduleToMap(weeklySchedule2));
                        availabilityEventTracker.sendEvent(event);
                    }
                });
            Intrinsics.checkNotNullExpressionValue(single, "remoteAvailabilityData.g\u2026ule(it)\n                }");
        }
        return single;
    }

    /**
     * The availability text that the local store saved with the last schedule, or null before any
     * schedule was saved.
     */
    public String getTodaysAvailability() {
        return localData.sharedPreferences.getString("AVAILABILITY_TEXT", null);
    }
}
