/*
 * Presenter for the change-password screen that holds the interactor and a password validator. The
 * consumer and action classes in this package reach its view through the inherited value field.
 */
package app.changepassword;

import app.util2.DisposableHolder;
import app.support.PasswordValidator;

public class ChangePasswordPresenter extends DisposableHolder<ChangePasswordView> {
    public static final String TAG = "j";
    public final ChangePasswordInteractor interactor;
    public final PasswordValidator settings;

    public ChangePasswordPresenter(ChangePasswordInteractor changePasswordInteractor, PasswordValidator passwordValidator) {
        this.interactor = changePasswordInteractor;
        this.settings = passwordValidator;
    }
}
