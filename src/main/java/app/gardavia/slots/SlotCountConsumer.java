package app.gardavia.slots;

import com.miroro.sparkdriver.features.obbeFen.slotsView.GardaViaSlotsPresenter;

import t1.m.c.Intrinsics;

public final class SlotCountConsumer<T> implements r1.b.a0.Consumer<Integer> {

    public final GardaViaSlotsPresenter presenter;

    @Override
    public final void accept(Integer num) {
        GardaViaSlotsView gardaViaSlotsView = this.presenter.view;
        // With no view attached, the selected slot is dropped rather than kept for later.
        if (gardaViaSlotsView != null) {
            Intrinsics.d(num, "it");
            gardaViaSlotsView.showSelectedSlot(num.intValue());
        }
    }

    public SlotCountConsumer(GardaViaSlotsPresenter gardaViaSlotsPresenter) {
        this.presenter = gardaViaSlotsPresenter;
    }
}
