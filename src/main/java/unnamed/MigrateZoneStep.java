package unnamed;

import app.zonechange.MigrateZoneFlow;
import app.zonechange.ZoneChangeDependencies;

import io.reactivex.CompletableSource;

import java.util.concurrent.Callable;

/**
 * The two stages that follow a zone migration in MigrateZoneFlow: step 0 fetches the driver again, past the cache
 * (its market is now the new zone), step 1 syncs the feature flags for it.
 */
public final class MigrateZoneStep<T> implements Callable<CompletableSource> {
    public final int step;
    public final MigrateZoneFlow flow;

    public MigrateZoneStep(int step, MigrateZoneFlow flow) {
        this.step = step;
        this.flow = flow;
    }

    @Override
    public final CompletableSource call() {
        ZoneChangeDependencies dependencies = this.flow.dependencies;
        switch (this.step) {
            case 0:
                return dependencies.driverUseCase.cleanCacheAndFetchDriver().ignoreElement();
            case 1:
                return dependencies.featureFlagManager.syncAllFlags();
            default:
                throw null;
        }
    }
}
