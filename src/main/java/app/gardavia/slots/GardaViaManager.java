/*
 * Coordinates driver availability for booster offers. It builds RxJava Singles that load the
 * current driver through the repository's driverUseCase, map that driver to an orchestratorApi
 * request, and attach consumers that store results in SharedPreferences and send success or error
 * analytics events. The stored state sits under BOOSTER_OFFER_DRIVER_STATUS,
 * BOOSTER_OFFER_SLOT_POSITION and the driver time slot that getDriverTimeSlot reads. The returned
 * Singles make no request until subscribed, but postDriverStatus writes a preference and sends its
 * requested event as soon as it is called.
 */
package app.gardavia.slots;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;
import com.miroro.sparkdriver.data.model.availability.realtime.BoosterSlotsTimeRange;
import com.miroro.sparkdriver.data.model.availability.realtime.DriverGardaViaStatus;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.ObbeFenStatusAnalytics;
import app.obbefen.GardaViaStatusFunction;
import app.obbefen.ObbeFenRepository;
import app.obbefen.DriverIdStatusFunction;
import app.obbefen.DriverStatusFunction;
import q.a.a.b.cache.HttpCacheManager;
import app.prefs.AppStatePreferences;
import app.prefs.BasePreferences;
import anivia.tracker.core.AnalyticsEvent;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GardaViaManager {

    /**
     * Source of the SharedPreferences that hold the status, time slot and slot position.
     */
    public final AppStatePreferences settingsRepository;

    /**
     * Supplies driverUseCase for the current driver and orchestratorApi for the request each
     * method chains after it.
     */
    public final ObbeFenRepository obbeFenRepository;

    /**
     * Used here only to drop the cached schedule URL before a forced refresh in fetchDriverStatus.
     */
    public final HttpCacheManager cacheRepository;

    /**
     * Read through BaseAnalyticsEvents locals to build and send events; the handler and consumer
     * classes in this package read this field directly.
     */
    public final ObbeFenStatusAnalytics analyticsManager;

    /**
     * Every dependency is required; a null argument throws before any field is set.
     */
    public GardaViaManager(AppStatePreferences settingsRepository, ObbeFenRepository obbeFenRepository, HttpCacheManager cacheRepository, ObbeFenStatusAnalytics analyticsManager) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(obbeFenRepository, "obbeFenRepository");
        Intrinsics.checkNotNullParameter(cacheRepository, "cacheRepository");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        this.settingsRepository = settingsRepository;
        this.obbeFenRepository = obbeFenRepository;
        this.cacheRepository = cacheRepository;
        this.analyticsManager = analyticsManager;
    }

    /**
     * Requests the slots time range for the current driver. The success consumer sends the
     * response's toString as responseData under obbeFenTimeSlotsRange, and the error
     * consumer sends an error event under the same name.
     */
    public final Single<BoosterSlotsTimeRange> fetchTimeRangeSlots() {
        ObbeFenRepository repository = this.obbeFenRepository;
        // DriverStatusFunction maps the driver's market to a time-range request. A driver with no
        // market makes the mapper return null, and flatMap reports that as an error, which reaches
        // the doOnError below.
        Single timeRangeRequest = repository.driverUseCase.getDriver().flatMap(new DriverStatusFunction<>(repository));
        Intrinsics.checkNotNullExpressionValue(timeRangeRequest, "driverUseCase.driver\n   \u2026          }\n            }");
        Single<BoosterSlotsTimeRange> s = timeRangeRequest.doOnSuccess(new io.reactivex.functions.Consumer<BoosterSlotsTimeRange>() {
            @Override
            public final void accept(BoosterSlotsTimeRange boosterSlotsTimeRange) {
                BaseAnalyticsEvents baseAnalyticsEvents = GardaViaManager.this.analyticsManager;
                String response = boosterSlotsTimeRange.toString();
                Objects.requireNonNull(baseAnalyticsEvents);
                Intrinsics.checkNotNullParameter(response, "response");
                AnalyticsEvent buildTimeRangeSlotSuccess = baseAnalyticsEvents.buildEvent2("obbeFenTimeSlotsRange", "success");
                buildTimeRangeSlotSuccess.params.put("responseData", response);
                Intrinsics.checkNotNullExpressionValue(buildTimeRangeSlotSuccess, "buildTimeRangeSlotSucces\u2026.RESPONSE_DATA, response)");
                baseAnalyticsEvents.sendEvent(buildTimeRangeSlotSuccess);
            }
        }).doOnError(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                BaseAnalyticsEvents baseAnalyticsEvents = GardaViaManager.this.analyticsManager;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                Objects.requireNonNull(baseAnalyticsEvents);
                Intrinsics.checkNotNullParameter(error, "exception");
                baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(error, "obbeFenTimeSlotsRange", "Error in fetching Booster Offer slots."));
            }
        });
        Intrinsics.checkNotNullExpressionValue(s, "obbeFenRepository.\u2026TimeRangeSlotsError(it) }");
        return s;
    }

    /**
     * Returns 0 when nothing is stored under the key; 0 is also the value saveDriverStatus passes
     * for any status other than ONLINE.
     */
    public final long getDriverTimeSlot() {
        Long l = this.settingsRepository.sharedPreferences.getLong("BOOSTER_OFFER_DRIVER_TIME_SLOT", 0);
        Intrinsics.checkNotNullExpressionValue(l, "settingsRepository.driverGardaViaTimeSlot");
        return l;
    }

    /**
     * Fetches the driver's schedule status. When clearCache is true the request runs only after
     * the cache-removal Completable completes; if the removal fails, the request is skipped and
     * that error goes to the error handler. On success both branches save and report the status
     * through GardaViaStatusHandler, and on failure they report through GardaViaErrorHandler. Mode
     * 0 and mode 1 select branches that behave the same.
     */
    public final Single<DriverGardaViaStatus> fetchDriverStatus(boolean clearCache) {
        if (clearCache) {
            Completable removeCache = this.cacheRepository.removeUrl("api/driver/gardavia/schedule/");
            ObbeFenRepository repository = this.obbeFenRepository;
            Single driverRequest = repository.driverUseCase.getDriver();
            DriverIdStatusFunction scheduleFunction = new DriverIdStatusFunction<>(repository);
            // Same as driverRequest.flatMap(scheduleFunction): once the driver emits, its schedule
            // is fetched by user id.
            io.reactivex.internal.operators.single.SingleFlatMap scheduleRequest = new io.reactivex.internal.operators.single.SingleFlatMap<>(driverRequest, scheduleFunction);
            Intrinsics.checkNotNullExpressionValue(scheduleRequest, "driverUseCase.driver\n   \u2026iverUserId)\n            }");
            Single afterCacheRemoval = removeCache.andThen(scheduleRequest);
            GardaViaStatusHandler statusHandler = new GardaViaStatusHandler<>(0, this);
            // doOnError wraps doOnSuccess, so an exception thrown by the status handler itself is
            // also passed to the error handler.
            io.reactivex.internal.operators.single.SingleDoOnSuccess withStatusHandler = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(afterCacheRemoval, statusHandler);
            GardaViaErrorHandler errorHandler = new GardaViaErrorHandler<>(0, this);
            io.reactivex.internal.operators.single.SingleDoOnError withErrorHandler = new io.reactivex.internal.operators.single.SingleDoOnError<>(withStatusHandler, errorHandler);
            Intrinsics.checkNotNullExpressionValue(withErrorHandler, "cacheRepository.removeCa\u2026terOfferStatusError(it) }");
            return withErrorHandler;
        }
        ObbeFenRepository repository = this.obbeFenRepository;
        Single driverRequest = repository.driverUseCase.getDriver();
        DriverIdStatusFunction scheduleFunction = new DriverIdStatusFunction<>(repository);
        io.reactivex.internal.operators.single.SingleFlatMap scheduleRequest = new io.reactivex.internal.operators.single.SingleFlatMap<>(driverRequest, scheduleFunction);
        Intrinsics.checkNotNullExpressionValue(scheduleRequest, "driverUseCase.driver\n   \u2026iverUserId)\n            }");
        GardaViaStatusHandler statusHandler = new GardaViaStatusHandler<>(1, this);
        io.reactivex.internal.operators.single.SingleDoOnSuccess withStatusHandler = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(scheduleRequest, statusHandler);
        GardaViaErrorHandler errorHandler = new GardaViaErrorHandler<>(1, this);
        io.reactivex.internal.operators.single.SingleDoOnError withErrorHandler = new io.reactivex.internal.operators.single.SingleDoOnError<>(withStatusHandler, errorHandler);
        Intrinsics.checkNotNullExpressionValue(withErrorHandler, "obbeFenRepository.\u2026terOfferStatusError(it) }");
        return withErrorHandler;
    }

    /**
     * Stores a status returned by the server. Its enum name is always written, then the time slot
     * is set to till's epoch milliseconds when the status is ONLINE and to 0 otherwise. Example:
     * ONLINE with till at 90000 ms stores 90000, and OFFLINE stores 0. getTill is read only for
     * ONLINE, so a null till on any other status is never dereferenced here.
     */
    public final void saveDriverStatus(DriverGardaViaStatus driverGardaViaStatus) {
        Intrinsics.checkNotNullParameter(driverGardaViaStatus, "driverGardaViaStatus");
        BasePreferences preferences = this.settingsRepository;
        GardaViaDriverStatus status = driverGardaViaStatus.getStatus();
        SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
        edit.putString("BOOSTER_OFFER_DRIVER_STATUS", status.name());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
        if (driverGardaViaStatus.getStatus() == GardaViaDriverStatus.ONLINE) {
            this.settingsRepository.setGardaViaDriverTimeSlot(driverGardaViaStatus.getTill().getTime());
        } else {
            this.settingsRepository.setGardaViaDriverTimeSlot(0L);
        }
    }

    /**
     * Posts a status derived from timeUntil. A value of 0 or less requests OFFLINE and also resets
     * the stored slot position to -1; any positive value requests ONLINE. Example: timeUntil 0
     * gives OFFLINE with position -1, while timeUntil 5000 gives ONLINE and leaves the position
     * untouched. The request, saving the server's reply and the success or error events happen
     * only on subscription.
     */
    public final Single<DriverGardaViaStatus> postDriverStatus(final long timeUntil) {
        GardaViaDriverStatus gardaViaDriverStatus;
        if (timeUntil <= 0) {
            SharedPreferences.Editor edit = this.settingsRepository.sharedPreferences.edit();
            edit.putInt("BOOSTER_OFFER_SLOT_POSITION", -1);
            edit.apply();
        }
        if (timeUntil <= 0) {
            gardaViaDriverStatus = GardaViaDriverStatus.OFFLINE;
        } else {
            gardaViaDriverStatus = GardaViaDriverStatus.ONLINE;
        }
        final GardaViaDriverStatus requestedStatus = gardaViaDriverStatus;
        BaseAnalyticsEvents baseAnalyticsEvents = this.analyticsManager;
        Objects.requireNonNull(baseAnalyticsEvents);
        Intrinsics.checkNotNullParameter(requestedStatus, "status");
        AnalyticsEvent buildPostGardaViaStatusRequested = baseAnalyticsEvents.buildEvent2("obbeFenPostDriverStatus", "requested");
        // timeUntil is recorded exactly as passed, including zero or negative values.
        buildPostGardaViaStatusRequested.params.put("timeUntil", timeUntil);
        String name = requestedStatus.name();
        if (name != null) {
            buildPostGardaViaStatusRequested.params.put("requestedStatus", name);
        } else {
            buildPostGardaViaStatusRequested.params.remove("requestedStatus");
        }
        Intrinsics.checkNotNullExpressionValue(buildPostGardaViaStatusRequested, "buildPostGardaViaSta\u2026STED_STATUS, status.name)");
        baseAnalyticsEvents.sendEvent(buildPostGardaViaStatusRequested);
        ObbeFenRepository repository = this.obbeFenRepository;
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(requestedStatus, "status");
        // GardaViaStatusFunction sends the status with new Date(timeUntil), so timeUntil is taken
        // as epoch milliseconds for the till time.
        Single statusRequest = repository.driverUseCase.getDriver().flatMap(new GardaViaStatusFunction<>(repository, requestedStatus, timeUntil));
        Intrinsics.checkNotNullExpressionValue(statusRequest, "driverUseCase.driver\n   \u2026          )\n            }");
        Single<DriverGardaViaStatus> s = statusRequest.doOnSuccess(new io.reactivex.functions.Consumer<DriverGardaViaStatus>() {
            @Override
            public final void accept(DriverGardaViaStatus driverGardaViaStatus) {
                GardaViaManager gardaViaManager = GardaViaManager.this;
                Intrinsics.checkNotNullExpressionValue(driverGardaViaStatus, "it");
                // The server's reply is saved, not requestedStatus, so the stored state follows
                // what the server returned. Saving happens before the success event is sent.
                gardaViaManager.saveDriverStatus(driverGardaViaStatus);
                BaseAnalyticsEvents baseAnalyticsEvents = GardaViaManager.this.analyticsManager;
                String response = driverGardaViaStatus.toString();
                Objects.requireNonNull(baseAnalyticsEvents);
                Intrinsics.checkNotNullParameter(response, "response");
                AnalyticsEvent buildStatusSuccess = baseAnalyticsEvents.buildEvent2("obbeFenPostDriverStatus", "success");
                buildStatusSuccess.params.put("responseData", response);
                Intrinsics.checkNotNullExpressionValue(buildStatusSuccess, "buildPostGardaViaSta\u2026.RESPONSE_DATA, response)");
                baseAnalyticsEvents.sendEvent(buildStatusSuccess);
            }
        }).doOnError(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                BaseAnalyticsEvents baseAnalyticsEvents = GardaViaManager.this.analyticsManager;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                Objects.requireNonNull(baseAnalyticsEvents);
                Intrinsics.checkNotNullParameter(error, "exception");
                baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(error, "obbeFenPostDriverStatus", "Error in posting Booster Offer driver status."));
            }
        });
        Intrinsics.checkNotNullExpressionValue(s, "obbeFenRepository.\u2026terOfferStatusError(it) }");
        return s;
    }
}
