/*
 * Stand-in for the Facebook SDK's com.facebook.login.LoginManager (a sign-in service, not rebuilt).
 * Logging in does nothing: no Facebook screen opens and no token is ever set.
 */
package com.facebook.login;

import androidx.fragment.app.Fragment;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
    }
}
