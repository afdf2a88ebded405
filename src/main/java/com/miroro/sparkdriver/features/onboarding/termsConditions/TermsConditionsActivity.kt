/*
 * Shows a legal document (the terms or the NDA) to a driver during onboarding and records whether
 * they accept or decline it. onCreate builds a presenter from the application component, reads the
 * driver and contract-mode extras, attaches itself as the presenter's view, and then picks which
 * document to load. The presenter calls back into the view methods below to swap labels, load
 * pages, show sheets and navigate. Accept and reject requests go through the presenter's
 * interactor, and each subscription is handed to the presenter with addDisposable. Every
 * navigation method finishes this activity after starting the next one.
 */
package com.miroro.sparkdriver.features.onboarding.termsConditions

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.di2.AppComponent as AppComponentImpl
import app.onboarding.declinetnc.DeclineTncBottomSheet
import app.onboarding.declinetnc.DeclineTncView as TermsConditionsView
import app.onboarding.declinetnc.WarningBottomSheet
import app.onboarding.declinetnc.AcceptFailureConsumer
import app.onboarding.declinetnc.AcceptedConsumer
import app.onboarding.declinetnc.HideLoadingAction
import app.onboarding.declinetnc.RejectedConsumer
import app.onboarding.declinetnc.ShowLoadingConsumer
import app.onboarding.declinetnc.ShowProgressConsumer
import app.prefs.OnboardingScreen
import app.location2.BaseActivity
import app.delivery.util.FragmentExtensionsKt.withArgs
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.DocumentAcceptanceStatus
import com.miroro.sparkdriver.data.model.DocumentType
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.features.home.HomeActivity
import com.miroro.sparkdriver.features.onboarding.locationService.EnableLocationServiceActivity
import com.miroro.sparkdriver.features.splash.SplashActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.swift.belnerel.home.BelnerelHomeActivity
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.showDialog
import app.util.setVisible
import app.util.applySchedulersCompletable
import app.util.applySchedulersSingle

