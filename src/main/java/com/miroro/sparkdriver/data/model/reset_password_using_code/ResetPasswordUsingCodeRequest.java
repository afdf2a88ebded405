/*
 * Carries a login id, a new password and a reset code together. The fields are set once in the
 * constructor and have no getters.
 */
package com.miroro.sparkdriver.data.model.reset_password_using_code;

import java.io.Serializable;

public class ResetPasswordUsingCodeRequest implements Serializable {

    private String loginId;
    private String passwordToReset;
    private String resetCode;

    public ResetPasswordUsingCodeRequest(String loginId, String passwordToReset, String resetCode) {
        this.loginId = loginId;
        this.passwordToReset = passwordToReset;
        this.resetCode = resetCode;
    }
}
