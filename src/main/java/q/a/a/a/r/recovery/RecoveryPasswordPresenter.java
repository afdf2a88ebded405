/*
 * Presenter for the recovery password screen. It holds the interactor and the validator, and
 * checks an email before recovery, reporting any problem as a message on the attached view.
 */
package q.a.a.a.r.recovery;

import android.util.Patterns;

import com.miroro.sparkdriver.R;

import java.util.Objects;

import app.support.PasswordValidator;
import app.util2.DisposableHolder;

public class RecoveryPasswordPresenter extends DisposableHolder<RecoveryPasswordView> {
    public static final String TAG;
    public RecoveryPasswordInteractor interactor;
    public PasswordValidator validator;

    public RecoveryPasswordPresenter(RecoveryPasswordInteractor recoveryPasswordInteractor, PasswordValidator passwordValidator) {
        this.interactor = recoveryPasswordInteractor;
        this.validator = passwordValidator;
    }

    static {
        // Tag that RecoveryErrorHandler logs errors under.
        TAG = "i";
    }

    /**
     * Returns true only for a non-null, non-empty string that matches Android's email pattern.
     * Null or "" shows empty_email. Any other mismatch, such as "abc", shows enter_valid_email.
     * Both failures return false and need an attached view. The validator must be non-null here,
     * or NullPointerException is thrown.
     */
    public boolean isValidEmail(String email) {
        if (email != null) {
            if (!email.isEmpty()) {
                Objects.requireNonNull(this.validator);
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    return true;
                }
                value.showMessage(R.string.enter_valid_email);
                return false;
            }
        }
        value.showMessage(R.string.empty_email);
        return false;
    }
}
