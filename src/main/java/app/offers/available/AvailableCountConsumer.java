package app.offers.available;

import com.miroro.sparkdriver.features.offers.available.AvailableOffersPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableCountConsumer<T> implements Consumer<Integer> {
    public final AvailableOffersPresenter presenter;

    public AvailableCountConsumer(AvailableOffersPresenter availableOffersPresenter) {
        presenter = availableOffersPresenter;
    }

    @Override
    public final void accept(Integer position) {
        // Accepts the offer at the emitted row position. This is skipped without a view, and a null
        // position throws only while a view is attached.
        AvailableOffersView availableOffersView = presenter.view;
        if (availableOffersView != null) {
            Intrinsics.checkNotNullExpressionValue(position, "it");
            availableOffersView.acceptOfferAt(position.intValue());
        }
    }
}
