/*
 * The fragment connects a barcode scanner to a LoadScanPresenter, which it builds in onAttach from
 * the app component and which receives each camera or manually entered code through onScan. The
 * presenter calls back into the view methods here to fill one of two adapters, update the count
 * labels and open bottom sheets. Those sheets answer through the listener methods, which clear the
 * cached sheet and then restart the detector, re-enable scanning or reload the trip. The detector
 * runs between onResume and onPause, and the presenter's isInProgress flag is set and cleared
 * alongside it. The current trip is written to the saved state and shown again on recreation
 * instead of being fetched.
 */
package app.pribelor.presenter

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.swift.belnerel.model.BelnerelTrip
import com.miroro.swift.belnerel.model.TripType
import com.miroro.swift.belnerel.trips.sortcenter.SortCenterActivity

import app.analytics.events.BelnerelEventTracker
import app.barcode.scan.BarcodeScanFragment
import app.barcode.scan.SoundPreparedListener
import app.di2.AppComponent
import app.delivery.util.FragmentExtensionsKt.showSnackbarWithColor
import app.delivery.util.FragmentExtensionsKt.withArgs
import app.belnerel.checkout.review.CheckoutReviewDialog
import app.belnerel.checkout.review.ReviewMessageBundler
import app.belnerel.doorscan.IncorrectErrorBottomSheet
import app.belnerel.doorscan.NoDoorScanArgs
import app.belnerel.load.list.EditableStopItem
import app.belnerel.load.list.StopSummaryItem
import app.util.inflateView
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util.showSnack
import app.util.toggleBottomSheetOnClick

import eu.davidea.flexibleadapter.FlexibleAdapter

import kotlinx.android.synthetic.main.belnerel_scan_load_container.*

const val INITIAL_VALUE = 0

/**
 * This is the scan-and-load screen. Camera and manual scans go to LoadScanPresenter, and the
 * presenter drives the list, the counts and the bottom sheets through PribeLorView.
 */
