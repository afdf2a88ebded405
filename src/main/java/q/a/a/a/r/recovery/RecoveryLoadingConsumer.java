/*
 * Rx Consumer of Disposable, the type handed to subscription callbacks such as doOnSubscribe. Each
 * call shows the loading indicator on the recovery presenter's view.
 */
package q.a.a.a.r.recovery;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RecoveryLoadingConsumer implements Consumer<Disposable> {
    public final RecoveryPasswordPresenter presenter;

    public RecoveryLoadingConsumer(RecoveryPasswordPresenter recoveryPasswordPresenter) {
        this.presenter = recoveryPasswordPresenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.presenter.value.showLoading();
    }
}
