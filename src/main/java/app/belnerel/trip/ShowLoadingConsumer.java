/*
 * Shows the loading indicator when a subscription starts. The Disposable parameter matches
 * RxJava's doOnSubscribe signature and is ignored.
 */
package app.belnerel.trip;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

public final class ShowLoadingConsumer implements io.reactivex.functions.Consumer<Disposable> {
    @NonNull
    private final TripDetailsPresenter2 presenter;

    public ShowLoadingConsumer(@NonNull TripDetailsPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Disposable disposable) {
        presenter.value.showLoading();
    }
}
