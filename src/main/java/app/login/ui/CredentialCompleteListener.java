/*
 * A completion listener for a credential read request. A successful task passes its credential to
 * the presenter's onCredentialRetrieved. A failed task is either sent to the view for resolution
 * in READ mode, when it is resolvable, or reported to the presenter as a save-credential error.
 */
package app.login.ui;

import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.miroro.sparkdriver.features.login.login.LoginPresenter;

import app.auth.credentials.CredentialMode;
import kotlin.jvm.internal.Intrinsics;

public final class CredentialCompleteListener<TResult> implements OnCompleteListener<CredentialRequestResponse> {

    public final LoginPresenter presenter;

    public CredentialCompleteListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public final void onComplete(Task<CredentialRequestResponse> task) {
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            LoginPresenter loginPresenter = this.presenter;
            CredentialRequestResponse result = task.getResult();
            // A null result still calls onCredentialRetrieved, with null, instead of skipping the
            // call.
            loginPresenter.onCredentialRetrieved(result == null ? null : result.getCredential());
        }
        // This check sits outside any else branch; Task returns a null exception when it
        // succeeded, so only one of the two paths acts.
        Exception exception = task.getException();
        if (exception != null) {
            if (exception instanceof ResolvableApiException) {
                LoginView loginView = this.presenter.view;
                // With no view attached, a resolvable failure is dropped and goes nowhere else.
                if (loginView != null) {
                    Intrinsics.checkNotNullExpressionValue(exception, "exception");
                    loginView.resolveApiException((ResolvableApiException) exception, CredentialMode.READ);
                }
            } else {
                LoginPresenter loginPresenter2 = this.presenter;
                // fillInStackTrace records the current stack in the same exception object and
                // returns it.
                Throwable fillInStackTrace = exception.fillInStackTrace();
                Intrinsics.checkNotNullExpressionValue(fillInStackTrace, "exception.fillInStackTrace()");
                loginPresenter2.onSaveCredentialError(fillInStackTrace);
            }
        }
    }
}
