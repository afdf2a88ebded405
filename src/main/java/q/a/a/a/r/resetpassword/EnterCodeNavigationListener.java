/*
 * Dialog button listener that moves from the reset-with-code screen to the enter-code screen,
 * carrying the login email. It then finishes the current activity with a push-right transition.
 */
package q.a.a.a.r.resetpassword;

import android.content.DialogInterface;
import android.content.Intent;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.login.enter_code.EnterCodeActivity;
import com.miroro.sparkdriver.features.login.reset_password_using_code.ResetPasswordUsingCodeActivity;

public final class EnterCodeNavigationListener implements DialogInterface.OnClickListener {
    public final ResetPasswordUsingCodeActivity activity;

    public EnterCodeNavigationListener(ResetPasswordUsingCodeActivity resetPasswordUsingCodeActivity) {
        this.activity = resetPasswordUsingCodeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ResetPasswordUsingCodeActivity activity = this.activity;
        String email = activity.loginEmail;
        Intent intent = new Intent(activity, EnterCodeActivity.class);
        // Extras use these exact key strings: Already_have_code_key is false, and email_key holds
        // loginEmail, which is null if the activity never set it.
        intent.putExtra("Already_have_code_key", false);
        intent.putExtra("email_key", email);
        activity.startActivity(intent);
        activity.finish();
        // The transition override comes right after finish so that leaving this screen uses the
        // push-right animations.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
