package com.miroro.sparkdriver.features.login.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.material.snackbar.Snackbar
import com.miroro.sparkdriver.R
import app.analytics.events.LoginEventTracker
import app.auth.credentials.AuthServiceProvider
import app.auth.credentials.CredentialMode
import com.miroro.sparkdriver.data.model.ContractType
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.User
import com.miroro.sparkdriver.data.model.login.OAuthTokenTranslationRequest
import com.miroro.sparkdriver.data.model.version.ConfigVersionInfo
import app.di2.AppComponent
import app.di2.AppModule
import com.miroro.sparkdriver.features.home.HomeActivity
import com.miroro.sparkdriver.features.login.recovery_password.RecoveryPasswordActivity
import com.miroro.sparkdriver.features.onboarding.create_password.CreatePasswordActivity
import com.miroro.sparkdriver.features.onboarding.locationService.EnableLocationServiceActivity
import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsActivity
import app.service.error.ThrowableMessageException
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.swift.belnerel.home.BelnerelHomeActivity
import io.reactivex.Single
import kotlinx.android.synthetic.main.activity_login.*
import app.util.*
import app.login.ui.*
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import unnamed.LoginFieldChangeAction

/**
 * Login screen: collects the credentials and starts the authorization flow
 */
class LoginActivity : AppCompatActivity(), LoginView {
    /**
     * Assigned in onCreate before any other lifecycle callback uses it; every view method here
     * reaches the rest of the app through it.
     */
    lateinit var presenter: LoginPresenter

    override fun showSignedOut() {
        signUpTextView.setVisible()
        // The sign-up link opens the configured sign-up URL through the presenter's link manager
        // and then records a "signUp" tap event.
        signUpTextView.setClickListenerWithDebounce(onClick = {
            presenter.apply {
                sparkLinkManager.openUrl(getString(R.string.sign_up), getString(R.string.app_signup_url))
                uiAnalyticsManager.let {
                    it.sendEvent(it.buildTapEvent("signUp"))
                }
            }
        })
    }

