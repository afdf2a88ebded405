package app.offers.available;

import app.offers.OffersListener;
import com.miroro.sparkdriver.features.offers.available.AvailableOffersPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableBadgeConsumer<T> implements Consumer<Integer> {
    public final AvailableOffersPresenter presenter;

    public AvailableBadgeConsumer(AvailableOffersPresenter availableOffersPresenter) {
        presenter = availableOffersPresenter;
    }

    @Override
    public final void accept(Integer position) {
        // The emitted integer goes to markOfferExpired, not to a count. Nothing happens when no
        // view is attached.
        OffersListener offersListener = presenter.view;
        if (offersListener != null) {
            Intrinsics.checkNotNullExpressionValue(position, "it");
            offersListener.markOfferExpired(position.intValue());
        }
    }
}
