/*
 * Shows a bottom sheet listing parking bay numbers for a trip, lets the driver pick one, and saves
 * the choice. onAttach builds a ParkingNumberPresenter from the application component, and
 * onViewCreated attaches it, copies the trip id, store id, source and bay list from the arguments
 * into it, and listens on its numberSubject to record the chosen index. The OK button saves the
 * bay at that index through the presenter's interactor, sending analytics before and after, then
 * reports SUCCESS to parkingNumberListener and dismisses. The cancel icon reports CANCEL and
 * dismisses. While a save runs, the progress bar is shown and OK is disabled.
 */
package app.parking.baynumber

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ParkingBayTracker
import app.di2.AppComponent
import app.ui.bottomsheet.BaseBottomSheetDialogFragment
import app.util.applySchedulersCompletable
import app.util.changeVisibility
import app.util.enable
import app.util.logError
import app.util.setClickListenerWithDebounce
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber
import com.miroro.sparkdriver.features.parkingBayNumber.ParkingNumberPresenter
import com.miroro.sparkdriver.ui.SparkDriverApplication

/**
 * This class is responsible for showing parking Bay numbers selection
 */
class ParkingBayNumberBottomSheet(
    @LayoutRes
    private val layoutRes: Int = R.layout.bottom_sheet_parking_bay_number,
    private val uniqueTag: String = "ParkingNumberBottomSheet"
) : BaseBottomSheetDialogFragment(true), ParkingNumberView {

    /**
     * Found in onContentViewCreated and given its adapter and layout manager at the end of
     * onViewCreated.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Gets SUBMIT results from showResult, where the second argument is the bay's id on success
     * and null on cancel.
     */
    var parkingNumberListener: ((result: SubmitResult, error: String?) -> Unit)? = null

    /**
     * Assigned in onAttach, so reading it earlier throws, as Kotlin does for any unset lateinit
     * property.
     */
    lateinit var presenter: ParkingNumberPresenter

    /**
     * Starts empty; showItems swaps in the parking items once the arguments have been read.
     */
    private val adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>> =
        eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(emptyList(), null)

    override fun onDataLoaded() {
        adapter.notifyDataSetChanged()
    }

    override fun showError(errorMessage: String) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun getLayoutResId(): Int {
        return layoutRes
    }

    override fun getTitle(): String {
        return uniqueTag
    }

    /**
     * Both click handlers are debounced, which guards against repeated taps starting duplicate
     * saves.
     */
    override fun onContentViewCreated(view: View) {
        recyclerView = view.findViewById(R.id.parkingBayNumberList)

        view.findViewById<Button>(R.id.btnParkingBtmSheetOk).setClickListenerWithDebounce {

            // "this.view" is the presenter's view; the plain name would be the parameter above
            presenter.apply {
                // An index of -1 means no bay is chosen yet, so the select-parking error is shown
                // and nothing is saved.
                if (selectedIndex != -1)
                    parkingBayNumbers[selectedIndex].let { bayNumber ->
                        interactor.sendRequestEvent(
                            tripId,
                            storeId,
                            navigator,
                            bayNumber
                        )
                        // Ordering: the request event fires before the save. doOnSubscribe shows
                        // loading through onToggled(true), and doFinally hides it again on success
                        // or error. The disposable is held by the presenter.
                        addDisposable(
                            interactor.saveTripData(tripId, bayNumber)
                                .doOnComplete {
                                    interactor.sendSuccessEvent(
                                        tripId,
                                        storeId,
                                        navigator,
                                        bayNumber
                                    )
                                }
                                .doOnError {
                                    interactor.sendErrorEvent(
                                        it,
                                        tripId,
                                        storeId,
                                        navigator,
                                        bayNumber
                                    )
                                }
                                .applySchedulersCompletable()
                                .doOnSubscribe { this.view?.showLoading() }
                                .doFinally { this.view?.onToggled(false) }
                                .subscribe(
                                    {
                                        // Success reports the bay's id, not its display number,
                                        // then finishSuccess dismisses the sheet.
                                        this.view?.showResult(SubmitResult.SUCCESS, bayNumber.id)
                                        this.view?.finishSuccess()
                                    },
                                    {
                                        // Errors go to ParkingNumberErrorConsumer built around the
                                        // presenter; neither showResult nor dismiss is called
                                        // directly on this path.
                                        ParkingNumberErrorConsumer<Throwable>(this).accept(it)
                                    }
                                )
                        )
                    }
                else
                    this.view?.showError(resources.getString(R.string.error_select_parking))
            }
        }

        view.findViewById<ImageView>(R.id.cancelBottomSheet).setClickListenerWithDebounce {
            // Cancel skips any save and reports a null bay.
            presenter.view?.showResult(SubmitResult.CANCEL, null)
            presenter.view?.finishSuccess()
        }
    }

    /**
     * Used by both the success and the cancel paths.
     */
    override fun finishSuccess() {
        dismiss()
    }

    override fun showResult(result: SubmitResult, bayNumber: String?) {
        // With no listener set, the result is dropped and only an error is logged.
        parkingNumberListener?.invoke(result, bayNumber)
            ?: logError(
                "ParkingNumberBottomSheet", null,
                additionalMessage = "onParkingNumberListener not set"
            )
    }

    override fun showItems(parkingNumbers: List<ParkingNumberItem>) {
        // This cast is unchecked; it relies on every ParkingNumberItem being an IFlexible.
        adapter.updateDataSet(parkingNumbers as List<eu.davidea.flexibleadapter.items.IFlexible<*>>)
    }

    override fun onToggled(isActive: Boolean) {
        // true shows the progress bar and disables OK; false hides it and enables OK again.
        requireView().findViewById<View>(R.id.loadingProgressBar).changeVisibility(
            isActive
        )
        requireView().findViewById<View>(R.id.btnParkingBtmSheetOk).isEnabled = !isActive
    }

    override fun showLoading() {
        onToggled(true)
    }

    override fun onAttach(context: Context) {
        // The presenter is built before super.onAttach, so it already exists when onViewCreated
        // attaches it.
        val sparkDriverAppComponent = SparkDriverApplication.getInstance().appComponent as AppComponent

        presenter = ParkingNumberPresenter(
            ParkingNumberDependencies(
                sparkDriverAppComponent.tripRepository,
                ParkingBayTracker(
                    sparkDriverAppComponent.tracker.get(),
                    sparkDriverAppComponent.commonParams.get(),
                    sparkDriverAppComponent.deviceRepository.get(),
                    sparkDriverAppComponent.networkStatusProvider.get(),
                    sparkDriverAppComponent.resources
                )
            ),
            sparkDriverAppComponent.resources
        )

        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching first matters because the block below only shows items when presenter.view is
        // set.
        presenter.attach(this, viewLifecycleOwner.lifecycle)

        // the sheet only makes sense with a non-empty parking list
        if (arguments != null && (arguments?.getSerializable("PARKING_LIST") as List<*>).isNotEmpty()) {

            // Both ids must be present strings; a missing entry makes these non-null casts throw.
            val tripId: String = arguments?.getString("TRIP_ID") as String
            val storeId: String = arguments?.getString("STORE_ID") as String

            @Suppress("UNCHECKED_CAST")
            val parkingNumbers = arguments?.getSerializable("PARKING_LIST") as List<ParkingBayNumber>
            val source = arguments?.getSerializable("SOURCE") as ParkingNumberSource

            presenter.apply {

                // These fields are read later by the OK handler when it sends events and saves.
                this.tripId = tripId
                this.navigator = source
                this.storeId = storeId

                this.view?.also {
                    // Clearing first keeps a recreated view from duplicating the bays already held
                    // by the presenter.
                    parkingBayNumbers.clear()
                    parkingBayNumbers.addAll(parkingNumbers)
                    val parkingItems = parkingBayNumbers.map {
                        // Every item shares numberSubject, whose index emissions are handled in
                        // the subscription below.
                        ParkingNumberItem(it, numberSubject, this@apply)
                    }
                    it.showItems(parkingItems)
                }

                // Emitting -1 shows the try-again error; any other index becomes selectedIndex,
                // which the OK handler uses to pick from parkingBayNumbers.
                addDisposable(numberSubject.subscribe(
                    { index ->
                        if (index == -1)
                            this.view?.showError(resources.getString(R.string.try_again_later))
                        else
                            selectedIndex = index
                    },
                    {
                        logError(ParkingNumberPresenter.TAG, it, null)
                    }
                ))
            }
        } else {
            // A missing arguments bundle or an empty list closes the sheet straight away.
            showError(getString(R.string.try_again_later))
            dismiss()
        }

        // This runs on both branches, so the list is set up even when the sheet is being
        // dismissed.
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(activity)
    }
}
