/*
 * Carries the old password, the password to set and the login id, all set once in the constructor
 * with no null checks. The class exposes no accessors or equality methods.
 */
package com.miroro.sparkdriver.data.model.change_password;

import java.io.Serializable;

public class ChangePasswordRequest implements Serializable {
    private String oldPassword;
    private String passwordToReset;
    private String loginId;

    public ChangePasswordRequest(String oldPassword, String passwordToReset, String loginId) {
        this.oldPassword = oldPassword;
        this.passwordToReset = passwordToReset;
        this.loginId = loginId;
    }
}
