/*
 * Turns each pair from the presenter's info subject into a showInfo call on the presenter's view,
 * with the first value as title and the second as body.
 */
package app.earnings.tripdetails.presenter;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class InfoClickConsumer<T> implements Consumer<Pair<String, String>> {
    public final EarningTripDetailsPresenter presenter;

    public InfoClickConsumer(EarningTripDetailsPresenter earningTripDetailsPresenter) {
        this.presenter = earningTripDetailsPresenter;
    }

    @Override
    public void accept(Pair<String, String> keyValuePair) {
        // Reads the view at each click, so it uses whatever bind last stored.
        this.presenter.value.showInfo(keyValuePair.getFirst(), keyValuePair.getSecond());
    }
}
