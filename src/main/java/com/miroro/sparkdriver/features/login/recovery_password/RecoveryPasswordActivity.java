/*
 * Lets a user request a password-recovery email and then move on to entering the code from it.
 * onCreate builds a RecoveryPasswordPresenter from the app component's interactor and a
 * PasswordValidator, binds the views, and registers this activity as the presenter's view, so
 * presenter callbacks arrive at the show methods below. continueRecovery checks the typed email
 * and subscribes to the interactor's recovery call; the loading, finish, success and error steps
 * are each handed to a helper built with the presenter. The code screen is started for result with
 * request code 100, and an OK result closes this screen and passes the email back to its caller.
 */
package com.miroro.sparkdriver.features.login.recovery_password;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.login.enter_code.EnterCodeActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.di2.AppComponent;
import q.a.a.a.r.recovery.RecoveryActivityRunnable;
import q.a.a.a.r.recovery.RecoveryEmailRunnable;
import q.a.a.a.r.recovery.RecoveryErrorHandler;
import q.a.a.a.r.recovery.RecoveryHideLoadingRunnable;
import q.a.a.a.r.recovery.RecoveryLoadingConsumer;
import q.a.a.a.r.recovery.RecoveryPasswordPresenter;
import q.a.a.a.r.recovery.RecoveryPasswordView;
import app.support.PasswordValidator;
import app.util.AppUtilsKt;

public class RecoveryPasswordActivity extends AppCompatActivity implements RecoveryPasswordView {

    public static final int defaultValue = 0;

    public RecoveryPasswordPresenter presenter;

    @BindView(R.id.et_email)
    public EditText etEmail;

    @BindView(R.id.recovery_password_root_view)
    public View rootView;

    @BindView(R.id.btn_continue)
    public Button continueButton;

    @BindView(com.miroro.sparkdriver.mx.R.id.loadingProgressBar)
    public ConstraintLayout loadingProgressBar;

    public Unbinder unbinder;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
        // The presenter is built before super.onCreate, so it already exists when the views are
        // bound.
        presenter = new RecoveryPasswordPresenter(appComponent.getRecoveryPasswordInteractor(), new PasswordValidator());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_password);
        unbinder = ButterKnife.bind(this);
        // This is set only after ButterKnife.bind, so any presenter call into this view finds the
        // bound fields already assigned.
        presenter.value = this;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // continueRecovery disables the button, so it is turned back on each time the screen
        // returns to the foreground.
        continueButton.setEnabled(true);
    }

    @Override
    public void showMessage(final int stringID) {
        // Every message turns the continue button back on after continueRecovery disabled it.
        continueButton.setEnabled(true);

        Snackbar.make(rootView, stringID, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Disables the button before the request so that repeat taps do not start a second one. When
     * isValidEmail returns false, no request is made here. The subscription is added to the
     * presenter, so presenter.dispose in onDestroy cancels it. doFinally runs after success, error
     * or disposal.
     */
    @OnClick(R.id.btn_continue)
    public void continueRecovery() {
        AppUtilsKt.hideKeyboardIfPossible(this, rootView);
        continueButton.setEnabled(false);
        RecoveryPasswordPresenter presenter = this.presenter;
        String email = etEmail.getText().toString();
        if (presenter.isValidEmail(email)) {
            presenter.addDisposable(presenter.interactor.recoverPassword(email)
                    .doOnSubscribe(new RecoveryLoadingConsumer(presenter))
                    .doFinally(new RecoveryHideLoadingRunnable(presenter))
                    .subscribe(new RecoveryEmailRunnable(presenter, email), new RecoveryErrorHandler(presenter)));
        }
    }

    /**
     * Returns true only for IME_ACTION_GO. That consumes the action and runs the same path as the
     * continue button.
     */
    @OnEditorAction(R.id.et_email)
    public boolean emailActionGo(final int action) {
        if (action == EditorInfo.IME_ACTION_GO) {
            continueRecovery();
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_already_have_code)
    public void alreadyHaveOne() {
        // The code screen receives this email, so it opens only when the presenter accepts the
        // typed address.
        if (presenter.isValidEmail(etEmail.getText().toString())) {
            openEnterCodeScreen();
        }
    }

    @Override
    public void showEmail(final String emailAddress) {
        Snackbar.make(rootView, getString(R.string.email_sent_message, emailAddress), Snackbar.LENGTH_SHORT).show();
        // RecoveryActivityRunnable is run with this activity 1000 ms later, through rootView's
        // message queue.
        rootView.postDelayed(new RecoveryActivityRunnable(this), 1000);
    }

    @Override
    public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        continueButton.setEnabled(true);
        Snackbar.make(rootView, getString(R.string.email_not_linked_message), Snackbar.LENGTH_LONG).show();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 100 is the request code that openEnterCodeScreen passes. Any other code or result leaves
        // this screen open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Intent loginIntent = new Intent();
            loginIntent.putExtra("loginEmail", etEmail.getText().toString());
            setResult(RESULT_OK, loginIntent);
            finish();
        }
    }

    @OnClick(R.id.recovery_password_root_view)
    public void onEditTextUnfocused() {
        AppUtilsKt.hideKeyboardIfPossible(this, rootView);
    }

    /**
     * The code screen is started for result so that onActivityResult sees its outcome. Its
     * slide-left animation is reversed by the one in onBackPressed.
     */
    public final void openEnterCodeScreen() {
        String emailId = etEmail.getText().toString();
        Intent intent = new Intent(this, EnterCodeActivity.class);
        intent.putExtra("Already_have_code_key", false);
        intent.putExtra("email_key", emailId);
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onRecoveryComplete() {
        loadingProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
