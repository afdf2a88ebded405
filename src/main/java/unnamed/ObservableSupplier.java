package unnamed;

import java.util.concurrent.Callable;

import app.zonechange.MigrateZoneFlow;

/**
 * call builds the source anew on each call, so the service request is made at call time, not at
 * construction. Kind 0 updates migration status and kind 1 fetches migration info.
 */
public final class ObservableSupplier<V>
implements Callable {
    public final Object client;
    public final int kind;

    public ObservableSupplier(int n, Object object) {
        this.kind = n;
        this.client = object;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                r1.b.s single = ((MigrateZoneFlow) this.client).dependencies.migrationStatusService.updateStatus();
                return new r1.b.b0.e.a.k<>(single);
            }
            case 1: {
                MigrateZoneFlow flow = (MigrateZoneFlow) this.client;
                // The zone id is read when call runs.
                r1.b.s single = flow.dependencies.migrationInfoService.getMigrationInfo(flow.zone.getId());
                return new r1.b.b0.e.a.k<>(single);
            }
        }
        throw null;
    }
}
