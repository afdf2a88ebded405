package features.trips.endtrip.view;

import com.miroro.sparkdriver.features.trips.endTrip.EndTripPresenter;
import t1.m.c.k;

/**
 * Attached to the trip completion in the picker flow only. It starts the data cleanup and
 * registers that subscription with the presenter.
 */
public final class CleanDataAction implements r1.b.e {
    public final EndTripPresenter presenter;

    public CleanDataAction(EndTripPresenter endTripPresenter) {
        this.presenter = endTripPresenter;
    }

    @Override
    public final void b(r1.b.c observer) {
        k.e(observer, "it");
        EndTripPresenter endTripPresenter = this.presenter;
        r1.b.z.b q = m1.c0.b.q(endTripPresenter.endTripInteractor.repositoryDataManager.cleanData()).q(NoOpAction.instance, new CleanDataErrorConsumer<>(endTripPresenter));
        k.d(q, "interactor.cleanData()\n …leaning data\")\n        })");
        endTripPresenter.addDisposable(q);
    }
}
