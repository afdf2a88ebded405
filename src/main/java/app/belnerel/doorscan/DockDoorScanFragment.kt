/*
 * Runs the dock-door scan screen: camera barcodes and codes typed into a separate activity both go
 * to DoorScanPresenter, which answers through the DoorScanView methods here by showing the trip,
 * an error sheet with the door number, a success sound or a completion instruction sheet. A fresh
 * presenter is built on each attach and disposed with the view, and only its trip and door number
 * are carried across recreation in the saved-state bundle. The detector runs from onResume to
 * onPause and is stopped whenever a sheet or the success path takes over. It starts again only
 * when the error sheet is dismissed.
 */
package app.belnerel.doorscan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.delivery.util.showSnackbarWithColor
import app.delivery.util.withArgs
import app.di2.AppComponent
import app.pribelor.presenter.ScanAndLoadInstructionBottomSheet
import app.pribelor.presenter.ScanInstructionArgs
import app.barcode.scan.BarcodeScanFragment
import app.barcode.scan.SoundPreparedListener
import app.support.DateUtils2
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.inflateView
import app.util.setInvisible
import app.util.setVisible
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.TripStatus
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.swift.belnerel.model.BelnerelTrip
import com.miroro.swift.belnerel.trips.sortcenter.SortCenterActivity
import kotlinx.android.synthetic.main.belnerel_scan_dock_door.*

