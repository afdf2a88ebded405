/*
 * An error consumer that wraps every throwable in ThrowableMessageException and passes it to the
 * presenter's handleLoginError, so the presenter receives that one wrapper type from this path.
 */
package app.login.ui;

import com.miroro.sparkdriver.features.login.login.LoginPresenter;

import app.service.error.ThrowableMessageException;
import io.reactivex.functions.Consumer;

public final class PresenterErrorConsumer<T> implements Consumer {

    public final LoginPresenter presenter;

    public PresenterErrorConsumer(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        this.presenter.handleLoginError(new ThrowableMessageException(throwable));
    }
}
