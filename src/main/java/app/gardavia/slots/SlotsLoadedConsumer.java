/*
 * Consumer for a kotlin Pair of numbers: it clears the view's slots if a view is attached, stores
 * the first number as presenter.index and the second as presenter.time, then calls
 * updateOnlineStatus.
 */
package app.gardavia.slots;

import com.miroro.sparkdriver.features.obbeFen.slotsView.GardaViaSlotsPresenter;

public final class SlotsLoadedConsumer<T> implements io.reactivex.functions.Consumer {

    public final GardaViaSlotsPresenter presenter;

    @Override
    public final void accept(Object obj) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        GardaViaBaseView gardaViaSlotsView = this.presenter.view;
        if (gardaViaSlotsView != null) {
            gardaViaSlotsView.clearSlots();
        }
        // Both fields are set before updateOnlineStatus so that it sees the new values; Pair(2,
        // 90000L) gives index 2 and time 90000.
        this.presenter.index = ((Number) pair.getFirst()).intValue();
        this.presenter.time = ((Number) pair.getSecond()).longValue();
        this.presenter.updateOnlineStatus();
    }

    public SlotsLoadedConsumer(GardaViaSlotsPresenter gardaViaSlotsPresenter) {
        this.presenter = gardaViaSlotsPresenter;
    }
}