class PribeLorFragment : BarcodeScanFragment(), PribeLorView,
    LoadScannedContainerSheet.LoadConfirmListener,
    MissingContainerBottomSheet.MissingContainerListener,
    CheckoutReviewDialog.DismissListener,
    IncorrectErrorBottomSheet.DismissListener,
    ScanAndLoadInstructionBottomSheet.ScanInstructionListener {

    private lateinit var presenter: LoadScanPresenter
    private lateinit var analyticsManager: BelnerelEventTracker
    private lateinit var stopAdapter: FlexibleAdapter<StopSummaryItem>
    private lateinit var loadAdapter: FlexibleAdapter<EditableStopItem>
    /**
     * Each cached sheet field works the same way: null makes the next show call build a new sheet,
     * and a non-null sheet is only shown again when it is not visible. Some listener callbacks set
     * their field back to null so that the next request builds a fresh sheet.
     */
    private var containerDetailsDialog: LoadScannedContainerSheet? = null
    private var missingContainerDialog: MissingContainerBottomSheet? = null
    private var checkoutReviewDialog: CheckoutReviewDialog? = null
    /**
     * Assigned in showTripType so that showScanError can later dismiss the same snackbar.
     */
    private lateinit var errorSnackBar: Snackbar
    /**
     * Set to null in onDestroyView, because the behavior is bound to a view of the hierarchy being
     * destroyed.
     */
    private var moreOptionsBehavior: BottomSheetBehavior<View>? = null
    private var instructionDialog: IncorrectErrorBottomSheet? = null
    private var scanAndPickDialog: ScanAndLoadInstructionBottomSheet? = null

    /**
     * Dependencies are taken from the app component before super.onAttach, so the inherited map
     * and analytics fields are already set when the base class attaches. The network status
     * provider's get() is read once, here.
     */
    override fun onAttach(context: Context) {
        val appComponent = SparkDriverApplication.instance.appComponent as AppComponent
        mapManager = appComponent.mapIntentLauncher
        mapAnalyticsManager = appComponent.mapErrorAnalytics
        uiAnalyticsManager = appComponent.uiAnalyticsManager
        presenter = LoadScanPresenter(appComponent.belnerelTripInteractor, appComponent.networkStatusProvider.get())
        analyticsManager = appComponent.belnerelEventTracker()
        super.onAttach(context)
    }

    /**
     * When container is null, no view is inflated and null is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        container?.inflateView(R.layout.belnerel_scan_load_container)

    /**
     * The detector is stopped and the presenter disposed before the base class tears the view
     * down.
     */
    override fun onDestroyView() {
        moreOptionsBehavior = null
        stopDetector()
        presenter.dispose()
        super.onDestroyView()
    }

    /**
     * The in-progress flag is cleared before the detector stops, which mirrors onResume, where it
     * is set only after the detector starts.
     */
    override fun onPause() {
        presenter.isInProgress = false
        stopDetector()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startDetector()
        presenter.isInProgress = true
    }

    /**
     * Nothing is written when the presenter has no trip, and onViewCreated then falls back to
     * loadTrip(false).
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.trip?.run {
            outState.putSerializable(TRIP_KEY, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(R.string.scan_and_load)

        presenter.apply {
            // The pickup flow lists EditableStopItem rows in loadAdapter, and the default flow
            // lists StopSummaryItem rows in stopAdapter. Both share belnerelStopList.
            if (arguments?.getBoolean(OPEN_FOR_PICKUP_FLOW, false) == true) {
                // Inside presenter.apply, stopId is the presenter's property. A missing TRIP_ID
                // argument yields an empty string.
                arguments?.let { stopId = it.getString(TRIP_ID, "") }
                showBackArrow()
                loadAdapter = FlexibleAdapter(mutableListOf(), null)
                belnerelStopList.adapter = loadAdapter
                belnerelStopList.layoutManager = LinearLayoutManager(activity)
            } else {
                stopAdapter =
                    FlexibleAdapter(mutableListOf(), null)
                belnerelStopList.adapter = stopAdapter
                belnerelStopList.layoutManager = LinearLayoutManager(activity)
                showCloseIcon()
            }
        }

        // Once the permission is granted, addDetectorView swaps the permission layout for the
        // scanner layout.
        allowCameraPermission.setClickListenerWithDebounce { app.barcode.scan.requestCameraPermission(this) }
        swipeRefreshLayout.run {
            setOnRefreshListener { refreshData() }
            setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh_colors))
        }
        btnInsertCode.setClickListenerWithDebounce { onCodeInsert() }
        btnProceed.setClickListenerWithDebounce { onProceed() }
        moreOptionsBehavior = BottomSheetBehavior
            .from<View>(moreOptionsBtmSheet)
            .apply { toggleBottomSheetOnClick(moreOptionsBtmSheet, this) }
        // The torch icon flips the presenter's in-progress flag, and clearScanState later mirrors
        // that flag on the icon's selected state.
        torchIcon.setClickListenerWithDebounce { presenter.setInProgress(!presenter.isInProgress) }
        presenter.apply {
            // The presenter needs its view before showTrip or loadTrip runs, otherwise its
            // callbacks would have nowhere to go. So this assignment must stay ahead of the trip
            // restore below.
            this.value = this@PribeLorFragment
            onScanned = RemoveContainerReference(this@PribeLorFragment)
        }
        // A recreated fragment shows the saved trip without loading it again. Otherwise the trip
        // is fetched.
        val trip = savedInstanceState?.getSerializable(TRIP_KEY) as BelnerelTrip?
        if (trip != null) {
            // The presenter's trip is set before showTrip, so later presenter calls and
            // onSaveInstanceState see the restored trip.
            presenter.trip = trip
            presenter.showTrip(trip)
        } else {
            presenter.loadTrip(false)
        }
    }

    /**
     * Passes false to onContinue, while the missing-container sheet's proceed path passes true.
     */
    private fun onCodeInsert() {
        presenter.onContinue(false)
    }

    /**
     * The base scanner calls this with each decoded code, and the code is forwarded unchanged.
     */
    override fun handleBarcode(barcode: String) {
        presenter.onScan(barcode)
    }

    /**
     * Called with the detector's view, which is placed inside camScannerView once the scanner
     * layout replaces the permission prompt.
     */
    override fun addDetectorView(view: View) {
        allowCameraPermissionLayout.setInvisible()
        barcodeScannerLayout.setVisible()
        camScannerView.addView(view)
    }

    /**
     * Reloads with true, whereas a pull-to-refresh reloads with false.
     */
    private fun onProceed() {
        presenter.loadTrip(true)
    }

    override fun showTripView() {
        // Passing false still starts scanning when the camera permission is granted; it only skips
        // setting the busy state.
        setScanEnabled(false)
    }

    override fun clearScanState() {
        torchIcon.isSelected = presenter.isInProgress
    }

    override fun showScanError() {
        scanSuccessfulIcon.setInvisible()
        errorSnackBar.dismiss()
        setScanEnabled(true)
    }

    override fun enableDepart() {
        btnProceed.setButtonTitle(getString(R.string.complete_stop))
    }

    override fun showNoTasks() {
        // The instruction sheet stays cached until onOkClicked clears the field.
        when (val dialog = scanAndPickDialog) {
            null -> {
                val newDialog = ScanAndLoadInstructionBottomSheet().apply {
                    withArgs(this,
                        ScanInstructionArgs(
                            R.string.scan_and_pick_instr_title,
                            R.string.scan_and_pick_container_instruction
                        )
                    )
                    listener = this@PribeLorFragment
                }
                scanAndPickDialog = newDialog
                showBottomSheetSafely(newDialog, null, null)
            }
            else -> {
                if (!dialog.isVisible)
                    showBottomSheetSafely(dialog, null, null)
            }
        }
    }

    /**
     * Only the default flow initializes stopAdapter, so the presenter may call this only in that
     * flow.
     */
    override fun showTaskItems(stopItemList: MutableList<StopSummaryItem>) {
        stopAdapter.updateDataSet(stopItemList)
    }

    /**
     * Only the pickup flow initializes loadAdapter, so the presenter may call this only in that
     * flow.
     */
    override fun showDduItems(stopItemList: MutableList<EditableStopItem>) {
        loadAdapter.updateDataSet(stopItemList)
    }

    override fun hideScanHint() {
        scanSuccessfulIcon.setInvisible()
    }

    /**
     * For example, 3 scanned out of 5 fills the scanned_container_count string with 3 and 5.
     */
    override fun showCounts(scannedCount: Int, stopCount: Int) {
        totalContainersScannedView.text =
            getString(R.string.scanned_container_count, scannedCount, stopCount)
    }

    override fun showScanCount(itemCount: Int) {
        when (val dialog = missingContainerDialog) {
            null -> {
                val newDialog = MissingContainerBottomSheet().apply {
                    withArgs(this,
                        MissingContainerArgs(
                            false,
                            R.string.missing_container_msg,
                            itemCount,
                            null
                        )
                    )
                    listener = this@PribeLorFragment
                }
                missingContainerDialog = newDialog
                showBottomSheetSafely(newDialog, null, null)
            }
            else -> {
                if (!dialog.isVisible)
                    showBottomSheetSafely(dialog, null, null)
            }
        }
    }

    /**
     * The heading switches to the per-stop text. A count of 0 shows the no_container text, and 4
     * shows scanned_container_value with 4.
     */
    override fun showPendingCount(itemCount: Int) {
        totalContainersScannedHeadingView.setText(R.string.scanned_container_for_the_stop)
        if (itemCount == INITIAL_VALUE) {
            totalContainersScannedView.text =
                getString(
                    R.string.no_container
                )
        } else {
            totalContainersScannedView.text =
                getString(
                    R.string.scanned_container_value, itemCount
                )
        }
    }

    /**
     * showTripType calls this with false and showScanSuccess with true; both make the icon visible
     * first.
     */
    fun showScanResult(success: Boolean) {
        scanSuccessfulIcon.setVisible()
        if (success) {
            scanSuccessfulIcon.setImageResource(R.drawable.ic_scan_successful)
        } else {
            scanSuccessfulIcon.setImageResource(R.drawable.ic_wrong_scan)
        }
    }

    override fun showContainerInfo(
        stopNum: String,
        containerLabel: String
    ) {
        // The stop list is refreshed before the sheet opens, and this relies on the default flow's
        // stopAdapter.
        stopAdapter.notifyDataSetChanged()
        when (val dialog = containerDetailsDialog) {
            null -> {
                val newDialog = LoadScannedContainerSheet().apply {
                    withArgs(this, StopArgsBuilder(stopNum, containerLabel))
                    listener = this@PribeLorFragment
                }
                containerDetailsDialog = newDialog
                showBottomSheetSafely(newDialog, null, null)
            }
            else -> {
                if (!dialog.isVisible) {
                    // A reused dialog gets the new container's details
                    dialog.arguments?.run {
                        // If the reused sheet has no arguments bundle, nothing is updated, but the
                        // sheet is still shown.
                        putString("stopNum", stopNum)
                        putString("containerLabel", containerLabel)
                    }
                    showBottomSheetSafely(dialog, null, null)
                }
            }
        }
    }

    override fun showNetworkError() {
        // The proceed button is reset before the red snackbar appears on the refresh layout.
        btnProceed.reset()
        showSnackbarWithColor(swipeRefreshLayout,
            getString(R.string.network_error),
            R.color.sw_dark_red
        )
    }

    override fun showNetworkFailure() {
        // onDismiss clears this field and turns scanning back on.
        when (val dialog = instructionDialog) {
            null -> {
                val newDialog = IncorrectErrorBottomSheet().apply {
                    withArgs(this, NoDoorScanArgs)
                    listener = this@PribeLorFragment
                }
                instructionDialog = newDialog
                showBottomSheetSafely(newDialog, null, null)
            }
            else -> {
                if (!dialog.isVisible)
                    showBottomSheetSafely(dialog, null, null)
            }
        }
    }

    override fun showTripType(tripType: TripType) {
        showScanResult(false)
        // DDU_SC trips get the not-assigned-to-stop message, and every other trip type gets the
        // not-assigned-to-trip one. On an enum, === compares the same way as ==.
        val errorMessage = if (tripType === TripType.DDU_SC) getString(R.string.barcode_not_assigned_to_stop) else getString(
            R.string.barcode_not_assigned_to_trip
        )
        errorSnackBar = Snackbar.make(rootLayout, errorMessage, Snackbar.LENGTH_LONG).apply {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.sw_dark_red))
        }
        errorSnackBar.show()
        // The detector is restarted so the next code can be read after a wrong scan.
        startDetector()
    }

    override fun showLoading() {
        loadingProgressBar.setVisible()
    }

    override fun showEmptyTrip() {
        rootLayout.showSnack(getString(R.string.container_successfully_added))
    }

    override fun showScanSuccess() {
        showScanResult(true)
        // The cast requires the host activity to be a SortCenterActivity and throws for any other
        // host. Sound handling is left to SoundPreparedListener.
        val mp = MediaPlayer.create(activity as SortCenterActivity, R.raw.scan_successful)
        mp.setOnPreparedListener(SoundPreparedListener(mp))
        startDetector()
    }

    override fun showStopId(tripId: String) {
        // Unlike the other cached sheets, no callback here resets this field. Dismissing the sheet
        // instead reaches onDismissRequested, which forwards to listener?.onComplete().
        when (val dialog = checkoutReviewDialog) {
            null -> {
                val newDialog = CheckoutReviewDialog().apply {

                    withArgs(this,
                        ReviewMessageBundler(
                            R.string.checkout_review,
                            R.string.head_to_checkout_desk
                        )
                    )
                    listener = this@PribeLorFragment
                }
                checkoutReviewDialog = newDialog
                showBottomSheetSafely(newDialog, null, null)
            }
            else -> {
                if (!dialog.isVisible)
                    showBottomSheetSafely(dialog, null, null)
            }
        }
    }

    /**
     * Only the detector is stopped; no field is cleared.
     */
    override fun resetScanField() {
        stopDetector()
    }

    override fun hideProgress() {
        // This only ends the swipe-refresh spinner; loadingProgressBar is hidden by hideLoading.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showProgress() {
        // This shows the same bar as showLoading.
        loadingProgressBar.setVisible()
    }

    override fun hideLoading() {
        loadingProgressBar.setGone()
    }

    private fun refreshData() {
        presenter.loadTrip(false)
    }

    /**
     * Shows or removes btnInsertCode, whose click calls onContinue(false).
     */
    override fun setCompleteEnabled(shouldEnable: Boolean) {
        if (shouldEnable) {
            btnInsertCode.setVisible()
        } else {
            btnInsertCode.setGone()
        }
    }

    /**
     * Without an activity or the camera permission, nothing happens. When the permission is
     * granted, scanning always starts, and shouldEnable only decides whether the busy state
     * follows presenter.isInProgress.
     */
    override fun setScanEnabled(shouldEnable: Boolean) {
        activity?.also {
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startScanning()
                if (shouldEnable) {
                    setBusyState(presenter.isInProgress)
                }
            }
        }
    }

    override fun onProceedWithTripType(tripId: String?) {
        // The field is cleared so the next showScanCount builds a new missing-container sheet.
        missingContainerDialog = null
        startDetector()
        // A null tripId also reaches onContinue, because equals with null is false. Only
        // "DDU_SC", in any letter case, skips it; "ddu_sc" is skipped too.
        if (!TripType.DDU_SC.name.equals(tripId, ignoreCase = true)) {
            presenter.onContinue(true)
        }
    }

    override fun onOkClicked() {
        // The field is cleared so the next showNoTasks builds a new sheet. Scanning then restarts
        // without setting the busy state.
        scanAndPickDialog = null
        setScanEnabled(false)
    }

    override fun onScanMoreLoads() {
        // The sheet is cleared, the trip is reloaded as onProceed would, the proceed button is
        // reset and scanning restarts.
        missingContainerDialog = null
        presenter.loadTrip(true)
        btnProceed.reset()
        setScanEnabled(false)
    }

    override fun onConfirm() {
        // The field is cleared so the next scanned container opens a fresh details sheet.
        containerDetailsDialog = null
        startDetector()
        // With no containers left, the complete button is shown and the stop is no longer in
        // progress. Otherwise scanning resumes.
        when (presenter.remainingCount()) {
            0 -> {
                // presenter.value is this fragment, set in onViewCreated, so these calls land in
                // setCompleteEnabled and setScanEnabled here. For example, 0 remaining shows the
                // complete button, and 2 remaining enables scanning.
                presenter.value.setCompleteEnabled(true)
                presenter.isInProgress = false
            }
            else -> {
                presenter.value.setScanEnabled(true)
            }
        }
    }

    override fun onDismiss() {
        // The field is cleared so the next showNetworkFailure builds a new sheet, and scanning
        // resumes with the busy state.
        instructionDialog = null
        setScanEnabled(true)
    }

    override fun onDismissRequested() {
        // listener is used with a null-safe call, so nothing happens when no listener is set.
        listener?.onComplete()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE -> {
                // Only a successful result carrying a code under CODE_EXTRA is used; a cancelled
                // result or a missing extra does nothing.
                if (resultCode == RESULT_OK) {
                    val scannedbarcode = data?.getStringExtra(CODE_EXTRA)
                    scannedbarcode?.let {
                        // The code goes to the presenter exactly as a camera scan would, and then
                        // the entered label is recorded in the analytics event.
                        presenter.onScan(it)
                        analyticsManager.run {
                            sendEvent(
                                buildBelnerelTripEvent(
                                    presenter.getTrip(),
                                    "belnerelTrip",
                                    "containerLabelManuallyEntered"
                                ).apply {
                                    params["enteredContainerLabel"] = it
                                })
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * OPEN_FOR_PICKUP_FLOW and TRIP_ID are public argument keys, and TRIP_ID's value is "STOP_ID".
     * TRIP_KEY names the saved-state entry, and REQUEST_CODE routes results in onActivityResult.
     */
    companion object {
        const val OPEN_FOR_PICKUP_FLOW = "OPEN_FOR_PICKUP_FLOW"
        const val TRIP_ID = "STOP_ID"
        private const val TRIP_KEY = "PribeLorFragment.CURRENT_TRIP"
        private const val REQUEST_CODE = 234
        private const val CODE_EXTRA = "codeExtra"
    }
}
