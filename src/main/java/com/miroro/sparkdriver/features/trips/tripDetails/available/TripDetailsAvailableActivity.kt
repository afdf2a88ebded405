/*
 * Shows a driver one available delivery offer and lets them accept or reject it before it expires.
 * onCreate builds a presenter from application-component dependencies, attaches this activity to
 * it, then reads the offer and driver from the launching intent. It stores them on the presenter
 * and fills the list with pickup, shopping and drop-off rows. A once-a-second countdown and a
 * subscription to the presenter's task subject are registered on the presenter as disposables.
 * Their handlers are built from the presenter. Outcomes arrive through the AvailableTripView
 * overrides below, which disable buttons, show messages, finish with a result or open the
 * order-line screen.
 */
package com.miroro.sparkdriver.features.trips.tripDetails.available

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.featureflags.FeatureKey
import app.delivery.util.dropOffEtaFormatted
import app.di2.AppComponent
import app.offers.OfferErrorBottomSheet
import app.features.trips.tripdetails.BaseTripDetailsActivity
import q.a.a.a.c.e.available.AvailableCountdownConsumer
import q.a.a.a.c.e.available.AvailableErrorConsumer
import q.a.a.a.c.e.available.AvailableErrorLogger
import q.a.a.a.c.e.available.AvailableOfferDependencies
import q.a.a.a.c.e.available.AvailableOfferExpiryAction
import q.a.a.a.c.e.available.AvailableTaskHandler
import q.a.a.a.c.e.available.AvailableTripView
import q.a.a.a.c.e.available.TaskPickupComparator
import q.a.a.a.c.e.available.TimeRemainingMapper
import app.trip.details.LineType
import app.trip.details.TaskDropOffItem
import app.trip.details.TripDetailsShoppingTimeView
import app.trip.details.TripPickUpItem
import app.support.DateUtils2
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.offer.AvailableOffer
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_trip_details_available.*
import app.util.*
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Renders state for TripDetailsAvailablePresenter through AvailableTripView; the list adapter,
 * toolbar setup and snackbar helpers come from BaseTripDetailsActivity and app.util.
 */
class TripDetailsAvailableActivity : BaseTripDetailsActivity(), AvailableTripView {

