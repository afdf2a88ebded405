/*
 * Lets a user set a new password with a reset code received earlier. onCreate takes the API,
 * tracker, preferences, network status and resources from the app component's providers and builds
 * a DefaultEventTracker from them. That tracker goes into a ResetPasswordInteractor, which is
 * wrapped in a ResetPasswordPresenter with a PasswordValidator. The activity binds its views and
 * registers itself as the presenter's view. saveNewPassword checks the password locally, then
 * sends the login email from the intent, the password and the intent's reset code, with the
 * loading, success and error steps routed to helpers built with the presenter. On success the
 * screen returns RESULT_OK and closes.
 */
package com.miroro.sparkdriver.features.login.reset_password_using_code;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.reset_password_using_code.ResetPasswordUsingCodeRequest;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.di2.AppComponent;
import app.analytics.events.DefaultEventTracker;
import q.a.a.a.r.resetpassword.EnterCodeNavigationListener;
import q.a.a.a.r.resetpassword.LoginNavigationListener;
import q.a.a.a.r.resetpassword.ResetActionRunnable;
import q.a.a.a.r.resetpassword.ResetCompleteRunnable;
import q.a.a.a.r.resetpassword.ResetErrorConsumer;
import q.a.a.a.r.resetpassword.ResetErrorHandler;
import q.a.a.a.r.resetpassword.ResetHideLoadingRunnable;
import q.a.a.a.r.resetpassword.ResetLoadingConsumer;
import q.a.a.a.r.resetpassword.ResetPasswordInteractor;
import q.a.a.a.r.resetpassword.ResetPasswordPresenter;
import q.a.a.a.r.resetpassword.ResetPasswordView;
import app.network.AuthApi;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.util2.RxTransformers;
import app.support.NetworkStatus;
import app.support.PasswordValidator;
import anivia.tracker.core.AniviaTracker;
import io.reactivex.Completable;
import app.util.AppUtilsKt;

public class ResetPasswordUsingCodeActivity extends AppCompatActivity implements ResetPasswordView {

    public ResetPasswordPresenter presenter;

    @BindView(R.id.et_password)
    public TextInputEditText etPassword;

    @BindView(R.id.create_new_password_root_view)
    public View rootView;

    @BindView(R.id.btn_save_password)
    public Button savePasswordButton;

    @BindView(com.miroro.sparkdriver.mx.R.id.loadingProgressBar)
    public ConstraintLayout loadingProgressBar;

    public Unbinder unbinder;
    public String loginEmail;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
        AuthApi authApi = appComponent.authApiProvider.get();
        AniviaTracker tracker = appComponent.aniviaTrackerProvider.get();
        DevicePreferences devicePreferences = appComponent.devicePreferencesProvider.get();
        DriverPreferences driverPreferences = appComponent.driverPreferencesProvider.get();
        NetworkStatus networkStatus = appComponent.networkStatusProvider.get();
        Resources resources = appComponent.getResources();
        // The tracker built here is given to the interactor as its error reporter.
        DefaultEventTracker errorReporter = new DefaultEventTracker(tracker, driverPreferences, devicePreferences, networkStatus, resources);
        ResetPasswordInteractor interactor = new ResetPasswordInteractor(authApi, errorReporter);
        PasswordValidator validator = new PasswordValidator();
        // The presenter is built before super.onCreate but receives its view only after binding,
        // so its callbacks find the bound fields set.
        presenter = new ResetPasswordPresenter(interactor, validator);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_password);
        unbinder = ButterKnife.bind(this);
        presenter.value = this;
        // This is read once. getStringExtra gives null when the caller set no login_email_extra,
        // and that value then goes into the request unchanged.
        loginEmail = getIntent().getStringExtra("login_email_extra");
    }

    @Override
    public void onDestroy() {
        // Disposing first cancels any pending reset before the bound views are cleared.
        presenter.dispose();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // saveNewPassword disables the button, so it is turned back on when the screen returns to
        // the foreground.
        savePasswordButton.setEnabled(true);
    }

    @OnClick(R.id.btn_save_password)
    public void saveNewPassword() {
        // The button is disabled up front. presenter.value is this activity, and its showMessage
        // turns the button back on, so a rejected password does not leave the button stuck.
        savePasswordButton.setEnabled(false);
        AppUtilsKt.hideKeyboardIfPossible(ResetPasswordUsingCodeActivity.this, rootView);
        ResetPasswordPresenter presenter = this.presenter;
        String password = etPassword.getText().toString();
        // The reset code is read from the intent on every save instead of being stored.
        String resetCode = getIntent().getStringExtra("reset_code_extra");
        // The request is only sent once the password passes validation.
        boolean isValid = false;
        // For example, an empty field shows empty_password and sends nothing. A non-empty password
        // that fails isValidPassword shows password_invalid.
        if (password != null && !password.isEmpty()) {
            if (!presenter.validator.isValidPassword(password)) {
                presenter.value.showMessage(R.string.password_invalid);
            } else {
                isValid = true;
            }
        } else {
            presenter.value.showMessage(R.string.empty_password);
        }
        if (isValid) {
            ResetPasswordInteractor interactor = presenter.interactor;
            ResetPasswordUsingCodeRequest request = new ResetPasswordUsingCodeRequest(loginEmail, password, resetCode);
            // doOnComplete runs ResetActionRunnable with the interactor's analytics once the
            // server call completes.
            Completable resetRequest = RxTransformers.applyCompletableSchedulers(interactor.service.resetPassword(request))
                    .doOnComplete(new ResetActionRunnable(interactor.analytics));
            // doOnError lets ResetErrorHandler see a failure before ResetErrorConsumer receives it
            // in subscribe. doOnSubscribe shows loading, and doFinally runs after completion,
            // error or disposal. Adding the request to the presenter ties it to presenter.dispose
            // in onDestroy.
            presenter.addDisposable(resetRequest.doOnError(new ResetErrorHandler(presenter))
                    .doOnSubscribe(new ResetLoadingConsumer(presenter))
                    .doFinally(new ResetHideLoadingRunnable(presenter))
                    .subscribe(new ResetCompleteRunnable(presenter), new ResetErrorConsumer(interactor)));
        }
    }

    /**
     * Returns true only for IME_ACTION_GO. That consumes the action and saves as the button does.
     */
    @OnEditorAction(R.id.et_password)
    public boolean passwordActionGo(final int action) {
        if (action == EditorInfo.IME_ACTION_GO) {
            saveNewPassword();
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.create_new_password_root_view)
    public void onEditTextUnfocused() {
        AppUtilsKt.hideKeyboardIfPossible(this, rootView);
    }

    @Override
    public void showMessage(final int stringID) {
        // Every message turns the save button back on.
        savePasswordButton.setEnabled(true);
        Snackbar.make(rootView, stringID, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showResetSuccess() {
        // The result carries no extras, so the caller sees only RESULT_OK.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.code_invalid_title)
                .setMessage(R.string.code_invalid)
                .setPositiveButton(R.string.try_again, new EnterCodeNavigationListener(this))
                .setNegativeButton(R.string.cancel, new LoginNavigationListener(this))
                .show();
    }

    @Override
    public void onResetComplete() {
        // GONE hides the overlay and also removes it from layout.
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
