/*
 * Runs the screen where a driver opts in to or out of the field agent partner programme, with the
 * choice passed in the launching Intent as an AssociationType. onCreate builds the presenter,
 * attaches this activity as its PartnerOptInView, and sets up the button, the terms checkbox and
 * the terms WebView; later UI changes go through presenter.view. The terms link can open the
 * FieldAgentClient sign-in screen, whose result comes back through onActivityResult to
 * onUserAuthenticated. That callback saves the token and runs the opt-in onboarding call, which
 * can lead to the congratulations screen. Each Rx subscription is registered with
 * presenter.addDisposable.
 */
package com.miroro.sparkdriver.features.partners.optin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.auth.credentials.JobDetailLauncher
import app.di2.AppComponent
import app.location2.BaseActivity
import app.taas.optin.AccessTokenUpdateErrorConsumer
import app.taas.optin.AccessTokenUpdateSuccessConsumer
import app.taas.optin.FetchDriverMapper
import app.taas.optin.HideLoadingAction
import app.taas.optin.HideProgressAction
import app.taas.optin.KnowMoreErrorConsumer
import app.taas.optin.KnowMoreFailureConsumer
import app.taas.optin.KnowMoreOnboardingMapper
import app.taas.optin.KnowMoreSuccessConsumer
import app.taas.optin.OptInOnboardingMapper
import app.taas.optin.PartnerOptInInteractor
import app.taas.optin.PartnerOptInView
import app.taas.optin.ShowLoadingConsumer
import app.taas.optin.ShowPartnerOptInAction
import app.taas.optin.ShowProgressConsumer
import app.taas.optin.ShowTermsAction
import app.taas.optin.TermsWebViewClient
import com.miroro.sparkdriver.data.model.partners.OnBoardingResponse
import app.ui.bottomsheet.ErrorDialogFragment
import app.ui.helpers.Helpers
import app.util.setClickListenerWithDebounce
import app.util.setEnabledState
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType
import com.miroro.sparkdriver.features.partners.congratulations.PartnerCongratulationsActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import net.brivovex.sdk.FieldAgentClient

class PartnersOptInActivity : BaseActivity(), PartnerOptInView, CompoundButton.OnCheckedChangeListener, FieldAgentClient.OnUserAuthenticationListener {
    /**
     * Built in onCreate and attached with the activity's lifecycle; the terms flows and
     * finishWithTransition read its interactor and settings repository directly.
     */
    lateinit var presenter: PartnerOptInPresenter
    /**
     * Read from PARTNER_STATE_EXTRA in onCreate; used to pick the button text and to retry from
     * the failure dialog.
     */
    lateinit var partnerState: AssociationType
    /**
     * Wraps this activity; showTermsPage uses its target and saveAccessToken stores tokens through
     * it.
     */
    lateinit var partnerManager: JobDetailLauncher<Activity>

