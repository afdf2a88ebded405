/*
 * Presenter for the reset password screen, holding its interactor and validator. The Rx helpers in
 * this package reach its view to show loading, success and completion.
 */
package q.a.a.a.r.resetpassword;

import app.support.PasswordValidator;
import app.util2.DisposableHolder;

public class ResetPasswordPresenter extends DisposableHolder<ResetPasswordView> {
    public static final String TAG;
    public ResetPasswordInteractor interactor;
    public PasswordValidator validator;

    public ResetPasswordPresenter(ResetPasswordInteractor resetPasswordInteractor, PasswordValidator passwordValidator) {
        this.interactor = resetPasswordInteractor;
        this.validator = passwordValidator;
    }

    static {
        // Tag that ResetErrorHandler logs errors under.
        TAG = "j";
    }
}
