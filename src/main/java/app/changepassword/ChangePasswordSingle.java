/*
 * Source of the change-password stream: on each subscription it packs the current, new and
 * confirmation passwords into one ChangePasswordRequest and emits it as the single success value.
 */
package app.changepassword;

import com.miroro.sparkdriver.data.model.change_password.ChangePasswordRequest;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ChangePasswordSingle implements SingleOnSubscribe {
    public final String confirmPassword;
    public final String currentPassword;
    public final String newPassword;

    public ChangePasswordSingle(String currentPassword, String newPassword, String confirmPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // An exception from the request constructor goes to onError instead of escaping subscribe,
        // so the stream's error handlers receive it.
        try {
            emitter.onSuccess(new ChangePasswordRequest(this.currentPassword, this.newPassword, this.confirmPassword));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