    companion object {
        const val PARTNER_STATE_EXTRA: String = "PartnersOptInActivity.PARTNER_STATE_EXTRA"

        // Stores partnerState as a Serializable extra, which onCreate casts back to
        // AssociationType.
        @JvmStatic fun newIntent(context: Context, partnerState: AssociationType): Intent =
            Intent(context, PartnersOptInActivity::class.java).putExtra(PARTNER_STATE_EXTRA, partnerState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Dependencies come from the application's component and are passed to the presenter by
        // hand, not injected.
        val app = SparkDriverApplication.getInstance().appComponent as AppComponent

        presenter = PartnerOptInPresenter(PartnerOptInInteractor(app.driverApiProvider.get(), app.driverUseCase(), app.getTaasAnalyticsManager()), app.getSparkLinkManager(), app.getAppStatePreferences())

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_optin)
        partnerManager = JobDetailLauncher(this)
        setSubtitleResource(R.string.field_agent)
        setTitleResource(R.drawable.close_white)
        // A missing extra or one of another type makes this cast throw, so the activity must be
        // started with an Intent from newIntent.
        partnerState = intent.getSerializableExtra(PARTNER_STATE_EXTRA) as AssociationType
        presenter.attachView(this, lifecycle)
        presenter.view?.showTitle(R.string.field_agent)
        // OPT_IN shows the checkbox and terms text, so the button waits for the box to be checked.
        // OPT_OUT hides both and enables the button at once. Any other value leaves the layout's
        // defaults as they are.
        when (partnerState) {
            AssociationType.OPT_IN -> {
                presenter.view?.setPartnerButtonText(R.string.opt_in)
                presenter.view?.showTermsAgreement()
            }
            AssociationType.OPT_OUT -> {
                presenter.view?.setPartnerButtonText(R.string.opt_out)
                presenter.view?.skipTermsAgreement()
            }; else -> {}
        }
        // The loading overlay starts hidden and is shown only while the onboarding request runs.
        presenter.view?.hideProgress()
        findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(this)

        findViewById<WebView>(R.id.optInWebView).apply {
            val webSettings = settings
            // JavaScript is turned on for the terms page loaded below; TermsWebViewClient handles
            // its navigation.
            webSettings.javaScriptEnabled = true
            webSettings.builtInZoomControls = true
            webSettings.displayZoomControls = false
            webViewClient = TermsWebViewClient(this@PartnersOptInActivity)
            loadUrl(getString(R.string.fieldagent_webview_url))
        }

        // The debounced listener ignores fast repeated taps, so one tap starts one opt-in action.
        findViewById<Button>(R.id.btnPartnerState).setClickListenerWithDebounce(onClick = { ShowPartnerOptInAction(this).invoke() })

        var message = getString(R.string.i_agree_to_the_terms_and_conditions)
        val sb = SpannableString(message)
        val fcs = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary))
        // Colours from index 14 to the end of the text in the primary colour. For example, a
        // 40-character string gets characters 14 to 39 coloured. The string must be at least 14
        // characters long or setSpan throws.
        sb.setSpan(fcs, 14, sb.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.txtTermsAndCondition).text = sb
        findViewById<TextView>(R.id.txtTermsAndCondition).setClickListenerWithDebounce(onClick = { ShowTermsAction(this).invoke() })
    }

    override fun setPartnerButtonText(message: Int) {
        findViewById<Button>(R.id.btnPartnerState).text = getString(message)
    }

    override fun showTermsAgreement() {
        findViewById<CheckBox>(R.id.checkBox).setVisible()
        findViewById<TextView>(R.id.txtTermsAndCondition).setVisible()
    }

    override fun showTitle(message: Int) {
        title = getString(message)
    }

    override fun skipTermsAgreement() {
        findViewById<CheckBox>(R.id.checkBox).setGone()
        findViewById<TextView>(R.id.txtTermsAndCondition).setGone()
        // With no checkbox to gate it, the button gets its normal background and is enabled
        // straight away.
        findViewById<Button>(R.id.btnPartnerState).setBackgroundResource(R.drawable.trip_button_states)
        findViewById<Button>(R.id.btnPartnerState).setEnabledState(true)
    }

    override fun finishWithTransition() {
        // Sets this flag first, so the onboarding screen stays hidden even if the request below
        // fails.
        Helpers.putBooleanPreference(presenter.settingsRepository.sharedPreferences, "TAAS_DO_NOT_SHOW_ONBOARDING_AGAIN", true)
        val interactor = presenter.optInInteractor
        // Chains the driver into KnowMoreOnboardingMapper, then FetchDriverMapper re-reads the
        // driver. The generic mappers are cast to the typed Function each flatMap expects.
        // KnowMoreErrorConsumer sees any error before the subscriber does.
        val knowMore = interactor.driverUseCase.driver
            .flatMap(KnowMoreOnboardingMapper<Any, Any>(interactor) as io.reactivex.functions.Function<Driver, io.reactivex.Single<OnBoardingResponse>>)
            .flatMap(FetchDriverMapper<Any, Any>(interactor) as io.reactivex.functions.Function<OnBoardingResponse, io.reactivex.Single<Driver>>)
            .doOnError(KnowMoreErrorConsumer<Any>(interactor))

        // doOnSubscribe shows the loading state before the request starts. doFinally hides it
        // after success, error or disposal.
        val disposable = knowMore
            .doOnSubscribe(ShowLoadingConsumer<Any>(presenter))
            .doFinally(HideLoadingAction(presenter))
            .subscribe(KnowMoreSuccessConsumer<Any>(presenter), KnowMoreFailureConsumer<Any>(presenter))
        presenter.addDisposable(disposable)
    }

    override fun disablePartnerButton() {
        findViewById<Button>(R.id.btnPartnerState).setBackgroundResource(R.drawable.trip_button_disabled)
        // Only clickability is turned off; enablePartnerButton restores both isEnabled and
        // isClickable.
        findViewById<Button>(R.id.btnPartnerState).isClickable = false
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(R.id.loadingProgressBar).setVisible()
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(R.id.loadingProgressBar).setInvisible()
    }

    override fun onAccessTokenUpdated() {
        // Called when the access-token update succeeds. This activity stays on the back stack.
        startActivity(Intent(this, PartnerCongratulationsActivity::class.java))
    }

    override fun enablePartnerButton() {
        findViewById<Button>(R.id.btnPartnerState).setBackgroundResource(R.drawable.trip_button_states)
        findViewById<Button>(R.id.btnPartnerState).apply { isEnabled = true; isClickable = true }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Checking the box re-enables the button through enablePartnerButton. Unchecking disables it through
        // disablePartnerButton.
        if (isChecked) {
            presenter.view?.enablePartnerButton()
        } else {
            presenter.view?.disablePartnerButton()
        }


    }

    override fun showTermsPage(key: String, sharedSecret: String) {
        // A null target does nothing. A Fragment target uses the fragment overload, and an
        // Activity target uses the activity one.
        partnerManager.target?.apply {
            if (this is Fragment) {
                FieldAgentClient.getInstance().showUserAuthenticationScreen(
                    this as Fragment, key, sharedSecret
                )
            } else if (this is Activity) {
                FieldAgentClient.getInstance().showUserAuthenticationScreen(
                    this, key, sharedSecret
                )
            }
        }
    }

    override fun onOptInSuccess(driver: Driver) {
        startHomeActivity(driver)
        // The home screen is started first, then this activity closes so Back does not return
        // here.
        finish()
    }

    override fun saveAccessToken(token: String) {
        partnerManager.saveAccessToken(token)
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to FieldAgentClient with this activity as listener, which leads to
        // onUserAuthenticated.
        FieldAgentClient.processUserAuthenticationOnActivityResult(requestCode, resultCode, data, this)
    }

    //Webview Callback Method of field Agent
    override fun onUserAuthenticated(buildEndPoint: String?, accessToken: String?) {
        // A null token is ignored; the screen stays as it is and nothing is saved.
        if (accessToken != null) {
            presenter.view?.saveAccessToken(accessToken)
            val interactor = presenter.optInInteractor
            // Sends the new token with the opt-in onboarding request and shows progress while it
            // runs. The success consumer can lead to onAccessTokenUpdated, and the error consumer
            // handles failures.
            val disposable = interactor.driverUseCase.driver
                .flatMap(OptInOnboardingMapper<Any, Any>(interactor, accessToken) as io.reactivex.functions.Function<Driver, io.reactivex.Single<OnBoardingResponse>>)
                .doOnSubscribe(ShowProgressConsumer<Any>(presenter))
                .doFinally(HideProgressAction(presenter))
                .subscribe(
                    AccessTokenUpdateSuccessConsumer<Any>(presenter),
                    AccessTokenUpdateErrorConsumer<Any>(presenter)
                )
            presenter.addDisposable(disposable)
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy tears down the activity's views.
        findViewById<WebView>(R.id.optInWebView)?.destroy()
        super.onDestroy()
    }

    override fun onOptInFailure() {
        // "Try again" repeats the partner-state update for the same partnerState; "Close" fetches
        // a fresh driver instead.
        ErrorDialogFragment(
            getString(R.string.try_again),
            { presenter.updatePartnerState(partnerState, true) },
            getString(R.string.close),
            { presenter.fetchFreshDriver() }
        ).apply {
            show(supportFragmentManager, tag)
        }
    }

    override fun showError() {
        // Any presenter error shows the same retry dialog as an opt-in failure.
        onOptInFailure()
    }
}
