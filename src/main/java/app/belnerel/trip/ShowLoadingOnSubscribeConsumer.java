/*
 * When a subscription starts, this ignores the Disposable and shows loading on presenter.value,
 * which must already be set.
 */
package app.belnerel.trip;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

public final class ShowLoadingOnSubscribeConsumer implements io.reactivex.functions.Consumer<Disposable> {
    @NonNull
    private final TripDetailsPresenter2 presenter;

    public ShowLoadingOnSubscribeConsumer(@NonNull TripDetailsPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Disposable disposable) {
        presenter.value.showLoading();
    }
}
