/*
 * Runnable that, when run, tells the captured recovery password activity to open its enter-code
 * screen. The same activity instance is used on every run.
 */
package q.a.a.a.r.recovery;

import com.miroro.sparkdriver.features.login.recovery_password.RecoveryPasswordActivity;

public final class RecoveryActivityRunnable implements Runnable {
    public final RecoveryPasswordActivity activity;

    public RecoveryActivityRunnable(RecoveryPasswordActivity recoveryPasswordActivity) {
        this.activity = recoveryPasswordActivity;
    }

    @Override
    public final void run() {
        RecoveryPasswordActivity activity = this.activity;
        int screenCode = RecoveryPasswordActivity.defaultValue;
        activity.openEnterCodeScreen();
    }
}