class DockDoorScanFragment : BarcodeScanFragment(),
    DoorScanView,
    IncorrectErrorBottomSheet.DismissListener,
    ScanAndLoadInstructionBottomSheet.ScanInstructionListener {

    // Kept so a repeated showDoorNumber call reshows this sheet rather than stacking a second one;
    // onDismiss clears it, so the next error builds a sheet with the new door number.
    private var doorScanSheet: IncorrectErrorBottomSheet? = null
    // Same reuse rule as doorScanSheet, but it stays set until onOkClicked clears it.
    private var instructionSheet: ScanAndLoadInstructionBottomSheet? = null

    // Assigned in onAttach, so reading it before attach throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: DoorScanPresenter

    override fun onAttach(context: Context) {
        val appComponent = SparkDriverApplication.getInstance().appComponent as AppComponent
        mapManager = appComponent.mapIntentLauncher
        mapAnalyticsManager = appComponent.mapErrorAnalytics
        uiAnalyticsManager = appComponent.uiAnalyticsManager
        // A new presenter on every attach starts empty, which is why trip and door number must
        // come back from the saved bundle in onViewCreated.
        presenter = DoorScanPresenter(
            appComponent.doorScanInteractor,
            appComponent.belnerelEventTracker()
        )
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = container?.inflateView(R.layout.belnerel_scan_dock_door)

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onPause() {
        // Manual mode is reset on every pause, so after resuming, the torch icon and busy state
        // start out in the non-manual state.
        presenter.setManualMode(false)
        stopDetector()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startDetector()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("DockDoorScanFragment.CURRENT_TRIP", presenter.trip)
        outState.putString("DockDoorScanFragment.DOOR_NUM", presenter.doorNum)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCloseIcon()
        setToolbarTitle(R.string.scan_dock_door)
        activity?.let {
            // The camera starts only when permission is already granted; otherwise the
            // allow-permission button stays as the way in.
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                startScanning()
            }
        }
        allowCameraPermission.setClickListenerWithDebounce(onClick = ::allowCameraPermissionAction)
        btnInsertCode.setClickListenerWithDebounce(onClick = ::insertCode)
        swipeRefreshLayout.setOnRefreshListener(DoorScanRefreshListener(this))
        swipeRefreshLayout.setColorSchemeColors(
            *swipeRefreshLayout.resources.getIntArray(
                R.array.swipe_refresh_colors
            )
        )
        torchIcon.setClickListenerWithDebounce(onClick = ::setTorch)
        // The view is attached before restoring or loading, because both paths report back through
        // presenter.view.
        presenter.view = this
        // restore the trip and door number kept across recreation instead of reloading; a trip not
        // loaded yet when the screen was left is loaded as at a fresh start
        if (savedInstanceState?.getSerializable("DockDoorScanFragment.CURRENT_TRIP") != null) {
            presenter.trip = savedInstanceState.getSerializable("DockDoorScanFragment.CURRENT_TRIP") as BelnerelTrip
            presenter.doorNum = savedInstanceState.getString("DockDoorScanFragment.DOOR_NUM")
            presenter.trip = presenter.trip
            presenter.view.showTrip(presenter.trip)
        } else{
            presenter.loadCurrentTrip(false)
        }
    }

    override fun handleBarcode(barcode: String) {
        // Camera reads pass false as the second argument, while the manual-entry path in
        // onActivityResult passes true.
        presenter.submitDoorNumber(barcode, false)
    }

    override fun addDetectorView(view: View) {
        // Swaps the permission prompt for the scanner layout and hosts the detector's preview.
        allowCameraPermissionLayout.setInvisible()
        barcodeScannerLayout.setVisible()
        camScannerView.addView(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 234) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled result skips this block, so the earlier door number is kept; the
                // stored value is also what onSaveInstanceState writes out.
                presenter.doorNum = data?.getStringExtra("codeExtra")
                presenter.submitDoorNumber(presenter.doorNum, true)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showDuplicateDoor() {
        scanSuccessfulIcon.setVisible()
        // The cast throws ClassCastException if the host activity is not a SortCenterActivity. The
        // sound plays once SoundPreparedListener sees it prepared.
        val mediaPlayer = MediaPlayer.create(activity as SortCenterActivity, R.raw.scan_successful)
        mediaPlayer.setOnPreparedListener(SoundPreparedListener(mediaPlayer))
        // mark the door scan as completed on the trip
        presenter.addDisposable(
            presenter.interactor.repositoryHolder
                .updateTripStatus(TripStatus.DOOR_SCAN_COMPLETED)
                .subscribe(
                    ScanCompleteAction(presenter),
                    ScanErrorHandler(presenter)
                )
        )
        // Scanning stops so no further barcodes are submitted while the status update is still
        // pending.
        stopDetector()
    }

    override fun onScanComplete() {
        instructionSheet?.let {
            // A sheet that is already showing is left alone, so repeated completions do not open
            // it twice.
            if (!it.isVisible) {
                showBottomSheetSafely(it, null, null)
            }
        } ?: run {
            instructionSheet = ScanAndLoadInstructionBottomSheet().apply {
                withArgs(ScanInstructionArgs(R.string.scan_and_load_instr_title, R.string.scan_and_load_container_instruction))
                listener = this@DockDoorScanFragment
            }
            showBottomSheetSafely(instructionSheet!!, null, null)
        }
        // Unlike the error sheet, this sheet never restarts the detector. Its OK button hands off
        // through onComplete instead.
        stopDetector()
        presenter.setManualMode(false)
    }

    override fun showScanMode(){
        // The selected state of the torch icon mirrors manualMode, which setTorch toggles and
        // onPause and onScanComplete reset.
        torchIcon.isSelected = presenter.manualMode
    }

    override fun showLoading() {
        loadingProgressBar.setVisible()
    }

    override fun hideLoading() {
        loadingProgressBar.setGone()
    }

    override fun hideRefresh() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showTrip(trip: BelnerelTrip) {
        // The door shown is the trip's pickup loading dock, and the shift start is formatted as a
        // time with AM/PM.
        doorInfoView.setValueText(trip.pickupLocation.loadingDockNumber)
        pickupTimeInfoView.setValueText(
            DateUtils2.formatTimeWithAmPm(trip.displayShiftStart)
        )
    }

    override fun showLoadError() {
        swipeRefreshLayout.showSnackbarWithColor(getString(R.string.network_error), R.color.sw_dark_red)
    }

    override fun showDoorNumber(doorNum: String) {
        scanSuccessfulIcon.setInvisible()
        doorScanSheet?.let {
            if (!it.isVisible) {
                showBottomSheetSafely(it, null, null)
            }
        } ?: run {
            doorScanSheet = IncorrectErrorBottomSheet().apply {
                // The arguments are fixed when the sheet is first built, so a reused sheet keeps
                // its first door number until onDismiss drops it.
                withArgs(DoorScanArgs(doorNum, true))
                listener = this@DockDoorScanFragment
            }
            showBottomSheetSafely(doorScanSheet!!, null, null)
        }
        stopDetector()
    }

    override fun onDismiss() {
        doorScanSheet = null
        // Dismissing the error sheet is the only place the detector restarts apart from onResume.
        // Busy state is reapplied from the current manual mode.
        startDetector()
        setBusyState(presenter.manualMode)
    }

    override fun onOkClicked() {
        instructionSheet = null
        // Clearing the sheet first means a later completion builds a new one. The listener is
        // optional, so a missing listener simply ends the flow here.
        listener?.onComplete()
    }

    private fun allowCameraPermissionAction() {
        app.barcode.scan.requestCameraPermission(this)
    }

    // Manual entry; its result comes back to onActivityResult under request code 234.
    private fun insertCode() {
        sortCenterActivity?.let {
            startActivityForResult(com.miroro.swift.belnerel.trips.doorScan.InsertCodeActivity.createIntent(it, ""), 234)
        }
    }

    private fun setTorch() {
        // Each tap flips manual mode and applies the new value to the busy state straight away.
        presenter.setManualMode(!presenter.manualMode)
        setBusyState(presenter.manualMode)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
