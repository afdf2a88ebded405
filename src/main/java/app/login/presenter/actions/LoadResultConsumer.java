/*
 * An RxJava consumer that receives a Disposable, as a subscribe hook does, and shows the loading
 * indicator on the presenter's view.
 */
package app.login.presenter.actions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoadResultConsumer implements Consumer {

    public final LoginActionPresenter presenter;

    public LoadResultConsumer(LoginActionPresenter loginActionPresenter) {
        this.presenter = loginActionPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        // ClearStateRunnable makes the matching hideLoading call.
        this.presenter.value.showLoading();
    }
}
