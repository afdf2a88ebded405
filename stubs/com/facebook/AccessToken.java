/*
 * Stand-in for the Facebook SDK's com.facebook.AccessToken (a sign-in service, not rebuilt). No one
 * signs in with Facebook here, so there is never a current token.
 */
package com.facebook;

public final class AccessToken {

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return "";
    }

    public boolean isExpired() {
        return true;
    }
}
