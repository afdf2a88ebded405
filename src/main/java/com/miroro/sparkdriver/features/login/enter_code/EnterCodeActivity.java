/*
 * Screen where the user enters a password-reset code. It builds a LoginActionPresenter around the
 * password-reset repository, points the presenter's value back at itself, and gives it the
 * remembered flag and the email from the launching intent before calling submit. Butter Knife
 * binds the views and click handlers in onCreate and releases them in onDestroy. A non-empty code
 * reaches showUsernameError through the presenter and starts ResetPasswordUsingCodeActivity for a
 * result; a RESULT_OK from that screen is passed back to this screen's caller before it finishes.
 */
package com.miroro.sparkdriver.features.login.enter_code;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.login.reset_password_using_code.ResetPasswordUsingCodeActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtilsKt;

import app.login.presenter.actions.LoginActionPresenter;
import app.login.presenter.actions.LoginActionView;
import app.login.presenter.actions.ErrorLogConsumer;
import app.login.presenter.actions.LoadResultConsumer;
import app.login.presenter.actions.RetryLoadRunnable;
import app.login.presenter.actions.ClearStateRunnable;
import app.di2.AppComponent;

public class EnterCodeActivity extends AppCompatActivity implements LoginActionView {
    /**
     * Matched in onActivityResult to recognize the result of the reset screen.
     */
    private static final int RESET_PASSWORD_CODE_REQUEST = 100;
    public Unbinder unbinder;

    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.enter_code_root_view)
    public View rootView;
    @BindView(R.id.btn_continue)
    public Button continueButton;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(com.miroro.sparkdriver.mx.R.id.loadingProgressBar)
    public ConstraintLayout loadingProgressBar;
    /**
     * Created in onCreate with its value set to this activity, so the view callbacks below are
     * what it drives.
     */
    public LoginActionPresenter presenter;

    @OnEditorAction(R.id.et_code)
    public boolean codeActionGo(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            sendCode();
            return true;
        }
        return false;
    }

    @OnClick(R.id.enter_code_root_view)
    public void onEditTextUnfocused() {
        // Hides the soft keyboard
        AppUtilsKt.hideKeyboardIfPossible(this, this.rootView);
    }

    @OnClick(R.id.btn_continue)
    public void sendCode() {
        String code = etCode.getText().toString();
        if (code != null && !code.isEmpty()) {
            presenter.value.showUsernameError(code);
        } else {
            presenter.value.showLoading();
        }
    }

    @Override
    public void showEmailSent(String email) {
        // The flag is set before submit runs again, so the resubmit sees it; the snackbar then
        // confirms the address the email went to.
        presenter.rememberUser = true;
        presenter.submit();
        Snackbar.make(rootView, getString(R.string.email_sent_message, email), Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showGenericError() {
        Snackbar.make(rootView, com.miroro.sparkdriver.R.string.email_not_sent_message,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showRememberedLogin() {
        tvDescription.setText(R.string.enter_code_resend_description);
    }

    @Override
    public void showRetry() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUsernameError(String resetCode) {
        // Blocks a second launch while the reset screen opens; onResume turns the button back on
        // when the user returns.
        continueButton.setEnabled(false);
        String email = presenter.username;
        Intent intent = new Intent(this, ResetPasswordUsingCodeActivity.class);
        // The reset screen reads these two extras; email comes from the presenter and may be null
        // if the launching intent had no email_key.
        intent.putExtra("login_email_extra", email);
        intent.putExtra("reset_code_extra", resetCode);
        startActivityForResult(intent, RESET_PASSWORD_CODE_REQUEST);
        overridePendingTransition(com.miroro.sparkdriver.R.anim.push_left_in,
                    com.miroro.sparkdriver.R.anim.push_left_out);
    }

    @Override
    public void showLoading() {
        Snackbar.make(rootView, R.string.enter_valid_code, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {
        loadingProgressBar.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_send_again)
    public void resendEmail() {
        // Requests another reset email for presenter.username, and the subscription is registered
        // through presenter.addDisposable so it is held by the presenter that onDestroy disposes.
        presenter.addDisposable(presenter.repository.recoverPassword(presenter.username)
                .doOnSubscribe(new LoadResultConsumer(presenter)).doOnTerminate(new ClearStateRunnable(presenter))
                .subscribe(new RetryLoadRunnable(presenter), new ErrorLogConsumer(presenter)));
    }

    @Override
    public void showPasswordPrompt(String email) {
        tvDescription.setText(getString(R.string.enter_code_sent_description, email));
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super is not called; only a RESULT_OK from the reset request is acted on, and any other
        // result leaves this screen open for another attempt.
        if (requestCode == RESET_PASSWORD_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        this.overridePendingTransition(com.miroro.sparkdriver.R.anim.push_right_in,
                com.miroro.sparkdriver.R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate; its callbacks use views that exist only after
        // ButterKnife.bind, so submit is called last.
        presenter = new LoginActionPresenter(
                ((AppComponent) SparkDriverApplication.instance.appComponent)
                        .passwordResetRepository());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_code);
        unbinder = ButterKnife.bind(this);
        presenter.value = this;
        // Absent extras yield false and null.
        presenter.rememberUser = getIntent().getBooleanExtra("Already_have_code_key", false);
        presenter.username = getIntent().getStringExtra("email_key");
        presenter.submit();
    }

    @Override
    public void onDestroy() {
        // The views are unbound and the presenter disposed before super.onDestroy runs.
        unbinder.unbind();
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        continueButton.setEnabled(true);
    }
}
