/*
 * Consumer that forwards each emitted position to the presenter's view as the selected slot.
 */
package app.gardavia.slots;

import com.miroro.sparkdriver.features.obbeFen.slotsView.GardaViaSlotsPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class SlotCountConsumer<T> implements io.reactivex.functions.Consumer<Integer> {

    public final GardaViaSlotsPresenter presenter;

    @Override
    public final void accept(Integer position) {
        GardaViaSlotsView gardaViaSlotsView = this.presenter.view;
        // The view is read on every call; while it is null the position is dropped and not kept
        // for later.
        if (gardaViaSlotsView != null) {
            Intrinsics.checkNotNullExpressionValue(position, "it");
            gardaViaSlotsView.showSelectedSlot(position.intValue());
        }
    }

    public SlotCountConsumer(GardaViaSlotsPresenter gardaViaSlotsPresenter) {
        this.presenter = gardaViaSlotsPresenter;
    }
}
