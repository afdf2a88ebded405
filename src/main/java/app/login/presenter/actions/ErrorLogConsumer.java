/*
 * An RxJava error consumer that shows the generic error on the presenter's view, then logs the
 * throwable under the presenter's TAG.
 */
package app.login.presenter.actions;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {

    public final LoginActionPresenter presenter;

    public ErrorLogConsumer(LoginActionPresenter loginActionPresenter) {
        this.presenter = loginActionPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The cast assumes the stream delivers a Throwable; any other value throws
        // ClassCastException before anything is shown.
        Throwable throwable = (Throwable) obj;
        this.presenter.value.showGenericError();
        // Passes null as the extra message argument.
        AppUtilsKt.logError(LoginActionPresenter.TAG, throwable, null);
    }
}
