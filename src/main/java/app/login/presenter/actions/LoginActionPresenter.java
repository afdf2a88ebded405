/*
 * A presenter that holds a recovery interactor, a remember-user flag and a username; submit uses
 * the flag to choose between showing the remembered login and prompting for a password.
 */
package app.login.presenter.actions;

import app.util2.DisposableHolder;
import q.a.a.a.r.recovery.RecoveryPasswordInteractor;

public class LoginActionPresenter extends DisposableHolder<LoginActionView> {
    public static final String TAG = "e";
    public RecoveryPasswordInteractor repository;
    /**
     * Read by submit: true shows the remembered login, and false prompts for the password.
     */
    public boolean rememberUser;
    public String username;

    public LoginActionPresenter(RecoveryPasswordInteractor repository2) {
        this.repository = repository2;
    }

    public void submit() {
        if (this.rememberUser) {
            value.showRememberedLogin();
        } else {
            // username is passed as it stands, including null if it was never set.
            value.showPasswordPrompt(this.username);
        }
    }
}
