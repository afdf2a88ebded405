/*
 * Stand-in for the Facebook SDK's com.facebook.AccessToken (a sign-in service, not rebuilt). No one
 * signs in with Facebook here, so there is never a current token.
 */
package com.facebook;

public final class AccessToken {
    private final String token;
    private final long expires;

    public AccessToken(String token, long expires) {
        this.token = token;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }
}
