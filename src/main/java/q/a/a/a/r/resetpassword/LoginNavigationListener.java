/*
 * Dialog button listener that leaves the reset-with-code screen for the login screen. It starts
 * LoginActivity with no extras, finishes the current activity and applies push-right animations.
 * It does not check which button was pressed.
 */
package q.a.a.a.r.resetpassword;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.login.reset_password_using_code.ResetPasswordUsingCodeActivity;

import java.util.Objects;

public final class LoginNavigationListener implements DialogInterface.OnClickListener {
    public final ResetPasswordUsingCodeActivity activity;

    public LoginNavigationListener(ResetPasswordUsingCodeActivity resetPasswordUsingCodeActivity) {
        this.activity = resetPasswordUsingCodeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        // Throws NullPointerException at once if no activity was supplied, before any navigation
        // starts.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
