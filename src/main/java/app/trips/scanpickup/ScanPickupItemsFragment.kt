/*
 * Scanning screen for loading a trip's totes, built on BarcodeScannerFragment and driven by
 * ScanPickupItemsPresenter. Each code from the camera, or typed in InsertCodeManuallyActivity,
 * pauses the detector and goes to presenter.onToteScanned with the list's visible range. The
 * presenter answers through the ScanPickupView callbacks. These show lists, snackbars and bottom
 * sheets, and resume the detector. Starting delivery or updating status first fetches the last
 * location and then calls back into the presenter. The presenter must exist from onAttach, and the
 * view must be created before the adapter or layout manager is used.
 */
package app.trips.scanpickup

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.barcode.scan.hasCameraPermission
import app.barcode.scan.requestCameraPermission
import app.delivery.util.showSnackbarWithResId
import app.di2.AppComponent
import app.scan.ui.MandatoryPackageScanBottomSheet
import app.scan.ui.MismatchBottomSheet
import app.scan.ui.PackagesNotScannedBottomSheet
import app.scan.ui.ScanInstructionBottomSheet
import app.scan.ui.ScanInstructionsBottomSheet
import app.trip.actions.BarcodeScannerFragment
import app.util.changeVisibility
import app.util.getTagName
import app.util.inflateView
import app.util.logError
import app.util.logInfo
import app.util.setClickListenerWithDebounce
import app.util.setInvisible
import app.util.setVisible
import app.util.toggleBottomSheetOnClick
import barcode.scanner.BarcodeDetector2.DetectorListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.tote.Tote
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.AppAdapter
import com.miroro.sparkdriver.features.trips.pribeLor.ScanPickupItemsPresenter
import com.miroro.sparkdriver.features.trips.pribeLor.insertManually.InsertCodeManuallyActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.sparkdriver.ui.view.SwipeButton
import kotlinx.android.synthetic.main.scan_pickup_items_fragment.*
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ScanPickupItemsFragment : BarcodeScannerFragment(), ScanPickupView {

    /**
     * Lazy because viewLifecycleOwner throws before onCreateView has returned a view; the first
     * access is in onViewCreated.
     */
    val adapter by lazy {
        AppAdapter(
                null, viewLifecycleOwner.lifecycle, 1
        )
    }

    /**
     * Built with a possibly null context at construction and replaced in onViewCreated; the
     * visible positions sent with each scan come from whichever instance is current.
     */
    private var layoutManager = LinearLayoutManager(context)

    /**
     * Kept only between onViewCreated and onDestroyView, where it is cleared so the sheet of a
     * destroyed view is not held.
     */
    private var bottomSheet: BottomSheetBehavior<View>? = null


    /**
     * Accessing this before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ScanPickupItemsPresenter

    override fun onAttach(context: Context) {
        (SparkDriverApplication.getInstance().appComponent as AppComponent).run {
            // Built before super.onAttach, so every later lifecycle callback can rely on it; each
            // attach creates a fresh presenter.
            presenter = ScanPickupItemsPresenter(
                    ScanPickupDependencies(
                            tripRepository(),
                            taskRepository(),
                            getToteRepository(),
                            tripAnalyticsManager()),
                    tripAnalyticsManager(),
                    cameraAnalyticsManager())
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflateView(R.layout.scan_pickup_items_fragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleRes(R.string.scan_and_load)
        adapter.disableSwipe = true
        layoutManager = LinearLayoutManager(requireContext())

        view.findViewById<RecyclerView>(R.id.loadPickupList).run {
            setAdapter(this@ScanPickupItemsFragment.adapter)
            setLayoutManager(this@ScanPickupItemsFragment.layoutManager)
        }

        showCloseIcon()
        // Without camera permission the scanner is not started here; the allowCameraPermission
        // text requests it, and onResume requests it again.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanner()
        }

        view.findViewById<TextView>(R.id.allowCameraPermission)
                .setClickListenerWithDebounce { requestCameraPermission(this) }

        view.findViewById<Button>(R.id.btnInsertCode)
                .setClickListenerWithDebounce { presenter.showEnterManuallyScreen() }

        view.findViewById<SwipeButton>(R.id.btnProceed)
                .setClickListenerWithDebounce { presenter.highlightSkuCodes() }

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
            setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh_colors))
            // A pull to refresh reloads containers with true, while the retry action in
            // showNoTotes passes false.
            setOnRefreshListener { presenter.loadContainers(true) }
        }

        view.findViewById<ImageView>(R.id.scanInstructionIcon)
                .setClickListenerWithDebounce { showScanInstructions() }

        // More options bottom sheet
        val moreOptionsBottomSheet = view.findViewById<View>(R.id.moreOptionsBtmSheet)
        val behavior = BottomSheetBehavior.from(moreOptionsBottomSheet)
        toggleBottomSheetOnClick(moreOptionsBottomSheet, behavior)
        bottomSheet = behavior

        view.findViewById<ImageView>(R.id.torchIcon).setClickListenerWithDebounce { toggleFlash() }

        // Texts
        view.findViewById<SwipeButton>(R.id.btnProceed).setButtonTitle(R.string.start_delivery)
        view.findViewById<Button>(R.id.btnInsertCode).setText(R.string.enter_code_manually)

        // Attached before the trip and tasks are restored, so setTrip and setTasks run with the
        // view already attached.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)

        // Saved state wins over arguments, and tasks come back only from saved state. When
        // arguments hold no Trip, the presenter gets no trip and only a log line is written.
        if (savedInstanceState != null) {
            (savedInstanceState.getSerializable(CURRENT_TRIP_BUNDLE_EXTRA) as Trip?)?.let(presenter::setTrip)
            (savedInstanceState.getSerializable(TASK_LIST_BUNDLE_EXTRA) as ArrayList<Task>?)?.let(presenter::setTasks)
        } else {
            if (arguments?.getSerializable(CURRENT_TRIP_BUNDLE_EXTRA) is Trip) {
                presenter.setTrip(arguments?.getSerializable(CURRENT_TRIP_BUNDLE_EXTRA) as Trip)
            } else {
                logInfo(getTagName(this), "Pass all the necessary arguments to $this")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(CURRENT_TRIP_BUNDLE_EXTRA, presenter.trip)
        // Copied into an ArrayList, which is Serializable, to match the ArrayList<Task> cast on
        // restore.
        outState.putSerializable(TASK_LIST_BUNDLE_EXTRA, ArrayList(presenter.tasks))
    }

    /**
     * Called when the detector has a camera view. The permission prompt is hidden and the camera
     * view is placed in camScannerView.
     */
    override fun onDetectorViewReady(view: View) {
        allowCameraPermissionLayout.setInvisible()
        barcodeScannerLayout.setVisible()
        camScannerView.addView(view)
    }

    /**
     * The detector stays paused until onToteUpdateFinished, hideProgress, clearTotes or onResume
     * resumes it, so one code is handled at a time. With rows 3 to 7 on screen, the presenter gets
     * (barcode, 3, 7).
     */
    override fun onBarcodeValue(barcode: String) {
        pauseDetector()
        presenter.onToteScanned(barcode,
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition())
    }

    override fun onToggled(isFlashOn: Boolean) {
        // Shows or hides the progress bar according to the flash state reported by the scanner
        // base class.
        loadingProgressBar.changeVisibility(isFlashOn)
    }

    override fun onError(
            type: DetectorListener.ErrorSeverity?,
            cameraId: Int
    ) {
        // Goes through presenter.view, so nothing happens if the presenter has no view;
        // showScanList pauses the detector and showProgress shows the scan error on rootLayout.
        presenter.view?.showScanList()

        presenter.view?.showProgress()

        //logging the error
        logError("Error on trying to loading camera: type ${type?.name} code $cameraId", null, null)
        presenter.cameraAnalyticsManager.trackCameraError(type, cameraId)
    }

    override fun onDestroyView() {
        bottomSheet = null
        super.onDestroyView()
    }

    override fun setScanEnabled(isEnable: Boolean) {
        scanGroupView.changeVisibility(isEnable)
    }

    override fun showNoItems() {
        // The selected state of the torch icon mirrors presenter.hasPendingChange, which
        // toggleFlash and onPause set.
        torchIcon.isSelected = presenter.hasPendingChange
    }

    override fun setButtonEnabled(isEnable: Boolean) {
        emptyListView.changeVisibility(isEnable)
    }

    override fun showScanList() {
        pauseDetector()
    }

    override fun showEmptyState() {
        // Starting pickup from the instructions sheet goes to showTripUpdated, which fetches the
        // location before presenter.updateStatus.
        val callback: () -> Unit = {
            presenter.view?.showTripUpdated(presenter.trip)
        }

        showBottomSheetSafely(ScanInstructionsBottomSheet().apply { onStartPickup = callback }, null, null)
    }

    override fun onToteUpdateFinished() {
        resumeDetector()
    }

    override fun onDeliveryStarted() {
        tripActivity.refreshCurrentTrip()
    }

    override fun showDeliveryStarted() {
        // Resets the swipe button so it can be swiped again while the mandatory-scan sheet is
        // shown.
        btnProceed.reset()
        showBottomSheetSafely(MandatoryPackageScanBottomSheet(), null, null)
    }

    override fun showTrip(trip: Trip) {
        // presenter.startDelivery runs only once retrieveLastLocation delivers a location for this
        // trip.
        retrieveLastLocation({
            presenter.startDelivery(it)
        }, trip)
    }

    override fun showRefreshComplete() {
        btnProceed.reset()
        showBottomSheetSafely(PackagesNotScannedBottomSheet().apply {
            // Confirming logs that unscanned totes were left under "pickup" and then starts
            // delivery through showTrip. Cancelling resumes scanning through onToteUpdateFinished.
            onConfirm = {
                presenter.tripAnalyticsManager.logUnscannedTotesProceeded(presenter.trip, "pickup")
                presenter.view?.showTrip(presenter.trip)
            }
            onCancel = { presenter.view?.onToteUpdateFinished() }
        }, null, null)
    }

    override fun showTotes(toteList: ArrayList<Tote>) {
        // The tote list key here and the "codeExtra" result key are literal strings, so renaming
        // either side breaks the exchange with InsertCodeManuallyActivity.
        startActivityForResult(Intent(requireContext(), InsertCodeManuallyActivity::class.java)
                .putParcelableArrayListExtra("InsertCodeManuallyActivity.TOTE_LIST_BUNDLE_EXTRA", toteList), INSERT_MANUALLY_TOTE_REQUEST_CODE)
    }

    override fun showProgress() {
        showScanError(rootLayout)
    }

    override fun hideProgress() {
        // A duplicate-scan message; the detector is resumed so the next code can be read.
        showRedSnackbar(rootLayout, R.string.package_already_scanned)
        resumeDetector()
    }

    override fun showItems(toteItems: List<AbstractFlexibleItem<*>>) {
        // Replaces the whole list with the presenter's items; the false flag is passed through to
        // AppAdapter.updateDataSet.
        adapter.updateDataSet(toteItems, false)
    }

    override fun showToteIndex(toteIndex: Int) {
        loadPickupList.smoothScrollToPosition(toteIndex)
    }

    override fun showLoadError() {
        rootLayout.showSnackbarWithResId(R.string.error_try_again)
    }

    override fun showNoTotes() {
        // The retry action reloads containers with false.
        showSnackbarWithAction(this, rootLayout, R.string.error_try_again, 0, null, { presenter.loadContainers(false) }, 12, null)
    }

    override fun onTotesLoaded() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun clearTotes() {
        // Shows the mismatch sheet and resumes scanning right away, without waiting for the sheet
        // to close.
        showBottomSheetSafely(MismatchBottomSheet(), null, null)
        resumeDetector()
    }

    override fun showTripUpdated(trip: Trip) {
        retrieveLastLocation({
            presenter.updateStatus(it)
        }, trip)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only INSERT_MANUALLY_TOTE_REQUEST_CODE is handled here; all other codes go to the base
        // class.
        when (requestCode) {
            INSERT_MANUALLY_TOTE_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    // A cancelled result or a missing code does nothing, and the detector stays as
                    // it was. A typed code otherwise follows the same path as a camera scan.
                    data?.getStringExtra("codeExtra")?.let { toteCode ->
                        pauseDetector()
                        presenter.onToteScanned(
                                toteCode,
                                layoutManager.findFirstVisibleItemPosition(),
                                layoutManager.findLastVisibleItemPosition()
                        )
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume without permission asks again. With permission, scanning resumes and the
        // refresh spinner starts until onTotesLoaded or onPause stops it.
        if (!hasCameraPermission(requireContext())) {
            requestCameraPermission(this)
        } else {
            resumeDetector()
            setRefreshing(true)
        }
    }

    override fun onPause() {
        // Clears the stored torch state and unselects the icon, stops the spinner and pauses the
        // detector before the base class pauses.
        presenter.hasPendingChange = false
        presenter.view?.showNoItems()
        presenter.view?.setRefreshing(false)
        pauseDetector()
        super.onPause()
    }

    companion object {
        const val CURRENT_TRIP_BUNDLE_EXTRA = "ScanPickupItemsFragment.CURRENT_TRIP"
        const val TASK_LIST_BUNDLE_EXTRA = "ScanPickupItemsFragment.TASK_LIST"
        /**
         * Request code that ties the manual-entry activity's result back to onActivityResult.
         */
        const val INSERT_MANUALLY_TOTE_REQUEST_CODE = 234
    }

    override fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    /** The torch state is kept in the presenter's hasPendingChange, which showNoItems shows on torchIcon. */
    private fun toggleFlash() {
        // Flipping false to true turns the flash on and selects the icon; the next tap turns both
        // off.
        presenter.hasPendingChange = !presenter.hasPendingChange
        setFlashEnabled(presenter.hasPendingChange)
        showNoItems()
    }

    private fun showScanInstructions() {
        showBottomSheetSafely(ScanInstructionBottomSheet(), null, null)
    }
}
