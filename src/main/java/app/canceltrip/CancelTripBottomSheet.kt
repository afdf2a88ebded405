/*
 * Runs a bottom sheet that lets a driver cancel a trip, first asking for confirmation and then
 * offering a list of return reasons to choose from. In onAttach the presenter is built from the
 * application's component. In onViewCreated it is attached to this view and given the trip id and
 * reject action type read from the fragment arguments, so onAttach has to run before any button or
 * subscription uses it. Button taps run Rx chains on the presenter's interactor, and those chains
 * call back into the CancelTripView methods below: showProgress refreshes the list, hideProgress
 * and showEmptyState show error toasts, showEmailSupport enables the cancel button and
 * showCallSupport dismisses the sheet. The chosen index arrives through the presenter's
 * selectionSubject and stays on the presenter until the cancel button reads it.
 */
package app.canceltrip

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.reason.RejectActionType
import com.miroro.sparkdriver.features.help.CancelTripPresenter
import com.miroro.sparkdriver.ui.SparkDriverApplication
import app.di2.AppComponent
import app.location.TrackingServiceController
import app.util.applySchedulersCompletable
import app.util.applySchedulersObservable
import app.util.applySchedulersSingle
import app.util.changeVisibility
import app.util.enable
import app.util.logError
import app.util.logInfo
import app.util.setClickListenerWithDebounce
import app.delivery.util.withArgs
import app.ui.bottomsheet.BaseBottomSheetDialogFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class CancelTripBottomSheet @JvmOverloads constructor(
    private val layoutRes: Int = R.layout.bottom_sheet_cancel_trip_confirmation_container,
    private val uniqueTag: String = "CancelTripBottomSheet"
) : BaseBottomSheetDialogFragment(true), CancelTripView {
    /**
     * Starts empty, is filled by showReturnReasons, is redrawn whenever the selection changes, and
     * is only attached to reasonList at the end of onViewCreated.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(listOf())
    private var reasonList: RecyclerView? = null
    private var viewSwitcher: ViewSwitcher? = null
    /**
     * Run once the trip is cancelled; it is held only in this field, so when it is null
     * onCancelTripFinished just logs and the sheet stays open.
     */
    var cancelTripListener: (() -> Unit)? = null
    lateinit var presenter: CancelTripPresenter
    private lateinit var trackingServiceManager: TrackingServiceController

    /**
     * Writes the trip id and the reject action type's name under the keys onViewCreated reads.
     */
    class FragmentArgsWriter(private val tripId: String, private val feedbackType: RejectActionType) : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) {
            bundle.putString("TRIP_ID", tripId)
            bundle.putString("FEEDBACK_TYPE", feedbackType.name)
        }
    }

    companion object {
        /**
         * Both values go into the arguments bundle as strings, so the enum travels by its name and
         * is turned back into a constant with valueOf in onViewCreated.
         */
        fun newInstance(
            tripId: String,
            feedbackType: RejectActionType,
            onCancelTripFinished: () -> Unit
        ): CancelTripBottomSheet {
            return CancelTripBottomSheet().withArgs {
                putString("TRIP_ID", tripId)
                putString("FEEDBACK_TYPE", feedbackType.name)
            }.apply {
                cancelTripListener = onCancelTripFinished
            }
        }
    }

    override fun showProgress() {
        adapter.notifyDataSetChanged()
    }

    override fun hideProgress() {
        Toast.makeText(activity, R.string.get_reason_code_error, Toast.LENGTH_LONG).show()
    }

    override fun showCancelConfirmation() {
        Toast.makeText(
            activity,
            R.string.cancel_reason_not_selected,
            Toast.LENGTH_LONG
        ).show()
    }

    override fun getLayoutResId(): Int = layoutRes

    override fun getTitle(): String = uniqueTag

    override fun onContentViewCreated(view: View) {
        viewSwitcher = view.findViewById(R.id.viewSwitcher)
        reasonList = view.findViewById(R.id.reasonList)

        // Both keep-trip buttons reach this sheet through the presenter's attached view and end in
        // dismiss via showCallSupport; if no view is attached yet, the tap does nothing.
        view.findViewById<Button>(R.id.btnNoKeepTrip).setClickListenerWithDebounce {
            presenter.view?.showCallSupport()
        }

        view.findViewById<Button>(R.id.btnKeepTrip).setClickListenerWithDebounce {
            presenter.view?.showCallSupport()
        }

        view.findViewById<Button>(R.id.btnYesCancelTrip).setClickListenerWithDebounce {
            presenter.apply {
                // Fetches reasons for the action type set in onViewCreated; the progress bar shows
                // on subscribe and hides in doFinally, which runs after success, error or
                // disposal, and a failure shows the reason-code error toast through hideProgress.
                val disposable = interactor.returnReasonsRepository.getReturnReasons(rejectActionType)
                    .applySchedulersSingle()
                    .doOnSubscribe {
                        this.view?.onToggled(true)
                    }
                    .doFinally {
                        this.view?.onToggled(false)

                    }
                    .subscribe(
                        CardListConsumer<Any>(this), { this.view?.hideProgress() }
                    )
                // Handed to the presenter so this request is tracked together with its other
                // subscriptions.
                addDisposable(disposable)
            }
        }

        view.findViewById<Button>(R.id.btnCancelTrip)
            .setClickListenerWithDebounce {
                // take the reason at the selected position, if there is one
                if (presenter.reasons.isNotEmpty() && presenter.selectedIndex != -1) {
                    // selectedIndex is -1 while nothing is picked; with three reasons and index 1,
                    // reasons[1] becomes the selected reason, otherwise any earlier selectedReason
                    // is kept.
                    presenter.selectedReason = presenter.reasons[presenter.selectedIndex]
                }

                presenter.selectedReason
                    ?.let {
                        presenter.apply {
                            // On success, tracking stops before the listener runs and the sheet
                            // closes; on failure, the cancel-failed toast shows and the sheet
                            // stays open for another attempt.
                            val disposable = interactor
                                .cancelTrip(tripId, it)
                                .applySchedulersCompletable()
                                .doOnSubscribe {
                                    this.view?.onToggled(true)
                                }
                                .doFinally {
                                    this.view?.onToggled(false)
                                }
                                .subscribe(
                                    {
                                        this.view?.onCancelTripCleared()
                                        this.view?.onCancelTripFinished()
                                    },
                                    {
                                        this.view?.showEmptyState()
                                    }
                                )
                            addDisposable(disposable)
                        }
                    }
                    ?: kotlin.run {
                        // Reached only when no reason has been set, so the driver gets a toast and
                        // the interactor is not called.
                        presenter.view?.showCancelConfirmation()
                    }
            }
    }

    override fun showEmailSupport() {
        requireView().findViewById<Button>(R.id.btnCancelTrip).enable()
    }

    override fun showCallSupport() {
        dismiss()
    }

    override fun showReturnReasons(reasons: List<ReturnReasonItem>) {
        // A ViewSwitcher alternates between its two children, so each call flips to the other
        // child before the rows are replaced.
        viewSwitcher?.showNext()
        adapter.updateDataSet(reasons)
    }

    override fun showEmptyState() {
        Toast.makeText(activity, R.string.cancel_trip_fail_error, Toast.LENGTH_LONG).show()
    }

    override fun onToggled(showProgress: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.loadingProgressBar)
            .changeVisibility(showProgress)
    }

    override fun onCancelTripFinished() {
        cancelTripListener?.let {
            it()
            dismiss()

        } ?: kotlin.run {
            logError("CancelTripBottomSheet", null, "onCancelTripListener not set")
        }
    }

    override fun onCancelTripCleared() {
        trackingServiceManager.stopTripTracking()
    }

    override fun onAttach(context: Context) {
        (SparkDriverApplication.getInstance().appComponent as AppComponent).let {
            presenter = CancelTripPresenter(
                HelpRepositories(
                    it.tripRepository,
                    it.taskRepositoryProvider.get(),
                    it.toteRepository,
                    it.returnReasonsRepository(),
                    HelpAnalytics(
                        it.aniviaTrackerProvider.get(),
                        it.driverPreferencesProvider.get(),
                        it.devicePreferencesProvider.get(),
                        it.networkStatusProvider.get(),
                        it.getResources()
                    )
                )
            )
            trackingServiceManager = it.trackingServiceController
        }
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        val args = arguments
        // Without both keys the presenter gets no trip id or action type and only an info line is
        // logged, though the list below still gets its adapter.
        if (args != null && args.containsKey("TRIP_ID") && args.containsKey("FEEDBACK_TYPE")) {
            val feedback = args.getString("FEEDBACK_TYPE")!!
            // valueOf throws IllegalArgumentException if the stored name matches no constant.
            val rejectActionType = RejectActionType.valueOf(feedback)
            presenter.apply {
                tripId = args.getString("TRIP_ID")!!
                this.rejectActionType = rejectActionType
                // Each emitted index is stored first and only then are the rows redrawn and the
                // cancel button enabled; an error is logged and, as Rx works, ends this
                // subscription.
                val disposable = selectionSubject
                    .applySchedulersObservable()
                    .subscribe(
                        {
                            selectedIndex = it
                            this.view?.showProgress()
                            this.view?.showEmailSupport()
                        }, {
                            logError("CancelTripBottomSheet", it, null)
                        }
                    )
                addDisposable(disposable)
            }
        } else {
            logInfo("CancelTripBottomSheet", "Pass all the necessary arguments to $this")
        }
        reasonList?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(activity)
        }
    }
}