    override fun showConfigVersion(configVersionInfo: ConfigVersionInfo) {
        // Builds a non-cancelable dialog whose single button opens buttonActionUri with
        // ACTION_VIEW.
        AlertDialog.Builder(this).let {
            buildVersionDialog(it, configVersionInfo).setPositiveButton(configVersionInfo.buttonText) { _, _ ->
                val packageManager = packageManager
                val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(configVersionInfo.buttonActionUri))
                // resolveActivity guards against a URI no installed app can handle; only when one
                // can is the stored version-config exception cleared, otherwise a snackbar reports
                // it and the exception stays.
                if (playStoreIntent.resolveActivity(packageManager) != null) {
                    startActivity(playStoreIntent)
                    presenter.interactor.configVersionRepository.clearVersionConfigException()
                } else {
                    Snackbar.make(loginRootView, R.string.no_web_app, Snackbar.LENGTH_LONG).show()
                }
            }.create()
        }.show()
    }

    override fun showConfigUpdate(configVersionInfo: ConfigVersionInfo) {
        // Same title and message as showConfigVersion but with no button; with
        // setCancelable(false) nothing in this code dismisses it.
        buildVersionDialog(AlertDialog.Builder(this), configVersionInfo).create().show()
    }

    /**
     * Shared by both version dialogs so they stay non-cancelable and read their title and text
     * from the same ConfigVersionInfo fields.
     */
    fun buildVersionDialog(dialog: AlertDialog.Builder, configVersionInfo: ConfigVersionInfo): AlertDialog.Builder {
        return dialog
                .setCancelable(false)
                .setTitle(configVersionInfo.messagingTitle)
                .setMessage(configVersionInfo.messagingText)
    }

    /**
     * Each navigation method below follows the same pattern: start the target activity with the
     * Driver as an extra, apply the slide-left transition, then finish() so the login screen is
     * not left on the back stack.
     */
    override fun showDriverSelection(driver: Driver) {
        val belnerelIntent = Intent(this, BelnerelHomeActivity::class.java)
        belnerelIntent.setClass(this, BelnerelHomeActivity::class.java)
        belnerelIntent.putExtra("BelnerelHomeActivity.ARGUMENT_DRIVER", driver)
        startActivity(belnerelIntent)
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        finish()
    }

    override fun showDriverWarning(driver: Driver) {
        val launchHomeActivity = Intent(this, HomeActivity::class.java)
        launchHomeActivity.setClass(this, HomeActivity::class.java)
        launchHomeActivity.putExtra("HomeActivity.ARGUMENT_DRIVER", driver)
        launchHomeActivity.putExtra("viaLogin", true)
        startActivity(launchHomeActivity)
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        finish()
    }

    override fun showDriverDetails(driver: Driver) {
        val locationServiceIntent = Intent(this, EnableLocationServiceActivity::class.java)
                .putExtra("EnableLocationServiceActivity.ARGUMENT_DRIVER", driver)
        startActivity(locationServiceIntent)
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        finish()
    }

    override fun startIntent(authIntent: Intent) {
        // The result comes back in onActivityResult under RC_AUTH, where the authorization
        // response is exchanged for a login.
        startActivityForResult(authIntent, RC_AUTH)
    }

    override fun navigateToDriver(token: Driver, stateInit: Boolean) {
        val termsIntent = Intent(this, TermsConditionsActivity::class.java)
        termsIntent.putExtra("TermsConditionsActivity.ARGUMENT_DRIVER", token)
        termsIntent.putExtra("TermsConditionsActivity.NDA", stateInit)
        startActivity(termsIntent)
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        finish()
    }

    override fun showLoginForm() {
        // Shows the progress bar; hideProgress is its counterpart and is also called when
        // authorization is cancelled.
        loadingProgressBar.setVisible()
    }

    override fun hideProgress() {
        loadingProgressBar.setInvisible()
    }

    override fun showTermsPrompt() {
        // Swaps the continue button for the password field and sign-in button; the keyboard's GO
        // action submits the same way the button does.
        continueButton.setGone()
        passwordLayout.setVisible()
        passwordEditText.requestFocus()
        passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                submitLogin()
                return@setOnEditorActionListener true
            }
            false
        }
        setupSignInButton()
        // Only this variant moves focus to the password field and attaches the email focus
        // listener; showLogout otherwise sets up the same controls.
        emailEditText.onFocusChangeListener = EmailFocusListener(this)
    }

    override fun showLogout() {
        continueButton.setGone()
        passwordLayout.setVisible()
        passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                submitLogin()
                return@setOnEditorActionListener true
            }
            false
        }
        setupSignInButton()
    }

    /**
     * Set up sign in button
     */
    fun setupSignInButton() {
        signInButton.setVisible()
        signInButton.setClickListenerWithDebounce(onClick = {
            submitLogin()
        })

        emailEditText.setAfterTextChangedListener({
            updateSignInButtonState(this)
        })
        passwordEditText.setAfterTextChangedListener({
            updateSignInButtonState(this)
        })
    }

    override fun showRetryPrompt() {
        // The typed credentials are handed to the create-password screen; its result returns under
        // REQUEST_RETRY_PASSWORD.
        val username = emailEditText.getStringValue()
        val password = passwordEditText.getStringValue()
        val createPasswordIntent = Intent(this, CreatePasswordActivity::class.java)
        createPasswordIntent.putExtra("login_username_extra", username)
        createPasswordIntent.putExtra("login_password_extra", password)
        startActivityForResult(createPasswordIntent, REQUEST_RETRY_PASSWORD)
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    override fun showHint() {
        forgotPasswordTextView.setVisible()
        // The recovery screen reuses REQUEST_RETRY_PASSWORD, so a successful recovery gets the
        // same "new password saved" handling in onActivityResult.
        forgotPasswordTextView.setClickListenerWithDebounce(onClick = {
            val intent = Intent(this, RecoveryPasswordActivity::class.java)
            startActivityForResult(intent, REQUEST_RETRY_PASSWORD)
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        })
    }

    override fun showErrorCode(errorCode: Int) {
        // Focus returns to the password field so the user can correct it straight after the error.
        showSnackbarError(errorCode)
        passwordEditText.requestFocus()
    }

    /**
     * Display a error snackbar
     */
    fun showSnackbarError(messageRes: Int) {
        val snackbar = Snackbar.make(loginRootView, messageRes, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.snack_bar_error_action) { snackbar.dismiss() }
        snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, R.color.white))
        snackbar.show()
    }

    override fun showStatusCode(messageRes: Int) {
        Snackbar.make(loginRootView, messageRes, Snackbar.LENGTH_LONG).show()
    }

    override fun showCredential(credential: Credential) {
        emailEditText.setText(credential.id)
        passwordEditText.setText(credential.password)
        // Enabled directly because setText alone may not run the listeners that normally compute
        // the button state.
        signInButton.setEnabledState(true)
    }

    /**
     * Maps the mode's ordinal to a request code: 0 to RESOLVE_RETRIEVE, 1 to RESOLVE_HINT, 2 to
     * RESOLVE_SAVE; any other ordinal starts no resolution. If the resolution intent cannot be
     * sent, the failure goes to the presenter's login error handling.
     */
    override fun resolveApiException(exception: ResolvableApiException, resolutionEnum: CredentialMode) {
        try {
            when (resolutionEnum.ordinal) {
                0 -> exception.startResolutionForResult(this, RESOLVE_RETRIEVE)
                1 -> exception.startResolutionForResult(this, RESOLVE_HINT)
                2 -> exception.startResolutionForResult(this, RESOLVE_SAVE)
            }
        } catch (ex: IntentSender.SendIntentException) {
            // An error has occurred, handle it
            presenter.handleLoginError(ex.fillInStackTrace())
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Every successful result passes through here first; RC_AUTH is handled again in its own
        // block below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_RETRY_PASSWORD) {
                Snackbar.make(loginRootView, R.string.new_password_saved, Snackbar.LENGTH_LONG).show()
                // The returning screen may send back the address to log in with; either way the
                // old password is cleared so it must be typed again.
                if (intent?.hasExtra("loginEmail") == true) {
                    emailEditText.setText(intent.getStringExtra("loginEmail"))
                }
                passwordEditText.text?.clear()
            }

            // The credential extra is read once for all three credential request codes; it may be
            // null, and only the hint case checks that before use.
            val credential: Credential? = intent?.getParcelableExtra(Credential.EXTRA_KEY)
            when (requestCode) {
                RESOLVE_SAVE -> presenter.onSaveCredentialSuccess()
                RESOLVE_RETRIEVE -> presenter.onCredentialRetrieved(credential)
                RESOLVE_HINT -> credential?.let { showCredential(it) }
            }
        }
        // Handles the authorization activity started by startIntent; a successful result with a
        // null intent does nothing further.
        if (requestCode == RC_AUTH) {
            if (resultCode == Activity.RESULT_OK){
                if (intent != null) {
                    val authState = AuthorizationResponse.fromIntent(intent)
                    val authResponseTokenError = AuthorizationException.fromIntent(intent)
                    // A null response means the flow failed, so the AuthorizationException read
                    // from the same intent is wrapped and reported.
                    if (authState != null) {
                        val clientUsername = presenter.username
                        val tokenRequest = authState.createTokenExchangeRequest()
                        // The plain replace doubles each pair of consecutive backslashes in the
                        // username, e.g. a\\b becomes a\\\\b; a missing code verifier is sent as
                        // an empty string.
                        val request = OAuthTokenTranslationRequest(
                                clientUsername.replace("\\\\", "\\\\\\\\"),
                                tokenRequest.authorizationCode,
                                tokenRequest.codeVerifier ?: ""
                        )
                        val interactor = presenter.interactor
                        // The chain runs translation, then the refresh consumer on success, then
                        // the driver login, with the token error consumer seeing any failure
                        // before the presenter's error consumer does.
                        val singleRefreshToken: Single<User> = interactor.authenticationRepository.translateOAuthToken(request)
                            .doOnSuccess(RefreshSuccessConsumer<User>(interactor))
                        val singleDriverLogin: Single<Driver> = interactor.login(singleRefreshToken, request.loginId, false)
                            .doOnError(TokenErrorConsumer<Throwable>(interactor, request))
                        val disposable = singleDriverLogin.applySchedulersSingle()
                            .subscribe(DriverLoadConsumer<Driver>(presenter), PresenterErrorConsumer<Throwable>(presenter))

                        // The subscription is handed to the presenter to own rather than kept in
                        // this activity.
                        presenter.addDisposable(disposable)
                    }
                    else{
                        presenter.handleLoginError(ThrowableMessageException(authResponseTokenError))
                    }
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED){
                // A cancelled authorization stops the progress indicator and asks the user to try
                // again.
                hideProgress()
                showSnackbarError(R.string.error_try_again)
            }
        }
    }

    override fun onBackPressed() {
        // Sends the whole task to the background instead of finishing, so back never closes the
        // login screen or reveals a screen behind it.
        moveTaskToBack(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Values are saved from the presenter, not the fields; onCreate writes them back to the
        // presenter after recreation.
        outState.putString(SAVED_INSTANCE_EMAIL, presenter.username)
        outState.putString(SAVED_INSTANCE_PASSWORD, presenter.password)
        outState.putSerializable(SAVED_INSTANCE_CONTRACT_TYPE, presenter.contractType)

        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        // The presenter and its LoginFlow are assembled by hand from the application component, so
        // every dependency must be available before setContentView's views are used by the
        // presenter.
        val appComponent = SparkDriverApplication.getInstance().appComponent as AppComponent
        presenter = LoginPresenter(
                LoginFlow(
                        appComponent.crashReportWrapper.get(),
                        appComponent.pushNotificationInteractor,
                        appComponent.repositoryDataManager,
                        appComponent.authenticationRepository.get(),
                        LoginEventTracker(
                                appComponent.tracker.get(), appComponent.commonParams.get(),
                                appComponent.deviceRepository.get(), appComponent.networkStatusProvider.get(),
                                appComponent.resources
                        ),
                        appComponent.configVersionRepository.get(),
                        appComponent.failsafeAuthenticator.get(),
                        appComponent.tokenAuthenticator.get(),
                        appComponent.refreshTimeRepository.get(),
                        appComponent.driverUseCase,
                        appComponent.cacheRepository,
                        appComponent.featureFlagManager
                ),
                appComponent.credentialsManager.get(),
                appComponent.sparkLinkManager,
                appComponent.uiAnalyticsManager,
                AuthServiceProvider(AppModule.provideAuthService(appComponent.context)),
                appComponent.featureFlagProvider.get(),
                appComponent.termsConditionsInteractor()
        )
        val filter = IntentFilter("HomeFragment.NEW_APP_VERSION_EVENT")
        // Registered here and unregistered in onDestroy; the pairing keeps LocalBroadcastManager
        // from holding this activity after it is destroyed.
        LocalBroadcastManager.getInstance(this).registerReceiver(newAppVersionReceiver, filter)
        presenter.attach(this, lifecycle)

        // State is restored before the contract-type switch below because that switch reads
        // presenter.contractType.
        if (savedInstanceState != null) {
            presenter.username = savedInstanceState.getString(SAVED_INSTANCE_EMAIL, "")
            presenter.password = savedInstanceState.getString(SAVED_INSTANCE_PASSWORD, "")
            presenter.contractType = savedInstanceState.getSerializable(SAVED_INSTANCE_CONTRACT_TYPE) as ContractType
        }

        loginRootView.setOnClickListener(RootViewClickListener(this))

        continueButton.setClickListenerWithDebounce(onClick = HideKeyboardAndSubmitLambda(this) as () -> Unit)

        passwordEditText.setAfterTextChangedListener(LoginFieldChangeAction(0, this) as (String) -> Unit)

        emailEditText.setAfterTextChangedListener(LoginFieldChangeAction(1, this) as (String) -> Unit)

        if (presenter.featureFlagProvider.`signUpEnabled$delegate`.value as Boolean) {
            presenter.view?.showSignedOut()
        }

        // Ordinals 1 and 3 get the terms prompt layout and 2 the logout layout; any other value
        // only logs the contract type and leaves the continue button as the entry point.
        when (presenter.contractType.ordinal) {
            1, 3 -> presenter.view?.showTermsPrompt()
            2 -> presenter.view?.showLogout()
            else -> logInfo("LoginPresenter", "contractType: " + presenter.contractType)
        }

        // The stored flag selects the listener: when set, saved credentials are requested for a
        // silent login; otherwise only a hint is requested. Either may end in resolveApiException
        // if user interaction is needed.
        val storePassword = presenter.credentialsManager.appSettings.sharedPreferences
                .getBoolean("CREDENTIAL_SILENT_LOGIN", false)
        if (storePassword) {
            presenter.credentialsManager.requestCredentials(CredentialCompleteListener<Any>(presenter))
        } else {
            presenter.credentialsManager.requestCredentials(HintCompleteListener<Any>(presenter))
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newAppVersionReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The version check runs on every resume, so returning from the store or another screen
        // re-evaluates whether an update dialog is due.
        presenter.checkVersion()
    }

    private val newAppVersionReceiver = object : BroadcastReceiver() {
        // The same check runs when another screen broadcasts a new-version event while this
        // activity is alive.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "HomeFragment.NEW_APP_VERSION_EVENT" -> presenter.checkVersion()
            }
        }
    }

    /**
     * Reads both fields at submit time, so the sign-in button, the GO key and the continue path
     * all send the current text.
     */
    fun submitLogin() {
        loginRootView.hideKeyboard()
        val clientUsername = emailEditText.getStringValue()
        val clientPassword = passwordEditText.getStringValue()
        presenter.login(clientUsername, clientPassword, true, false)
    }

    companion object {
        /**
         * Keys for the instance-state bundle; each must match between onSaveInstanceState and
         * onCreate.
         */
        const val DEFAULT_INDEX = 0
        const val SAVED_INSTANCE_EMAIL = "LoginActivity.SAVED_INSTANCE_EMAIL"
        const val SAVED_INSTANCE_PASSWORD = "LoginActivity.SAVED_INSTANCE_PASSWORD"
        const val SAVED_INSTANCE_CONTRACT_TYPE = "LoginActivity.SAVED_INSTANCE_CONTRACT_TYPE"

        /**
         * Request codes are distinct so onActivityResult can tell the password, credential and
         * authorization results apart.
         */
        const val REQUEST_RETRY_PASSWORD = 100
        const val RESOLVE_SAVE = 200
        const val RESOLVE_RETRIEVE = 201
        const val RESOLVE_HINT = 202
        const val RC_AUTH = 300

        /**
         * Button is enabled when username, password have at least once entry
         */
        private fun updateSignInButtonState(activity: LoginActivity) {
            val signInButton = activity.signInButton
            // Both fields must be non-empty, e.g. email "a" with an empty password leaves the
            // button disabled until one character is typed into the password field.
            val buttonEnabled = activity.emailEditText.getStringValue().isNotEmpty() && activity.passwordEditText.getStringValue().isNotEmpty()
            signInButton.isEnabled = buttonEnabled
        }
    }
}
