/*
 * An RxJava Consumer of a Throwable, bound to a StatusPresenter. Kind 0 treats the error as final:
 * it zeroes retryCount, turns progress and the action off, shows the error and disposes the status
 * subscription if there is one. Kind 1 restarts updates by stopping and then starting them. Other
 * kinds throw NullPointerException.
 */
package unnamed;

import app.modules.driver.features.status.StatusPresenter;

public final class ErrorResetConsumer<T> implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public ErrorResetConsumer(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                Throwable error = (Throwable) obj;
                ((StatusPresenter) this.target).stopUpdates();
                ((StatusPresenter) this.target).startUpdates();
                return;
            }
            throw null;
        }
        Throwable error = (Throwable) obj;
        StatusPresenter presenter = (StatusPresenter) this.target;
        presenter.retryCount = 0;
        presenter.view.showProgress(false);
        presenter.view.setActionEnabled(false);
        presenter.view.showError();
        io.reactivex.disposables.Disposable disposable = presenter.statusDisposable;
        // If no status subscription was ever set, disposal is skipped, but the view still shows
        // the error.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
