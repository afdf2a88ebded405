/*
 * Logs each count error under the presenter's tag with a null message. Nothing on the view changes
 * and the error is not rethrown.
 */
package app.offers.accepted;

import app.util.AppUtilsKt;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.functions.Consumer;

public final class CountErrorConsumer<T> implements Consumer<Throwable> {
    public final AcceptedOffersPresenter presenter;

    public CountErrorConsumer(AcceptedOffersPresenter acceptedOffersPresenter) {
        presenter = acceptedOffersPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(presenter), throwable, (String) null);
    }
}
