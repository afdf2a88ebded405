/*
 * Holds two boolean flags that are read through getters and compared by value. No code here sets
 * them, so a new instance has both as false.
 */
package com.miroro.sparkdriver.data.model.featureflag;

import java.io.Serializable;

public final class UserFlags implements Serializable {
    private boolean signUp;
    private boolean forgotPassword;

    public final boolean getForgotPassword() {
        return this.forgotPassword;
    }

    public final boolean getSignUp() {
        return this.signUp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserFlags)) {
            return false;
        }
        UserFlags flags = (UserFlags) o;
        return signUp == flags.signUp && forgotPassword == flags.forgotPassword;
    }

    /**
     * signUp alone true gives 31, forgotPassword alone gives 1, and both give 32, so each of the
     * four combinations hashes differently.
     */
    @Override
    public int hashCode() {
        int result = signUp ? 1 : 0;
        result = result * 31 + (forgotPassword ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserFlags(signUp=" + signUp + ", forgotPassword=" + forgotPassword + ")";
    }
}
