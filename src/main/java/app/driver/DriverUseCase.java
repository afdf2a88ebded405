/*
 * Reads and refreshes the signed-in driver and decides whether the driver is eligible for
 * batching. The driver is stored as JSON in DriverPreferences. getDriverOrFetch returns the stored
 * copy when it is complete enough; otherwise it goes through fetchDriverFromApi, which requests
 * the driver from DriverApi and saves the response before emitting it. isBatchingEligible fetches
 * the week schedule for the stored driver and passes it to DriverAvailabilityMapper, which reads
 * settingsRepository through this object. The stored driver is the state shared by all these
 * paths.
 */
package app.driver;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.User;

import java.util.Objects;

import org.joda.time.DateTime;

import app.auth.AuthRepository;
import availability.AvailabilityRepository;
import q.a.a.b.cache.HttpCacheManager;
import app.network.DriverApi;
import app.prefs.AppStatePreferences;
import app.prefs.DriverPreferences;
import app.text.StringCaseKt;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DriverUseCase {
    public final AuthRepository authenticationRepository;
    public final AvailabilityRepository availabilityRepository;
    public final HttpCacheManager cacheRepository;
    public final DriverPreferences driverRepository;
    /**
     * Snapshot taken once in the constructor; later saves or clears of the stored driver do not
     * update it.
     */
    public final
    Driver cachedDriver;
    public final DriverApi apiService;
    public final AppStatePreferences settingsRepository;

    public DriverUseCase(
            DriverPreferences driverRepository,
            HttpCacheManager cacheRepository,
            AuthRepository authenticationRepository,
            DriverApi apiService,
            AvailabilityRepository availabilityRepository,
            AppStatePreferences settingsRepository) {
        Intrinsics.checkNotNullParameter(driverRepository, "driverRepository");
        Intrinsics.checkNotNullParameter(cacheRepository, "cacheRepository");
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(availabilityRepository, "availabilityRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.driverRepository = driverRepository;
        this.cacheRepository = cacheRepository;
        this.authenticationRepository = authenticationRepository;
        this.apiService = apiService;
        this.availabilityRepository = availabilityRepository;
        this.settingsRepository = settingsRepository;
        this.cachedDriver = driverRepository.getDriver();
    }

    /**
     * The driver request is subscribed only after the cache clear completes, and an error from the
     * clear means no request is made. fetchDriverFromApi() is called here while the chain is
     * built, so the stored driver id is read now, not when the Single runs.
     */
    public final Single<Driver> cleanCacheAndFetchDriver() {
        Single<Driver> driverSingle = this.cacheRepository.clearAll().andThen(fetchDriverFromApi());
        Intrinsics.checkNotNullExpressionValue(driverSingle, "cacheRepository.cleanCac…hen(fetchDriverFromApi())");
        return driverSingle;
    }

    /**
     * Emits false without any network call when no driver is stored. Otherwise it emits whatever
     * DriverAvailabilityMapper computes from the fetched week.
     */
    public final Single<Boolean> isBatchingEligible(final DateTime currentTime) {
        Intrinsics.checkNotNullParameter(currentTime, "currentTime");
        // A fresh flag for each call, starting false. The mapper writes into it, so separate calls
        // never share a result.
        final Ref.BooleanRef batchingEligible = new Ref.BooleanRef();
        batchingEligible.element = false;
        Driver driver = this.driverRepository.getDriver();
        if (driver != null) {
            Single<Boolean> eligibility = this.availabilityRepository.fetchWeekSchedule(driver.getDriverUserId(), false).map(WeeklyScheduleListMapper.INSTANCE).map(new DriverAvailabilityMapper<>(driver, this, batchingEligible, currentTime));
            return eligibility;
        }
        Single<Boolean> ineligible = Single.just(batchingEligible.element);
        Intrinsics.checkNotNullExpressionValue(ineligible, "run {\n            Single…ackingEligible)\n        }");
        return ineligible;
    }

    /**
     * False both when no driver is stored and when the primary capability is off.
     */
    public final boolean isDriverReady() {
        Driver driver = this.driverRepository.getDriver();
        return driver != null ? driver.isPrimaryCapabilityEnabled() : false;
    }

    public final Single<Driver> fetchDriverFromApi() {
        String driverId;
        Driver driver = this.driverRepository.getDriver();
        // When no driver is stored or its id is null, the id falls back to the authenticated
        // user's username. If there is no user either, null is passed to the API.
        if (driver == null || (driverId = driver.getDriverUserId()) == null) {
            User user = this.authenticationRepository.getUser();
            driverId = user != null ? user.getUsername() : null;
        }
        // flatMap saves each fetched driver before emitting it, so subscribers receive a value
        // that has already been handed to SharedPreferences.
        Single<Driver> driverSingle = this.apiService.getDriver(driverId).flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                Driver fetched = (Driver) obj;
                Intrinsics.checkNotNullParameter(fetched, "it");
                return DriverUseCase.this.saveDriver(fetched);
            }
        });
        Intrinsics.checkNotNullExpressionValue(driverSingle, "apiService.getDriver(dri…latMap { saveDriver(it) }");
        return driverSingle;
    }
    /**
     * Stores the driver as Gson JSON under the "DRIVER" key. apply() updates the in-memory
     * preferences at once and writes to disk in the background, so the returned Single does not
     * wait for the disk write.
     */
    public final Single<Driver> saveDriver(Driver driver) {
        DriverPreferences driverPreferences = this.driverRepository;
        Objects.requireNonNull(driverPreferences);
        Intrinsics.checkNotNullParameter(driver, "driver");
        SharedPreferences.Editor edit = driverPreferences.sharedPreferences.edit();
        edit.putString("DRIVER", driverPreferences.gson.toJson(driver));
        edit.apply();
        SingleJust<Driver> driverSingle = new SingleJust<>(driver);
        Intrinsics.checkNotNullExpressionValue(driverSingle, "Single.just(driver)");
        return driverSingle;
    }

    public final Single<Driver> getDriver() {
        return getDriverOrFetch(false);
    }
    /**
     * forceRefresh always goes to the API. Otherwise the stored copy is used only when
     * StringCaseKt.isNotNullOrEmpty accepts both its first name and its market; anything else
     * triggers a fetch, which also overwrites the stored copy.
     */
    public final Single<Driver> getDriverOrFetch(boolean forceRefresh) {
        Single<Driver> driverSingle;
        if (forceRefresh) {
            driverSingle = fetchDriverFromApi();
        } else {
            Driver driver = this.driverRepository.getDriver();
            if (driver == null || !StringCaseKt.isNotNullOrEmpty(driver.getFirstName()) || !StringCaseKt.isNotNullOrEmpty(driver.getMarket())) {
                driverSingle = fetchDriverFromApi();
            } else {
                SingleJust<Driver> just = new SingleJust<>(driver);
                Intrinsics.checkNotNullExpressionValue(just, "Single.just(it)");
                driverSingle = just;
            }
        }
        return driverSingle;
    }
}
