/*
 * A Kotlin no-argument function that hides the keyboard through the login root view, then submits
 * the email field's text to the presenter's loginByUserId and returns Unit.
 */
package app.login.ui;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.login.login.LoginPresenter;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HideKeyboardAndSubmitLambda extends Lambda implements Function0 {
    public final LoginActivity activity;

    public HideKeyboardAndSubmitLambda(LoginActivity loginActivity) {
        // The 0 is the lambda's arity, matching Function0.
        super(0);
        this.activity = loginActivity;
    }

    @Override
    public Object invoke() {
        int i = LoginActivity.DEFAULT_INDEX;
        LoginActivity loginActivity = this.activity;
        ConstraintLayout layout = (ConstraintLayout) loginActivity._$_findCachedViewById(R.id.loginRootView);
        // Throws if the root view is not found, before the keyboard is touched.
        Intrinsics.checkNotNullExpressionValue(layout, "loginRootView");
        AppUtilsKt.hideKeyboard(layout);
        String stringValue = AppUtilsKt.getStringValue((EditText) loginActivity._$_findCachedViewById(R.id.emailEditText));
        LoginPresenter presenter = loginActivity.presenter;
        // presenter is a lateinit field; if it is unset, invoke throws
        // UninitializedPropertyAccessException after the keyboard has already been hidden and the
        // text read.
        if (presenter != null) {
            presenter.loginByUserId(stringValue);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
