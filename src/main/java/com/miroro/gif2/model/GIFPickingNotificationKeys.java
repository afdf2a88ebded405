/*
 * Pairs each notification key with the action string that getAction returns.
 */
package com.miroro.gif2.model;

public enum GIFPickingNotificationKeys {

    /**
     * The action is a dotted name that starts with the package prefix.
     */
    AUTH_TOKEN_EXPIRED("com.miroro.gif2.authTokenExpired");

    private String action;

    GIFPickingNotificationKeys(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

}