    /**
     * Assigned in onCreate before attachView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TripDetailsAvailablePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details_available)

        // The cast throws ClassCastException if the application's component is not an
        // AppComponent.
        val applicationComponent =
            SparkDriverApplication.getInstance().appComponent as AppComponent
        val tripDetailsDependency = applicationComponent.tripInteractor()
        val tripDetailsSupport = applicationComponent.tripAnalyticsManager()
        applicationComponent.let {

            // Inside apply, this is the AvailableOfferDependencies instance and it is the
            // component, so the presenter gets the bundled loader and repository plus the flags
            // and analytics.
            AvailableOfferDependencies(
                it.tripReturnsLoaderProvider.get(),
                it.offerRepository
            ).apply {

                presenter = TripDetailsAvailablePresenter(
                    this,
                    it.featureFlagsProvider.get(),
                    it.tripAnalyticsManager()
                )
            }
        }
        // Must run before the intent block, whose view?. calls reach the attached view; the
        // lifecycle is passed so the presenter can follow the activity's lifecycle.
        presenter.attachView(
            this@TripDetailsAvailableActivity,
            lifecycle
        )

        intent.apply {
            // Both extras are type-checked before the casts below, so a missing or wrong-typed
            // extra skips all rendering and only logs.
            if (getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") is AvailableOffer &&
                getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") is Driver
            ) {
                (getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") as AvailableOffer)
                    .let { offer ->
                        (getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") as Driver)
                            .let { driver ->
                                presenter.apply {

                                    // Stored first because the list built below reads
                                    // availableOffer.trip and the presenter's later accept and
                                    // reject calls work on this offer.
                                    availableOffer = offer
                                    this.driver = driver
                                    view?.showOfferWithDriver(offer, driver)
                                    view?.showItems(
                                        mutableListOf<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>().apply {
                                            // Row order is fixed: one pickup row, then a row per
                                            // shopping task, then the drop-off rows; a null
                                            // shoppingTasks list adds no shopping rows.
                                            add(TripPickUpItem(availableOffer.trip, false))
                                            availableOffer.trip.shoppingTasks?.let { shoppingTasks ->
                                                for (task in shoppingTasks) {
                                                    // Shift start plus the task's shopping minutes
                                                    val completeShoppingTime = DateUtils2.formatTime(
                                                        Calendar.getInstance().apply {
                                                            // Worked example: displayShiftStart 10:00 and
                                                            // shoppingTimeInMinutes 45 give a shopping end time
                                                            // of 10:45, formatted by DateUtils2.
                                                            time = availableOffer.trip.displayShiftStart
                                                            add(
                                                                Calendar.MINUTE,
                                                                task.shoppingTimeInMinutes.toInt()
                                                            )
                                                        }.time
                                                    )
                                                    add(
                                                        TripDetailsShoppingTimeView(
                                                            task.shoppingTimeInMinutes,
                                                            completeShoppingTime,
                                                            task.orderSize,
                                                            task.itemCount
                                                        )
                                                    )
                                                }
                                            }

                                            // sortedWith returns a new sorted list, so the trip's
                                            // own deliveryTasks order is left as received.
                                            availableOffer.trip.deliveryTasks
                                                .sortedWith(TaskPickupComparator())
                                                .let { deliveryTasks ->
                                                    deliveryTasks.forEachIndexed { index, task ->
                                                        val taskLineType =
                                                            when {
                                                                // Every row except the last gets a dashed connector.
                                                                // With three tasks, indexes 0 and 1 are DASHED and
                                                                // index 2 is NONE; a single task is NONE.
                                                                deliveryTasks.size > 1 &&
                                                                        index != deliveryTasks.size - 1 -> {
                                                                    LineType.DASHED
                                                                }

                                                                else -> LineType.NONE
                                                            }

                                                        // Each row receives the presenter's taskSubject, the
                                                        // same subject subscribed at the end of this block,
                                                        // and the flag state at build time.
                                                        add(
                                                            TaskDropOffItem(
                                                                task,
                                                                taskLineType,
                                                                false,
                                                                taskSubject,
                                                                featureFlags.isEnabled(
                                                                    FeatureKey.ORDER_LINE_AVAILABLE_OFFERS_SUPPORT
                                                                )
                                                            )
                                                        )
                                                    }
                                                }
                                        }
                                    )
                                    // Listeners are bound only after the offer and rows are in
                                    // place, so a tap always has an offer to act on.
                                    view?.bindActionButtons()
                                    val timeRemaining =
                                        secondsUntil(availableOffer.expiryTime)
                                    // intervalRange(1, n, 0, 1 s) emits 1 through n, the first at
                                    // once and then once per second. For n = 90, 90 values arrive
                                    // over about 89 seconds and are mapped by TimeRemainingMapper.
                                    // Then completion runs AvailableOfferExpiryAction. When
                                    // timeRemaining is not positive, no timer is created.
                                    if (isPositive(timeRemaining)) {
                                        // Ticks once a second until the offer expires
                                        presenter
                                            .addDisposable(
                                                (
                                                    Observable.intervalRange(
                                                        1L,
                                                        timeRemaining,
                                                        0L,
                                                        1L,
                                                        TimeUnit.SECONDS,
                                                        Schedulers.io()
                                                    )
                                                        .map(TimeRemainingMapper(timeRemaining))
                                                ).applySchedulersObservable()
                                                    .subscribe(
                                                        AvailableCountdownConsumer(presenter),
                                                        AvailableErrorConsumer.INSTANCE,
                                                        AvailableOfferExpiryAction(presenter)
                                                    ))
                                    }
                                    // Emissions from the drop-off rows go to AvailableTaskHandler
                                    // and errors to AvailableErrorLogger; the presenter holds the
                                    // disposable.
                                    presenter
                                        .addDisposable(
                                            taskSubject.subscribeBy(
                                                onError = AvailableErrorLogger.INSTANCE,
                                                onNext = AvailableTaskHandler(presenter)
                                            )
                                        )
                                }
                                // Toolbar setup uses the offer's trip, so it only happens on the
                                // valid-extras path.
                                with(offer) {
                                    configureToolbar(trip, toolbar)
                                }
                            }
                    }
            } else {
                // Inside intent.apply, $this is the Intent, so the message prints the intent that
                // lacked the extras.
                Log.e(
                    TripDetailsAvailableActivity::class.java.simpleName,
                    "Pass all the necessary arguments to $this"
                )
            }
        }
    }

    override fun onDestroy() {
        // The adapter is cleared before the base class tears down the activity.
        adapter.clear()
        super.onDestroy()
    }

    /**
     * The unchecked cast holds because FlexibleAdapter's AbstractFlexibleItem implements
     * IFlexible.
     */
    override fun showItems(listItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        @Suppress("UNCHECKED_CAST")
        adapter.updateDataSet(listItems as List<eu.davidea.flexibleadapter.items.IFlexible<*>>)
    }

    override fun hideProgress() {
        loadingProgressBar.setGone()
    }

    override fun showProgress() {
        loadingProgressBar.setVisible()
    }

    override fun showOfferWithDriver(availableOffer: AvailableOffer, driver: Driver) {
        // The fragment manager is set on the header before the trip is bound below.
        headerView.apply {
            fragmentManager = supportFragmentManager
            presenter.apply {
                distance = availableOffer.trip.offerPrice?.priceOffered?.currencyAmount
                bindTrip(availableOffer.trip, driver)
            }
        }
    }

