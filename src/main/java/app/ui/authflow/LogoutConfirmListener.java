/*
 * Button handler for AuthActivity's logout prompt: logs out through a new AccountManager bound to
 * the activity, then finishes it, doing the same steps as AuthErrorLogoutListener.
 */
package app.ui.authflow;

import android.content.DialogInterface;

import net.brivovex.core.AccountManager;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    public final AuthActivity activity;

    public LogoutConfirmListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final AccountManager accountManager = new AccountManager(activity);
        accountManager.logout();
        activity.finish();
    }
}
