/*
 * Turns a driver into the zone migration Completable used by the save action. It sends a migrate
 * request from the driver's current market to the chosen zone, then runs two deferred follow-up
 * steps in sequence. A trip-in-progress HTTP error is mapped to an InvalidZoneException, and
 * success or failure is recorded in analytics. The same instance is passed to the steps and to the
 * analytics callbacks, which read its dependencies and zone fields.
 */
package app.zonechange;

import app.network.DriverApi2;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.zonechange.MigrateZoneRequest;
import com.miroro.sparkdriver.data.model.zonechange.Zone;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

public final class MigrateZoneFlow<T, R> implements Function {
    public final ZoneChangeDependencies dependencies;
    public final Zone zone;

    @Override
    public Object apply(Object o) {
        Driver driver = (Driver) o;
        DriverApi2 orchestratorApiService = dependencies.orchestratorApiService;
        String driverUserId = driver.getDriverUserId();
        Zone zone = this.zone;
        String currentZoneName = driver.getMarket();
        // The request carries the current market, the target zone's name, store ids and time zone,
        // plus the fixed source value "APP".
        Completable migration = orchestratorApiService.migrateZone(driverUserId, new MigrateZoneRequest(currentZoneName,
                zone.getZoneName(), zone.getStoreIds(), zone.getTimeZone(), "APP"));
        unnamed.MigrateZoneStep firstStep = new unnamed.MigrateZoneStep<>(0, this);
        // CompletableDefer builds each step only when subscription reaches it. The and-then
        // chaining starts step 0 only after the migration completes, and step 1 only after step 0,
        // stopping at the first error.
        io.reactivex.internal.operators.completable.CompletableDefer firstStepCompletable = new io.reactivex.internal.operators.completable.CompletableDefer(firstStep);
        io.reactivex.internal.operators.completable.CompletableAndThenCompletable withFirstStep = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(migration, firstStepCompletable);
        unnamed.MigrateZoneStep secondStep = new unnamed.MigrateZoneStep<>(1, this);
        io.reactivex.internal.operators.completable.CompletableDefer secondStepCompletable = new io.reactivex.internal.operators.completable.CompletableDefer(secondStep);
        io.reactivex.internal.operators.completable.CompletableAndThenCompletable withSecondStep = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(withFirstStep, secondStepCompletable);
        // Errors from the request or from either step go through TripInProgressErrorMapper. The
        // completion and error callbacks come after that mapping, so they see the mapped outcome.
        return new io.reactivex.internal.operators.completable.CompletableResumeNext(withSecondStep, TripInProgressErrorMapper.INSTANCE)
                .doOnComplete(new MigrateZoneSuccessAction(this, driver))
                .doOnError(new MigrateZoneErrorConsumer<>(this, driver));
    }

    public MigrateZoneFlow(ZoneChangeDependencies dependencies, Zone zone) {
        this.dependencies = dependencies;
        this.zone = zone;
    }
}
