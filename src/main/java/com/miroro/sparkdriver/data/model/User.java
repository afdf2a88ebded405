/*
 * Carries a login identity and the authentication result for it. The two-argument constructor
 * supplies credentials, and the name fields, tokens and username have setters. The authentication
 * message, state and validity have no setter here. The three state checks compare the state string
 * against fixed constants and need that state to be non-null.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("PMD.DataClass")
public class User implements Serializable {

        private static final String AUTHENTICATION_SUCCESS = "SUCCESS";
        private static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
        private static final String LOCKED = "LOCKED";

    /**
     * Gson reads and writes this field under the JSON key "loginId".
     */
    @SerializedName("loginId")
    private String username;
    private String password;
    private String firstName;
    private String lastName;
    private String refreshToken;
    private String authToken;
    private String authenticationResultMsg;
    private String authenticationState;
    /**
     * Starts at 1800. No shown method changes it, so any other value must be assigned from outside
     * these methods.
     */
    private long validity = 1800;

    public User() {}

    /**
     * Trims the username, so " driver1 " is stored as "driver1", and a null username throws
     * NullPointerException. setUsername stores its argument untrimmed.
     */
    public User(String username, String password) {
        this.username = username.trim();
        this.password = password;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public String getAuthenticationResultMsg() {
        return this.authenticationResultMsg;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getUsername() {
        return this.username;
    }

    public long getValidity() {
        return this.validity;
    }

    /**
     * Calls equals on authenticationState, so a null state throws NullPointerException. The
     * comparison is exact and case-sensitive.
     */
    public boolean isAuthenticationSuccess() {
        return authenticationState.equals(AUTHENTICATION_SUCCESS);
    }

    public boolean isPasswordChangeRequired() {
        return authenticationState.equals(CHANGE_PASSWORD);
    }

    public boolean isLocked() {
        return authenticationState.equals(LOCKED);
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