class TermsConditionsActivity : BaseActivity(), TermsConditionsView,
    DeclineTncBottomSheet.DeclineListener, ReachableBottomWebView.BottomReachedListener {

    /**
     * Read from the CONTRACT_MODE extra. True means NDA mode, which decides the document type sent
     * on agree and the isNda flag of the decline sheet.
     */
    private var ndaMode: Boolean = false
    /**
     * Assigned in onCreate before super.onCreate, so it is set before anything below uses it.
     */
    lateinit var presenter: TermsConditionsPresenter
    lateinit var driver: Driver

    /**
     * Progress overlay shown while the first page loads; pageFinishedClient hides it again.
     */
    private lateinit var constraintLayout: ConstraintLayout


    /**
     * Back does not leave the screen; it is treated like a decline and opens the decline sheet.
     */
    override fun onBackPressed() {
        showDeclineSheet()
    }

    override fun onCreate(savedBundle: Bundle?) {
        // The cast exposes termsConditionsInteractor and featureFlagsProvider, which the presenter
        // is built from.
        val appComponent = SparkDriverApplication.getInstance().appComponent as AppComponentImpl
        presenter = TermsConditionsPresenter(
            appComponent.termsConditionsInteractor(),
            appComponent.featureFlagsProvider.get()
        )

        super.onCreate(savedBundle)

        setContentView(R.layout.activity_terms_conditions)

        // This id comes from a different R class than the one hideProgress and showProgress use.
        constraintLayout = findViewById<View>(com.miroro.sparkdriver.mx.R.id.loadingProgressBar) as ConstraintLayout
        constraintLayout.setVisible()
        // A missing extra or one that is not a Driver makes this cast throw.
        driver = intent.getSerializableExtra(ARGUMENT_DRIVER) as Driver
        // Without the extra this defaults to false, which is TNC mode.
        ndaMode = intent.getBooleanExtra(CONTRACT_MODE, false)
        presenter.driver = driver
        presenter.isContracted = ndaMode
        // The view is attached before the routing below, because those branches reach the activity
        // through presenter.view.
        lifecycle.let {
            presenter.attachView(this, it)
        }

        // Records this screen as the current onboarding step.
        presenter.interactor.settingsRepository.setOnboardingScreen(OnboardingScreen.ONBOARDING_TERMS_CONDITIONS)
        // There are three routes. With the flag off and a non-belnerel driver, the terms HTML is
        // loaded. Otherwise, a driver with accepted documents is shown the NDA or the TNC
        // depending on contract mode. Anyone else falls back to loading the terms HTML.
        if (!presenter.featureFlagProvider.isDocAcceptanceEnabled() && !presenter.driver.isBelnerel) {
            presenter.view?.showTermsLabels()
            presenter.loadTermsHtml(presenter.driver)
        } else if (presenter.driver.acceptedDocuments.isNotEmpty()) {
            // For example, a Belnerel driver with accepted documents and CONTRACT_MODE set to true
            // sees the NDA labels and document.
            if (presenter.isContracted) {
                presenter.view?.showNdaLabels()
                presenter.showDocument(DocumentType.NDA)
            } else {
                presenter.view?.showTermsLabels()
                presenter.showDocument(DocumentType.TNC)
            }
        } else {
            presenter.view?.showTermsLabels()
            presenter.loadTermsHtml(presenter.driver)
        }

        hideHomeButton()

        // Uses the same condition as onCreate. On the path that loads the terms HTML, disagreeing
        // signs out at once; otherwise the decline sheet lets the driver confirm.
        findViewById<Button>(R.id.disagreeBtn).setClickListenerWithDebounce {
            if (!presenter.featureFlagProvider.isDocAcceptanceEnabled() && !presenter.driver.isBelnerel)
                presenter.view?.signOut()
            else presenter.view?.showDeclineSheet()
        }

        findViewById<Button>(R.id.agreeBtn).setClickListenerWithDebounce {
            // This copies ndaMode, so true selects NDA below and false selects TNC.
            val isAccepted = ndaMode
            if (!presenter.featureFlagProvider.isDocAcceptanceEnabled() && !presenter.driver.isBelnerel) {
                presenter.view?.openEnableLocation()
            } else {
                val type = if (isAccepted) DocumentType.NDA else DocumentType.TNC
                // The loading overlay appears on subscribe and is hidden in doFinally on both
                // success and error. Success goes to AcceptedConsumer and failure goes to
                // AcceptFailureConsumer.
                val disposable = presenter.interactor.acceptTerms(
                    type,
                    DocumentAcceptanceStatus.ACCEPTED
                )
                    .applySchedulersSingle()
                    .doOnSubscribe(ShowLoadingConsumer<Any>(presenter))
                    .doFinally(HideLoadingAction(presenter))
                    .doOnSuccess(AcceptedConsumer<Any>(presenter))
                    .doOnError(AcceptFailureConsumer<Any>(presenter))
                    .subscribe()
                // Kept by the presenter so the request can be disposed with it.
                presenter.addDisposable(disposable)
            }
        }
    }

    /**
     * When each page finishes, the cache and back history are cleared and the overlay from
     * onCreate is hidden.
     */
    private val pageFinishedClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            view.clearCache(true)
            view.clearHistory()
            constraintLayout.setGone()
            super.onPageFinished(view, url)
        }
    }

    companion object {
        /**
         * Intent extra keys. openNda uses both of them to relaunch this activity in NDA mode.
         */
        const val ARGUMENT_DRIVER: String = "TermsConditionsActivity.ARGUMENT_DRIVER"
        const val CONTRACT_MODE: String = "TermsConditionsActivity.NDA"
    }


    /**
     * This and the other three warning methods each build a WarningBottomSheet from a title string
     * and a body string and show it.
     */
    override fun showNdaUpdateWarning() {
        val title: String = getString(R.string.nda_update)
        val text: String = getString(R.string.nda_description_update)
        val newInstance = WarningBottomSheet.newInstance(title, text)
        showDialog(newInstance)
    }

    /**
     * Clears the whole task and restarts at SplashActivity with the SIGN-OUT flag set.
     */
    override fun signOut() {
        val it = Intent(this@TermsConditionsActivity, SplashActivity::class.java)
        it.putExtra("SIGN-OUT", true)
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(it)
        finish()
    }

    /**
     * Hands the current driver to the location step under that activity's key.
     */
    override fun openEnableLocation() {
        startActivity(
            Intent(this@TermsConditionsActivity, EnableLocationServiceActivity::class.java).putExtra(
                "EnableLocationServiceActivity.ARGUMENT_DRIVER", presenter.driver
            )
        )
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        finish()
    }

    override fun showTermsUpdateWarning() {
        val title = getString(R.string.terms_and_condition_update)
        val text = getString(R.string.welcome_tnc_text_update)
        val newInstance = WarningBottomSheet.newInstance(title, text)
        showDialog(newInstance)
    }

    /**
     * Relaunches this same activity with contract mode on, so the new instance shows the NDA, and
     * closes the TNC instance.
     */
    override fun openNda() {
        val it = Intent(this@TermsConditionsActivity, TermsConditionsActivity::class.java)
        it.putExtra(ARGUMENT_DRIVER, driver)
        it.putExtra(CONTRACT_MODE, true)
        startActivity(it)
        finish()
    }

    override fun showNdaWarning() {
        val title = getString(R.string.nda)
        val text = getString(R.string.nda_description)
        val newInstance = WarningBottomSheet.newInstance(title, text)
        showDialog(newInstance)
    }

    override fun showDeclineSheet() {
        // This activity is the sheet's listener, so the driver's choice arrives in onDecision.
        val declineTncBottomSheet = withArgs(DeclineTncBottomSheet()) { }
        declineTncBottomSheet.listener = this
        declineTncBottomSheet.isNda = ndaMode
        showDialog(declineTncBottomSheet)
    }

    /**
     * Zoom gestures are enabled but the on-screen zoom buttons are hidden. The scroll callback
     * lets the web view report reaching the bottom through onBottomReached.
     */
    override fun loadDocument(uri: String) {

        val mWebView = findViewById<ReachableBottomWebView>(R.id.webview)
        mWebView.webViewClient = pageFinishedClient
        mWebView.settings.builtInZoomControls = true
        mWebView.settings.displayZoomControls = false
        mWebView.setOnScrollChangedCallback(this)

        // The URL loads after a 500 ms delay, looking the web view up again when the delay ends.
        Handler().postDelayed({ findViewById<ReachableBottomWebView>(R.id.webview).loadUrl(uri) }, 500L)

    }

    /**
     * The decision picks which document to reject: true means NDA and false means TNC. A REJECTED
     * acceptance is built for the current driver and sent. On completion the presenter handles the
     * REJECTED status; errors go to RejectedConsumer, and the progress view is hidden either way.
     */
    override fun onDecision(decision: Boolean) {
        val it =
            if (decision) DocumentType.NDA else DocumentType.TNC
        val conditions = presenter.interactor.buildAcceptance(
            it,
            presenter.driver,
            DocumentAcceptanceStatus.REJECTED
        )
        val disposable =
            presenter.interactor.rejectTerms(conditions)
                .applySchedulersCompletable()
                .doOnSubscribe(ShowProgressConsumer<Any>(presenter))
                .doOnComplete { TermsConditionsPresenter.handleAcceptanceStatus(presenter, DocumentAcceptanceStatus.REJECTED) }
                .doFinally(HideLoadingAction(presenter))
                .doOnError(RejectedConsumer<Any>(presenter))
                .subscribe()
        presenter.addDisposable(disposable)
    }

    override fun showTermsWarning() {
        val title: String = getString(R.string.terms_and_condition)
        val text: String = getString(R.string.welcome_tnc_text)
        val newInstance = WarningBottomSheet.newInstance(title, text)
        showDialog(newInstance)
    }

    override fun hideProgress() {
        findViewById<View>(R.id.loadingProgressBar).setGone()
    }

    override fun showProgress() {
        findViewById<View>(R.id.loadingProgressBar).setVisible()
    }

    /**
     * Once the driver scrolls to the end of the document, the agree button is enabled.
     */
    override fun onBottomReached() {
        findViewById<Button>(R.id.agreeBtn).isEnabled = true
    }

    /**
     * Passes the presenter's driver to HomeActivity and finishes this screen with a slide-left
     * transition.
     */
    override fun navigateToHome() {
        val currentDriver = presenter.driver
        val intent = Intent(this, HomeActivity::class.java)
        intent.setClass(this, HomeActivity::class.java)
        startActivity(intent.putExtra("HomeActivity.ARGUMENT_DRIVER", currentDriver))
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        finish()
    }

    /**
     * Same as navigateToHome, but opens BelnerelHomeActivity instead.
     */
    override fun openBelnerelHome() {
        val currentDriver = presenter.driver
        val intent = Intent(this, BelnerelHomeActivity::class.java)
        intent.setClass(this, BelnerelHomeActivity::class.java)
        startActivity(intent.putExtra("BelnerelHomeActivity.ARGUMENT_DRIVER", currentDriver))
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        finish()
    }

    /**
     * The TNC wording sets the agree button to document_accept, while showNdaLabels sets it to
     * document_agree.
     */
    override fun showTermsLabels() {
        setSubtitleResource(R.string.terms_and_condition)
        findViewById<Button>(R.id.agreeBtn).setText(R.string.document_accept)
    }

    override fun showNdaLabels() {
        setSubtitleResource(R.string.nda)
        findViewById<Button>(R.id.agreeBtn).setText(R.string.document_agree)
    }

}
