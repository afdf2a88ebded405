/*
 * A focus listener on the email field that submits the field's text to the presenter's
 * loginByUserId when the field loses focus.
 */
package app.login.ui;

import android.view.View;
import android.widget.EditText;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.login.login.LoginActivity;

import app.util.AppUtilsKt;

public final class EmailFocusListener implements View.OnFocusChangeListener {

    public final LoginActivity activity;

    public EmailFocusListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LoginActivity loginActivity = this.activity;
        // The text is read before the focus test, so the field lookup runs on every focus change.
        String stringValue = AppUtilsKt.getStringValue((EditText) loginActivity._$_findCachedViewById(R.id.emailEditText));
        // Gaining focus does nothing. Only losing it (hasFocus false) calls loginByUserId with the
        // current text.
        if (!hasFocus) {
            // Reaches the presenter through getPresenter, whereas HideKeyboardAndSubmitLambda
            // reads the presenter field directly.
            loginActivity.getPresenter().loginByUserId(stringValue);
        }
    }
}
