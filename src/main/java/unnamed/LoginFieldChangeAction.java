/*
 * A one-argument text-change callback for a LoginActivity, where the kind picks the field. Kind 0
 * stores the new text as the presenter's password. Kind 1 stores it as the username and enables
 * the continue button only when the username is not blank. Null text or a null presenter throws
 * NullPointerException, and so does any other kind.
 */
package unnamed;

import android.widget.Button;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.login.login.LoginPresenter;

import java.util.Objects;

public final class LoginFieldChangeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public LoginFieldChangeAction(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object text) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                String username = (String) text;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(username, "it");
                LoginPresenter presenter = ((LoginActivity) this.target).getPresenter();
                Objects.requireNonNull(presenter);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(username, "<set-?>");
                presenter.username = username;
                Button button = (Button) ((LoginActivity) this.target)._$_findCachedViewById(R.id.continueButton);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "continueButton");
                // isBlank treats whitespace-only text as blank, so "   " disables the button while
                // " a " enables it.
                button.setEnabled(!kotlin.text.StringsKt.isBlank(username));
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        String password = (String) text;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "it");
        LoginPresenter loginPresenter = ((LoginActivity) this.target).getPresenter();
        Objects.requireNonNull(loginPresenter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "<set-?>");
        // Only username edits toggle the continue button; the password never does.
        loginPresenter.password = password;
        return kotlin.Unit.INSTANCE;
    }
}
