/*
 * Reacts to each driver status update by choosing one home banner from a settings flag, then
 * rescheduling the presenter's booster slot timer. The status value itself is never read; only its
 * arrival matters.
 */
package app.home;

import com.miroro.sparkdriver.data.model.availability.realtime.DriverGardaViaStatus;
import com.miroro.sparkdriver.features.home.HomePresenter;

import io.reactivex.functions.Consumer;

public final class GardaViaConsumer<T> implements Consumer<DriverGardaViaStatus> {
    public final HomePresenter presenter;

    public GardaViaConsumer(HomePresenter homePresenter) {
        presenter = homePresenter;
    }

    @Override
    public final void accept(DriverGardaViaStatus driverGardaViaStatus) {
        if (presenter.settingsRepository.isGardaViaDriverVisible()) {
            HomeView homeView = presenter.view;
            if (homeView != null) {
                homeView.showTipsBanner();
            }
        } else {
            HomeView homeView2 = presenter.view;
            if (homeView2 != null) {
                homeView2.showOfflineBanner();
            }
        }
        // Runs on every update, whichever banner was chosen and even when no view is attached.
        presenter.scheduleBoosterSlotTimer();
    }
}
