/*
 * An RxJava error consumer that logs the throwable under a tag derived from the presenter, with no
 * extra message. It neither recovers nor tells the view.
 */
package app.offers.accepted;

import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;

import io.reactivex.functions.Consumer;

public final class AcceptedOffersErrorLogger<T> implements Consumer<Throwable> {
    public final AcceptedOffersPresenter presenter;

    public AcceptedOffersErrorLogger(AcceptedOffersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, null);
    }
}
