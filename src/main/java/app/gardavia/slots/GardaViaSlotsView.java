package app.gardavia.slots;

import java.util.List;

/**
 * View contract driven by the booster offer slots presenter.
 */
public interface GardaViaSlotsView extends GardaViaBaseView {
    /**
     * showProgress and clearSlots are also required, through GardaViaBaseView.
     */
    void showSlotList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showEmptySlots();

    void showSlotError();

    void showSelectedSlot(int slotId);

    void showTimeUntil(long timeMillis);

    void hideProgress();
}
