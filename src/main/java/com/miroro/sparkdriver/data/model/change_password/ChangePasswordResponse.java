/*
 * Result of a password change where only the changed flag has a getter; the other fields have
 * none.
 */
package com.miroro.sparkdriver.data.model.change_password;

import java.io.Serializable;

public class ChangePasswordResponse implements Serializable {
    private boolean changed;
    private String oldPassword, newPassword, realmId, principalId, loginId;

    public boolean getChanged() {
        return changed;
    }
}
