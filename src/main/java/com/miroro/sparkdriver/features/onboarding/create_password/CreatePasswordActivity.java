/*
 * Lets the user replace the password they logged in with. onCreate reads the username and current
 * password from the intent, binds views through ButterKnife and attaches itself to a
 * ChangePasswordPresenter. Tapping save checks the typed text and, if it passes, starts an Rx
 * chain whose subscription the presenter keeps. The presenter then calls back showProgress,
 * hideProgress, showError or onPasswordChanged. onDestroy releases the bindings and disposes the
 * presenter.
 */
package com.miroro.sparkdriver.features.onboarding.create_password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.analytics.events.ScreenAnalytics;
import app.util2.RxSchedulers;
import app.di2.AppComponent;
import app.changepassword.ChangePasswordErrorConsumer;
import app.changepassword.ChangePasswordErrorHandler;
import app.changepassword.ChangePasswordFinallyAction;
import app.changepassword.ChangePasswordInteractor;
import app.changepassword.ChangePasswordMapper;
import app.changepassword.ChangePasswordPresenter;
import app.changepassword.ChangePasswordProgressConsumer;
import app.changepassword.ChangePasswordResultConsumer;
import app.changepassword.ChangePasswordSingle;
import app.changepassword.ChangePasswordSuccessConsumer;
import app.changepassword.ChangePasswordView;
import app.prefs.OnboardingScreen;
import app.support.PasswordValidator;

import app.util.AppUtilsKt;

public class CreatePasswordActivity extends AppCompatActivity implements ChangePasswordView {
    @BindView(R.id.et_password)
    public TextInputEditText etPassword;
    /**
     * Password taken from the intent and sent as the old password when saving.
     */
    public String loginPassword;
    /**
     * Username taken from the intent; it is sent with the change request and returned to the
     * caller on success.
     */
    public String loginUsername;
    @BindView(com.miroro.sparkdriver.mx.R.id.loadingProgressBar)
    public ConstraintLayout loadingProgressBar;
    /**
     * Built in onCreate; its value field holds this activity as the view.
     */
    public ChangePasswordPresenter presenter;
    @BindView(R.id.create_password_root_view)
    public View rootView;
    /**
     * Returned by ButterKnife.bind. The binding throws if unbind is called a second time, so
     * onDestroy calls it once.
     */
    public Unbinder unbinder;

    @Override
    public void hideProgress() {
        // Invisible rather than gone, so the overlay keeps its space in the layout.
        this.loadingProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPasswordChanged() {
        // Returns RESULT_OK with the username under loginEmail. The slide animation is set
        // after finish, so it applies to the closing transition.
        Intent intent = new Intent();
        intent.putExtra("loginEmail", this.loginUsername);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void showError(int messageResId) {
        // Shows a long snackbar on the root view with the given string resource.
        Snackbar.make(this.rootView, messageResId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        this.loadingProgressBar.setVisibility(View.VISIBLE);
    }

    public void onCreate(Bundle bundle) {
        AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
        // Presenter and interactor are built by hand from the application's component before
        // super.onCreate. The interactor gets the driver API, app-state preferences and screen
        // analytics, and the presenter also gets a PasswordValidator.
        this.presenter = new ChangePasswordPresenter(new ChangePasswordInteractor(appComponent.driverApiProvider.get(), appComponent.getAppStatePreferences(), new ScreenAnalytics(appComponent.aniviaTrackerProvider.get(), appComponent.driverPreferencesProvider.get(), appComponent.devicePreferencesProvider.get(), appComponent.networkStatusProvider.get(), appComponent.getResources())), new PasswordValidator());
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_password);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout and throws if one is missing.
        this.unbinder = ButterKnife.bind(this);
        // Sets this activity as the presenter's view before any click can reach saveNewPassword.
        this.presenter.value = this;
        // Records the create-password step as the current onboarding screen.
        this.presenter.interactor.settingsRepository.setOnboardingScreen(OnboardingScreen.ONBOARDING_CREATE_PASSWORD);
        Intent intent = getIntent();
        // Either extra may be absent and then stays null. Both values are sent as they are when
        // saving.
        this.loginUsername = intent.getStringExtra("login_username_extra");
        this.loginPassword = intent.getStringExtra("login_password_extra");
    }

    /**
     * Views are unbound first, then the presenter is disposed, and only then does the superclass
     * run its own onDestroy.
     */
    public void onDestroy() {
        this.unbinder.unbind();
        this.presenter.dispose();
        super.onDestroy();
    }

    @OnClick({R.id.create_password_root_view})
    public void onEditTextUnfocused() {
        // Tapping the background hides the soft keyboard if possible.
        AppUtilsKt.hideKeyboardIfPossible(this, this.rootView);
    }

    @OnClick({R.id.btn_save_password})
    public void saveNewPassword() {
        ChangePasswordPresenter presenter = this.presenter;
        String oldPassword = this.loginPassword;
        String newPassword = this.etPassword.getText().toString();
        String username = this.loginUsername;
        boolean valid = false;
        // Empty text reports empty_password, and non-empty text that fails isValidPassword reports
        // password_invalid. Only text that passes both checks starts the request.
        if (newPassword != null && !newPassword.isEmpty()) {
            if (!presenter.settings.isValidPassword(newPassword)) {
                presenter.value.showError(R.string.password_invalid);
            } else {
                valid = true;
            }
        } else {
            presenter.value.showError(R.string.empty_password);
        }
        if (valid) {
            ChangePasswordInteractor interactor = presenter.interactor;
            // Subscribing runs the progress consumer, the input goes through flatMap with
            // ChangePasswordMapper, and the error and success hooks reach the interactor. The
            // finally action runs after either outcome, as doAfterTerminate does. addDisposable
            // keeps the subscription so the presenter can dispose it.
            presenter.addDisposable(RxSchedulers.createSingleSchedulers(new ChangePasswordSingle(oldPassword, newPassword, username))
                    .flatMap(new ChangePasswordMapper(interactor)).doOnError(new ChangePasswordErrorConsumer(interactor))
                    .doOnSuccess(new ChangePasswordSuccessConsumer(interactor)).doOnSubscribe(new ChangePasswordProgressConsumer(presenter))
                    .doAfterTerminate(new ChangePasswordFinallyAction(presenter))
                    .subscribe(new ChangePasswordResultConsumer(presenter), new ChangePasswordErrorHandler(presenter)));
        }
    }
}
