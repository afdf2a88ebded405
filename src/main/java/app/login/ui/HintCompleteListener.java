/*
 * A completion listener for a hint request. A successful task that carries a credential shows that
 * credential on the view. A resolvable failure may be sent to the view in HINT mode. Any other
 * failure is reported to the presenter as a save-credential error.
 */
package app.login.ui;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.miroro.sparkdriver.features.login.login.LoginPresenter;

import app.auth.credentials.CredentialMode;
import kotlin.jvm.internal.Intrinsics;

public final class HintCompleteListener<TResult> implements OnCompleteListener<CredentialRequestResponse> {

    public final LoginPresenter presenter;

    public HintCompleteListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public final void onComplete(Task<CredentialRequestResponse> task) {
        // The task is null-checked under the name response.
        Intrinsics.checkNotNullParameter(task, "response");
        // A null result, credential or view at any point of this chain skips the display without
        // reporting anything.
        if (task.isSuccessful()) {
            CredentialRequestResponse result = task.getResult();
            if (result != null) {
                Credential credential = result.getCredential();
                if (credential != null) {
                    LoginView loginView = this.presenter.view;
                    if (loginView != null) {
                        loginView.showCredential(credential);
                    }
                }
            }
        }
        // Checked after the success branch with no else; a succeeded Task yields a null exception,
        // so this part acts only on failure.
        Exception exception = task.getException();
        if (exception != null) {
            if (exception instanceof ResolvableApiException) {
                LoginPresenter loginPresenter = this.presenter;
                Intrinsics.checkNotNullExpressionValue(exception, "exception");
                ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                String message = resolvableApiException.getMessage();
                // The view resolves in HINT mode when the message is null or StringsKt.contains with "4"
                // returns false. Otherwise the failure is dropped. Either way, a resolvable
                // failure never reaches onSaveCredentialError.
                if (message == null || !kotlin.text.StringsKt.contains(message, "4", false)) {
                    LoginView loginView2 = loginPresenter.view;
                    if (loginView2 != null) {
                        // If no view is attached, the resolvable failure is dropped here.
                        loginView2.resolveApiException(resolvableApiException, CredentialMode.HINT);
                        return;
                    }
                    return;
                }
                return;
            }
            // Only non-resolvable failures get this far; fillInStackTrace refreshes the stack on
            // the same exception before it is handed on.
            LoginPresenter loginPresenter2 = this.presenter;
            Throwable fillInStackTrace = exception.fillInStackTrace();
            Intrinsics.checkNotNullExpressionValue(fillInStackTrace, "exception.fillInStackTrace()");
            loginPresenter2.onSaveCredentialError(fillInStackTrace);
        }
    }
}
