/*
 * Rx Consumer of Disposable, the type handed to subscription callbacks. Each call shows the
 * loading indicator on the reset presenter's view.
 */
package q.a.a.a.r.resetpassword;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ResetLoadingConsumer implements Consumer<Disposable> {
    public final ResetPasswordPresenter presenter;

    public ResetLoadingConsumer(ResetPasswordPresenter resetPasswordPresenter) {
        this.presenter = resetPasswordPresenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.presenter.value.showLoading();
    }
}
