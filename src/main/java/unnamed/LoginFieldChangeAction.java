package unnamed;

import android.widget.Button;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.login.login.LoginPresenter;

import java.util.Objects;

/**
 * Text-change callback. Kind 0 stores the password, and kind 1 stores the username and updates the
 * continue button. Any other kind ends in throw null.
 */
public final class LoginFieldChangeAction extends t1.m.c.l implements t1.m.b.l {
    public final int kind;
    public final Object target;

    public LoginFieldChangeAction(int kind, Object obj) {
        super(1);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                String username = (String) obj;
                t1.m.c.k.e(username, "it");
                LoginPresenter presenter = ((LoginActivity) this.target).getPresenter();
                Objects.requireNonNull(presenter);
                t1.m.c.k.e(username, "<set-?>");
                presenter.username = username;
                Button button = (Button) ((LoginActivity) this.target)._$_findCachedViewById(R.id.continueButton);
                t1.m.c.k.d(button, "continueButton");
                // The button state depends on the username alone. Password edits never change it.
                button.setEnabled(!t1.r.j.p(username));
                return t1.h.a;
            }
            throw null;
        }
        String password = (String) obj;
        t1.m.c.k.e(password, "it");
        LoginPresenter loginPresenter = ((LoginActivity) this.target).getPresenter();
        Objects.requireNonNull(loginPresenter);
        t1.m.c.k.e(password, "<set-?>");
        loginPresenter.password = password;
        return t1.h.a;
    }
}
