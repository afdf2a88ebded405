/*
 * A click listener that hides the keyboard through the activity's login root view; the clicked
 * view itself is ignored.
 */
package app.login.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.login.login.LoginActivity;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RootViewClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public RootViewClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = LoginActivity.DEFAULT_INDEX;
        LoginActivity loginActivity = this.activity;
        ConstraintLayout layout = (ConstraintLayout) loginActivity._$_findCachedViewById(R.id.loginRootView);
        // Throws if the root view is not found, and the keyboard is then left as it is.
        Intrinsics.checkNotNullExpressionValue(layout, "loginRootView");
        AppUtilsKt.hideKeyboard(layout);
    }
}
