/*
 * Supplies a Completable for one step of a MigrateZoneFlow: kind 0 updates the migration status
 * and kind 1 fetches migration info for the flow's zone id. Each call() invokes the service again
 * and wraps the resulting Single in CompletableFromSingle, which drops the success value and
 * passes on only completion or error. Any other kind throws a NullPointerException.
 */
package unnamed;

import java.util.concurrent.Callable;

import app.zonechange.MigrateZoneFlow;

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
                io.reactivex.Single single = ((MigrateZoneFlow) this.client).dependencies.migrationStatusService.updateStatus();
                return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(single);
            }
            case 1: {
                MigrateZoneFlow flow = (MigrateZoneFlow) this.client;
                io.reactivex.Single single = flow.dependencies.migrationInfoService.getMigrationInfo(flow.zone.getId());
                return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(single);
            }
        }
        throw null;
    }
}
