/*
 * Hosts the steps of a trip in one content frame and acts as the TripProgressView for a
 * TripProgressPresenter2 that it builds from the application's AppComponent. On a fresh start it
 * loads the current trip from the repository, and on recreation it takes the trip from the saved
 * bundle. Each show*State method swaps in one step fragment through showFragment, which sets this
 * activity as the fragment's listener. When a step reports completion, onComplete reloads the
 * current trip and passes it to the presenter. The presenter's subscriptions live until onDestroy
 * disposes them.
 */
package com.miroro.swift.belnerel.trips.sortcenter

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.miroro.sparkdriver.R
import app.location2.BaseActivity
import app.di2.AppComponent
import app.util2.DefaultSingle
import com.miroro.sparkdriver.ui.SparkDriverApplication
import app.delivery.util.FragmentExtensionsKt
import com.miroro.swift.belnerel.model.BelnerelTrip
import app.barcode.scan.TripCompletionCallback
import belnerel.authorization.AuthorizationFragment
import app.belnerel.trip.TripStepFragment
import app.belnerel.trip.BelnerelPickupFragment
import app.belnerel.scan.deliver.EmptyStopIdBundleSetter
import app.belnerel.scan.deliver.ScanDeliverFragment
import app.belnerel.doorscan.DockDoorScanFragment
import com.miroro.swift.belnerel.trips.help.BelnerelHelpActivity
import app.trip.progress.ui.TripProgressFragment
import app.pribelor.presenter.ManifestReviewFragment
import app.pribelor.presenter.PribeLorFragment
import kotlinx.android.synthetic.main.activity_sort_center.loadingProgressBar
import app.util.*
import app.trip.progress.handlers.*

/**
 * Shows the current step of the belnerel trip in the content frame.
 */
class SortCenterActivity : BaseActivity(), TripProgressView, TripCompletionCallback {
    private var optionsMenu: Menu? = null

    // This is lateinit and is assigned at the start of onCreate. Reading it before onCreate runs
    // throws UninitializedPropertyAccessException.
    lateinit var presenter: TripProgressPresenter2

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = SparkDriverApplication.getInstance().appComponent as AppComponent

        // The presenter is built before super.onCreate, so it already exists while the
        // superclass's onCreate runs.
        presenter = TripProgressPresenter2(TripUseCaseHolder(appComponent.driverUseCase(),
            appComponent.belnerelRepository(), appComponent.belnerelTripManager()))

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sort_center)

        // The activity is attached as the presenter's view before the trip load below subscribes.
        presenter.value = this

        // On restore, the trip comes from the saved bundle instead of being reloaded. One not
        // loaded yet when the screen was left is loaded as at a fresh start.
        if (savedInstanceState?.getSerializable(CURRENT_TRIP) != null) {
            presenter.currentTrip = savedInstanceState.getSerializable(CURRENT_TRIP) as BelnerelTrip
        } else {
            // The loading bar is shown on subscribe and hidden in doFinally, which runs on both
            // success and error. A loaded trip goes to TripRefreshConsumer and a failure goes to
            // TripErrorConsumer. The presenter holds the disposable so that onDestroy can cancel
            // it.
            presenter.addDisposable(DefaultSingle.create(presenter.interactor.repository.currentTrip)
                    .doOnSubscribe(LoadingStartConsumer<Any>(presenter))
                    .doFinally(LoadingStopAction(presenter))
                    .subscribe(TripRefreshConsumer<Any>(presenter), TripErrorConsumer<Any>(presenter)))
        }
        setTitleResource(R.drawable.close_white)
        clearActionBarTitle()
        toolbar.setNavigationOnClickListener(ActivityBackClickListener(this))
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // A trip that was never loaded is saved as null, and onCreate then loads the trip again
        // instead of restoring it.
        savedInstanceState.putSerializable(CURRENT_TRIP, presenter.currentTrip)
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy cancels any trip load still running, so its consumers
        // stop before the activity is torn down.
        presenter.dispose()
        super.onDestroy()
    }

    override fun showTaskDetails() {
        showFragment(PribeLorFragment())
    }


    override fun showArrivedState() {
        // The arguments of ScanDeliverFragment are filled by EmptyStopIdBundleSetter through
        // withArgs, which takes it as a (Bundle) -> Unit.
        showFragment(FragmentExtensionsKt.withArgs(ScanDeliverFragment(), EmptyStopIdBundleSetter.INSTANCE as (Bundle) -> Unit))
    }

    override fun showPickupState() {
        showFragment(DockDoorScanFragment())
    }

    override fun showDefaultState() {
        showFragment(BelnerelPickupFragment())
    }

    override fun hideLoading() {
        loadingProgressBar.setGone()
    }

    override fun showCompleteState() {
        showFragment(AuthorizationFragment())
    }

    override fun showLoading() {
        loadingProgressBar.setVisible()
    }

    override fun showDeliveryState() {
        showFragment(TripProgressFragment())
    }

    override fun showDeliveredState() {
        showFragment(ManifestReviewFragment())
    }

    override fun onComplete() {
        // This runs when a step calls back through TripCompletionCallback. Unlike the load in
        // onCreate, it shows no loading bar, and its errors go to TripNullErrorConsumer.
        presenter.addDisposable(DefaultSingle.create(presenter.interactor.repository.currentTrip)
                .subscribe(TripUpdateConsumer<Any>(presenter),
                        TripNullErrorConsumer<Any>(presenter)))
    }

    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager

        // When the back stack has entries, one is popped and the fragment in the content frame is
        // given this activity as listener again. Every fragment placed there must be a
        // BaseBelnerelFlowFragment.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
            (fragmentManager.findFragmentById(R.id.sort_center_content_frame) as TripStepFragment).listener = this

        } else {
            super.onBackPressed()
        }
    }

    /**
     * This replaces the content frame. Fragments that are not a BaseBelnerelFlowFragment throw
     * here. By default a call adds no back-stack entry and plays no animation.
     */
    fun showFragment(fragment: Fragment, hasBackstack: Boolean = false, showAnimation: Boolean = false) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        (fragment as TripStepFragment).listener = this
        if (hasBackstack) {
            // The back-stack entry is named after the fragment's tag, and replace below passes a
            // null tag.
            fragmentTransaction.addToBackStack(fragment.getTag())
        }
        // only the enter animation is ever set
        fragmentTransaction.setCustomAnimations(if (showAnimation) R.anim.push_up_in else 0, 0, 0, 0)
        fragmentTransaction.replace(R.id.sort_center_content_frame, fragment, null)
        // commit is asynchronous, so the new fragment is in the frame only after the transaction
        // runs. Calling this after onSaveInstanceState throws IllegalStateException.
        fragmentTransaction.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.help_menu, menu)
        optionsMenu = menu
        // The help item starts hidden, so the help branch in onOptionsItemSelected can run only
        // after the item is made visible.
        menu.findItem(R.id.helpAction).setVisible(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.helpAction) {
            startActivity(Intent(this, BelnerelHelpActivity::class.java))
            true
        } else {
            // Every item other than help, including the toolbar's home item, is handled by the
            // superclass.
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val CURRENT_TRIP = "SortCenterActivity.CURRENT_TRIP"
    }

}
