/*
 * A completion listener for a credential save. Success notifies the presenter. A resolvable
 * failure goes to the view in STORE mode. Any other failure is reported and login still continues
 * through navigateAfterLogin.
 */
package app.login.ui;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.miroro.sparkdriver.features.login.login.LoginPresenter;

import app.auth.credentials.CredentialMode;
import kotlin.jvm.internal.Intrinsics;

public final class StoreCompleteListener<TResult> implements OnCompleteListener<Void> {

    public final LoginPresenter presenter;

    public StoreCompleteListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            this.presenter.onSaveCredentialSuccess();
        }
        // Checked without an else; a succeeded Task yields a null exception, so only one branch
        // acts.
        Exception exception = task.getException();
        if (exception != null) {
            if (exception instanceof ResolvableApiException) {
                LoginView loginView = this.presenter.view;
                // With no view, the resolvable failure is dropped and this listener does not
                // continue navigation.
                if (loginView != null) {
                    Intrinsics.checkNotNullExpressionValue(exception, "exception");
                    loginView.resolveApiException((ResolvableApiException) exception, CredentialMode.STORE);
                }
            } else {
                LoginPresenter loginPresenter = this.presenter;
                Throwable fillInStackTrace = exception.fillInStackTrace();
                Intrinsics.checkNotNullExpressionValue(fillInStackTrace, "exception.fillInStackTrace()");
                loginPresenter.onSaveCredentialError(fillInStackTrace);
                // The failed save is reported first, and navigation then goes ahead anyway.
                this.presenter.navigateAfterLogin();
            }
        }
    }
}
