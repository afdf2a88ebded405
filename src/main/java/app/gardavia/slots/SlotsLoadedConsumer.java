package app.gardavia.slots;

import com.miroro.sparkdriver.features.obbeFen.slotsView.GardaViaSlotsPresenter;

public final class SlotsLoadedConsumer<T> implements r1.b.a0.Consumer {

    public final GardaViaSlotsPresenter presenter;

    @Override
    public final void accept(Object obj) {
        t1.d pair = (t1.d) obj;
        GardaViaBaseView gardaViaSlotsView = (GardaViaSlotsView) this.presenter.view;
        // Slots are cleared only when a view is attached, but the counts and online status always
        // update.
        if (gardaViaSlotsView != null) {
            gardaViaSlotsView.clearSlots();
        }
        // Both values must be Numbers: a is read as an int and b as a long.
        this.presenter.unusedCount = ((Number) pair.a).intValue();
        this.presenter.lastUpdateTime = ((Number) pair.b).longValue();
        this.presenter.updateOnlineStatus();
    }

    public SlotsLoadedConsumer(GardaViaSlotsPresenter gardaViaSlotsPresenter) {
        this.presenter = gardaViaSlotsPresenter;
    }
}
