/*
 * Scrolls the presenter's view to each emitted position when a view is attached, and ignores the
 * position otherwise.
 */
package app.offers.accepted;

import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptedCountConsumer<T> implements Consumer<Integer> {
    public final AcceptedOffersPresenter presenter;

    public AcceptedCountConsumer(AcceptedOffersPresenter acceptedOffersPresenter) {
        presenter = acceptedOffersPresenter;
    }

    @Override
    public final void accept(Integer position) {
        AcceptedOffersView acceptedOffersView = presenter.view;
        if (acceptedOffersView != null) {
            // The null check runs only while a view is attached, so a null position throws then
            // but is ignored when no view is attached.
            Intrinsics.checkNotNullExpressionValue(position, "it");
            acceptedOffersView.scrollToPosition(position.intValue());
        }
    }
}
