/*
 * Button handler for AuthActivity's non-SDK authentication error dialog: logs the account out
 * through a new AccountManager bound to the activity, then finishes that activity.
 */
package app.ui.authflow;

import android.content.DialogInterface;

import net.brivovex.core.AccountManager;

public final class AuthErrorLogoutListener implements DialogInterface.OnClickListener {

    public final AuthActivity activity;

    public AuthErrorLogoutListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final AccountManager accountManager = new AccountManager(activity);
        accountManager.logout();
        activity.finish();
    }
}