    override fun updateCountdown(counter: Long) {
        // Called with each value from the countdown pipeline; formatTimeLeft turns it into the
        // displayed text.
        offerExpiryText.text = formatTimeLeft(counter, this@TripDetailsAvailableActivity)
    }

    /**
     * Expiry is terminal: both action buttons go through AppUtilsKt.disable, and the bottom sheet explains that
     * the offer lapsed.
     */
    override fun onOfferExpired() {
        acceptButton.disable()
        rejectButton.disable()
        // The expiry text is blanked but stays visible, unlike showOfferTaken, which also hides
        // it.
        offerExpiryText.text = getString(R.string.empty)
        offerExpiryLabel.text = getString(R.string.offer_has_expired)
        offerExpiryLabel.setTextColor(ContextCompat.getColor(this, R.color.sw_red))
        with(
            OfferErrorBottomSheet.Companion.create(R.string.offer_expired_bottom_sheet_description)
        ) {
            // uniqueTag is used as the fragment tag for the sheet.
            show(supportFragmentManager, uniqueTag)
        }
    }

    /**
     * Terminal like expiry: both buttons are disabled, the expiry text is hidden and a bottom
     * sheet explains that another driver took the offer.
     */
    override fun showOfferTaken() {
        acceptButton.disable()
        rejectButton.disable()
        offerExpiryText.text = getString(R.string.empty)
        offerExpiryText.setGone()
        offerExpiryLabel.text = getString(R.string.offer_has_already_been_taken)
        offerExpiryLabel.setTextColor(ContextCompat.getColor(this, R.color.sw_red))
        with(
            OfferErrorBottomSheet.Companion.create(R.string.offer_taken_bottom_sheet_description)
        ) {
            show(supportFragmentManager, uniqueTag)
        }
    }

    /**
     * Both buttons are disabled so an accepted offer cannot be accepted or rejected again from
     * this screen.
     */
    override fun showOfferAccepted() {
        acceptButton.disable()
        rejectButton.disable()
        this.showSnackBar(
            
            tripDetailsRootView,
            R.string.offer_accepted_successfully
        )
    }

    /**
     * Buttons stay enabled; the snackbar action retries rejectOffer on the presenter.
     */
    override fun showRejectError() {
        showRetrySnackbar(
            tripDetailsRootView,
            R.string.error_try_again,
            View.OnClickListener { presenter.rejectOffer() }
        )
    }

    /**
     * Mirrors showOfferAccepted: buttons are disabled and a confirmation snackbar is shown.
     */
    override fun showOfferRejected() {
        acceptButton.disable()
        rejectButton.disable()
        this.showSnackBar(
            
            tripDetailsRootView,
            R.string.offer_rejected_successfully
        )
    }

    /**
     * Buttons stay enabled; the snackbar action retries acceptOffer on the presenter.
     */
    override fun showAcceptError() {
        showRetrySnackbar(
            tripDetailsRootView,
            R.string.error_try_again,
            View.OnClickListener { presenter.acceptOffer() }
        )
    }

    override fun finishWithOffer(availableOffer: AvailableOffer) {
        // The offer is returned under the same extra key it arrived with, so the caller reads
        // input and result the same way.
        setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("TripDetailsActivity.INTENT_OFFER_EXTRA", availableOffer)
        )
        finish()
        // Called right after finish so the push-right animation applies to this exit.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun bindActionButtons() {
        // Debounced listeners limit repeated taps sending duplicate accept or reject requests.
        acceptButton.setClickListenerWithDebounce(onClick = { presenter.acceptOffer() })
        rejectButton.setClickListenerWithDebounce(onClick = { presenter.rejectOffer() })
    }

    override fun onTaskReturnsChanged(task: Task, shouldShowWarning: Boolean) {
        val taskId = task.id
        // Falls back to orderId when the task has no package identifier.
        val osnNumber = task.packageIdentifier ?: task.orderId
        val itemCount = task.totalOrderQty
        val taskDropOffTimeFormatted = task.dropOffEtaFormatted(applicationContext)
        // Opens the order-line screen for this task; shouldShowWarning is forwarded so that screen
        // decides whether to show its warning.
        startActivity(
            Intent(this@TripDetailsAvailableActivity, OrderLineHostActivity::class.java)
                .putExtra("OrderLineHostActivity.TASK_ID", taskId)
                .putExtra("OrderLineHostActivity.OSN", osnNumber)
                .putExtra("OrderLineHostActivity.ITEM_COUNT", itemCount)
                .putExtra("OrderLineHostActivity.DROP_OFF_BY", taskDropOffTimeFormatted)
                .putExtra("OrderLineHostActivity.SHOW_ORDERLINE_WARNING", shouldShowWarning)
        )
    }
}
