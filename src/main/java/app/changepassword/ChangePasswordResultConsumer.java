/*
 * Tells the view that the password was changed only when the response is non-null and getChanged
 * returns true.
 */
package app.changepassword;

import com.miroro.sparkdriver.data.model.change_password.ChangePasswordResponse;

public final class ChangePasswordResultConsumer implements io.reactivex.functions.Consumer {
    public final ChangePasswordPresenter presenter;

    public ChangePasswordResultConsumer(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public final void accept(Object o) {
        ChangePasswordResponse changePasswordResponse = (ChangePasswordResponse) o;
        // A null response, or one whose changed flag is false, ends here without any call on the
        // view.
        if (changePasswordResponse != null && changePasswordResponse.getChanged()) {
            this.presenter.value.onPasswordChanged();
        }
    }
}
