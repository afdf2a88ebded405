/*
 * Shows a bottom sheet that counts down the time left before the driver may call a customer, with
 * CallCustomerPresenter driving it. The fields are filled in lifecycle order: the presenter in
 * onAttach, the trip and phone number in onCreateDialog, then the timer view and the call button
 * in onContentViewCreated. onStart works out the seconds still left from the presenter's stored
 * button-press time and dial timeout. It then runs a one-second Rx interval whose handlers receive
 * the presenter and trip. The CallCustomerCallback methods react to the result: connected dials
 * the number and dismisses, dismissed runs onFinished and dismisses, and timeout redraws the
 * remaining time.
 */
package app.trip.actions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.delivery.util.makeCall
import app.ui.bottomsheet.BaseBottomSheetDialogFragment
import app.util.applySchedulersObservable
import app.util.logInfo
import app.util.setClickListenerWithDebounce
import com.google.android.material.button.MaterialButton
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.trips.CallCustomerPresenter
import com.miroro.sparkdriver.ui.SparkDriverApplication
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * uniqueTag serves both as the sheet's title and as the log tag.
 */
class CallCustomerBottomSheet(
        private val layoutId: Int = R.layout.call_customer_timer_bottom_sheet,
        private val uniqueTag: String = "CallCustomerBottomSheet"
) : BaseBottomSheetDialogFragment(true), CallCustomerCallback {

    /**
     * The lateinit fields below must be set by their lifecycle step before they are used; reading
     * one any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: CallCustomerPresenter
    private lateinit var timerTextView: TextView
    private lateinit var trip: Trip
    private lateinit var phoneNumber: String
    /**
     * This is invoked only from onCustomerDismissed; when it is null, dismissal just closes the
     * sheet.
     */
    var onFinished: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        (SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent).run {
            // The presenter is built before super.onAttach, so it exists by the time any later
            // lifecycle step uses it.
            presenter = CallCustomerPresenter(
                    callCustomerRepository,
                    deviceLocationProvider,
                    tripAnalyticsManager()
            )
            tripAnalyticsManager()
        }
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The "TRIP" argument must hold a Trip; a missing argument makes this cast throw.
        trip = (arguments?.getSerializable("TRIP") as Trip)
        // The trip must have at least one delivery task, otherwise indexing throws.
        val task = trip.deliveryTasks[0]
        // A missing contact phone becomes an empty string rather than null.
        phoneNumber = task.contactPhone ?: ""
        return dialog
    }

    override fun getLayoutResId(): Int = layoutId

    override fun getTitle(): String = uniqueTag

    override fun onContentViewCreated(view: View) {
        timerTextView = view.findViewById(R.id.timerText)
        view.findViewById<MaterialButton>(R.id.callButton).setClickListenerWithDebounce {
            presenter.setCustomerCallStatus()
            presenter.onCallCustomerActionPressed()
            presenter.ensureLocation(CallCustomerSaveAction(presenter) as () -> Unit)
        }
        // Attaching with the sheet's lifecycle ties the presenter's view to this fragment.
        presenter.attachView(this, lifecycle)
    }

    override fun onStart() {
        super.onStart()
        presenter.trip = trip
        // Integer division truncates. For example, if the button was pressed 20.7 s ago and the
        // timeout is 60000 ms, elapsed is 20 and remaining is 60 - 20 = 40.
        val elapsedTime =  (System.currentTimeMillis() - presenter.getBtnPressedTime()) / 1000
        val remainingTime =  (presenter.getDialTimeoutTime() / 1000) - elapsedTime
        // This emits 1 through remainingTime, the first value at once and then one per second, and
        // completes after the last value. A count of 0 completes at once, and a negative count
        // makes RxJava throw.
        val timer = Observable.intervalRange(
                1,
                remainingTime,
                0,
                1,
                TimeUnit.SECONDS,
                io.reactivex.schedulers.Schedulers.io()
        )
        // The subscription is handed to the presenter to dispose of. subscribeBy takes its
        // handlers positionally as error, then completion, then each value.
        presenter.addDisposable(timer
                .map(ElapsedTimeCalculator<Long, Long>(remainingTime) as io.reactivex.functions.Function<Long, Long>)
                .applySchedulersObservable()
                .subscribeBy(
                        CallCustomerErrorHandler(presenter) as (Throwable) -> Unit,
                        CallCustomerStartAction(presenter, trip) as () -> Unit,
                        CallCustomerAlertHandler(presenter) as (Long) -> Unit
                ))

        // The location check runs on every start, not only when the call button is pressed.
        presenter.ensureLocation(CallCustomerAlertAction(presenter, trip) as () -> Unit)
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onCustomerConnected() {
        makeCall(this,phoneNumber)
        dismiss()
    }

    override fun onCustomerDismissed() {
        onFinished?.invoke()
        logInfo(uniqueTag, "Timer completed!!")
        dismiss()
    }

    /**
     * remainingTime is treated as seconds. For example, 3725 gives 1 h, 2 min and 5 s, shown with
     * the hours string as 1, "02", "05", while 125 gives 0 h and uses the minutes string with 2
     * and "05". The update is skipped if the sheet has no activity.
     */
    override fun onCustomerTimeout(remainingTime: Long) {
        activity?.apply {
            val time =  remainingTime
            val hrs  = time.toInt()  / (60 * 60)
            val min = ((time % (60 * 60)) / 60).toInt()
            val sec = (time % 60).toInt()
            val secStr = String.format(Locale.getDefault(), "%02d", sec)

            val timeStr = if (hrs > 0) {
                getString(R.string.remaining_in_hours, hrs, String.format(Locale.getDefault(), "%02d", min), secStr)
            } else {
                getString(R.string.remaining_in_mins, min, secStr)
            }

            timerTextView.text = timeStr
        }
    }
}
