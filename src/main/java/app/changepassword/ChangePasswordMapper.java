/*
 * Turns each ChangePasswordRequest into the driver API's changePassword call, passed through
 * RxSchedulers.applySingleSchedulers before it is returned as the stream's next value.
 */
package app.changepassword;

import com.miroro.sparkdriver.data.model.change_password.ChangePasswordRequest;

import app.util2.RxSchedulers;

public final class ChangePasswordMapper implements io.reactivex.functions.Function {
    public final ChangePasswordInteractor interactor;

    public ChangePasswordMapper(ChangePasswordInteractor changePasswordInteractor) {
        this.interactor = changePasswordInteractor;
    }

    @Override
    public final Object apply(Object o) {
        // The cast assumes the upstream emits ChangePasswordRequest values, such as the one
        // ChangePasswordSingle creates.
        ChangePasswordRequest changePasswordRequest = (ChangePasswordRequest) o;
        return RxSchedulers.applySingleSchedulers(this.interactor.repository.changePassword(changePasswordRequest));
    }
}
