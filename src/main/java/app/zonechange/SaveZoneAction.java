/*
 * Runs when the user saves. It reads the zone selected in the list adapter and, if there is one,
 * fetches the driver, migrates to that zone through MigrateZoneFlow and reports the outcome on the
 * presenter. A loading state is shown on subscribe and removed when the chain ends either way, and
 * the subscription is registered with the presenter.
 */
package app.zonechange;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.data.model.zonechange.Zone;
import com.miroro.sparkdriver.features.zonechange.ZoneChangeActivity;
import com.miroro.sparkdriver.features.zonechange.ZoneChangePresenter;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveZoneAction extends Lambda implements Function0 {
    public final ZoneChangeActivity activity;

    @Override
    public Object invoke() {
        ZoneChangeActivity zoneChangeActivity = activity;
        ZoneChangePresenter presenter = zoneChangeActivity.presenter;
        Zone zone = null;
        // An uninitialized presenter throws before the selection is read, so no request starts.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zoneChangePresenter");
            throw null;
        }
        ZoneListAdapter zonesAdapter = zoneChangeActivity.zonesAdapter;
        if (zonesAdapter != null) {
            zone = zonesAdapter.selectedZone;
        }
        // If there is no adapter or no selected zone, nothing happens.
        if (zone != null) {
            ZoneChangeDependencies interactor = presenter.interactor;
            Completable migration = interactor.driverUseCase.getDriver().flatMapCompletable(new MigrateZoneFlow<>(interactor, zone));
            Disposable disposable = AppUtilsKt.applySchedulersCompletable(migration)
                    .doOnSubscribe(new ShowLoadingConsumer<>(presenter))
                    .doFinally(new HideLoadingAction(presenter))
                    .subscribe(new SelectZoneAction(presenter, zone), new ZoneChangeErrorHandler<>(presenter));
            // The presenter, not this action, holds the resulting disposable.
            presenter.addDisposable(disposable);
        }
        return Unit.INSTANCE;
    }

    public SaveZoneAction(ZoneChangeActivity activity) {
        super(0);
        this.activity = activity;
    }
}
