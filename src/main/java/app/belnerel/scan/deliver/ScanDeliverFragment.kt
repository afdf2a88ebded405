/*
 * Drives a camera barcode screen for delivering containers at one stop. Frames from the detector
 * reach handleBarcode, which hands the code to the presenter; the presenter answers through the
 * ScanDeliverView methods here, which show result icons, snackbars, counts, lists and bottom
 * sheets. Typed codes from InsertCodeActivity come back through onActivityResult to the same
 * presenter call. The presenter is built in onAttach and attached in onViewCreated only when the
 * arguments hold a String under "STOP_ID". Three nullable sheet fields cache dialogs so a sheet is
 * shown again rather than rebuilt until its listener callback clears the field.
 */
package app.belnerel.scan.deliver

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.TaskStatusType
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.swift.belnerel.model.BelnerelTrip
import com.miroro.swift.belnerel.model.TripType
import com.miroro.swift.belnerel.trips.doorScan.InsertCodeActivity
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter
import com.miroro.swift.belnerel.trips.sortcenter.SortCenterActivity
import com.miroro.swift.belnerel.trips.tripReport.TripReportActivity
import app.di2.AppComponent
import app.util.applySchedulersSingle
import app.util.collapseSheet
import app.util.getTagName
import app.util.inflateView
import app.util.logInfo
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util.toggleBottomSheetOnClick
import app.delivery.util.showSnackbarWithColor
import app.delivery.util.withArgs
import app.pribelor.presenter.MissingContainerArgs
import app.pribelor.presenter.MissingContainerBottomSheet
import app.pribelor.presenter.ScanAndLoadInstructionBottomSheet
import app.pribelor.presenter.ScanInstructionArgs
import app.belnerel.doorscan.IncorrectErrorBottomSheet
import app.belnerel.doorscan.NoDoorScanArgs
import app.belnerel.load.list.ContainerItem
import app.belnerel.scan.deliver.list.StopLoadItem
import app.barcode.scan.BarcodeScanFragment
import app.barcode.scan.SoundPreparedListener
import kotlinx.android.synthetic.main.belnerel_scan_unload_container.*
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import unnamed.ScanDeliverConsumer
import unnamed.ScanDeliverErrorConsumer

/**
 * The listener callbacks onProceedWithTripType, onScanMoreLoads, onDismiss and onOkClicked each
 * null the cached sheet they belong to, so the next matching show call builds a fresh sheet.
 */
class ScanDeliverFragment : BarcodeScanFragment(), ScanDeliverView,
  MissingContainerBottomSheet.MissingContainerListener,
  IncorrectErrorBottomSheet.DismissListener,
  ScanAndLoadInstructionBottomSheet.ScanInstructionListener {

  /**
   * Assigned in onAttach before super.onAttach, so every view callback and lifecycle method below
   * can rely on it.
   */
  lateinit var presenter: ScanDeliverPresenter
  /**
   * Replaced by a new empty instance in showTripRefreshed; showTaskList, showOrderLines and
   * showOrderLineDelivered act on whichever instance is current.
   */
  private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>
  /**
   * Bound in onViewCreated, rebound to a different sheet view in showRejectedTasks and nulled in
   * onDestroyView, so showStopDelivered uses ?. and does nothing once the view is gone.
   */
  private var moreOptionsSheet: BottomSheetBehavior<View>? = null
  /**
   * Assigned only in setTripType and hideTripDetails; hideRefresh dismisses it, so one of those
   * must have run first.
   */
  private lateinit var errorSnackBar: Snackbar
  /**
   * Null means no sheet is built yet or the listener callback has released it.
   */
  private var missingContainerDialog: MissingContainerBottomSheet? = null
  private var instructionDialog: IncorrectErrorBottomSheet? = null
  private var masterBarcodeDialog: ScanAndLoadInstructionBottomSheet? = null

  override fun showScanDialog() {
    masterBarcodeScanInstructionView.setVisible()
    if (!presenter.pendingRefresh) {
      moreInfoGroup.setGone()
      moreInfo.setVisible()
    }
    moreInfo.setClickListenerWithDebounce {
      presenter.pendingRefresh = true
      moreInfoGroup.setVisible()
      moreInfo.setGone()
    }
  }

  override fun showAlert() {
    showScanResultIcon(true)
    val context = sortCenterActivity as SortCenterActivity
    val mp = MediaPlayer.create(context, R.raw.scan_successful)
    mp.setOnPreparedListener(SoundPreparedListener(mp))
    startDetector()
  }

  override fun hideRefresh() {
    scanSuccessfulIcon.setInvisible()
    errorSnackBar.dismiss()
    refreshCameraPermission(true)
  }

  /**
   * The detector is stopped before the presenter sees the code so no further frames are decoded
   * while it is processed; the presenter's answers (showAlert, setTripType, hideTripDetails,
   * hideRefresh and others) start scanning again.
   */
  override fun handleBarcode(barcode: String) {
    stopDetector()
    presenter.onBarcodeScanned(barcode)
  }

  /**
   * True shows the manual code entry button and false removes it from layout; no refresh spinner
   * is touched here.
   */
  override fun setRefreshing(active: Boolean) {
    when (active) {
      true -> btnInsertCode.setVisible()
      false -> btnInsertCode.setGone()
    }
  }

  override fun showNoTrip() {
    swipeRefreshLayout.isRefreshing = false
  }

  override fun onDismiss() {
    instructionDialog = null
    refreshCameraPermission(true)
  }

  /**
   * start barcode scanning again if the camera permission is already granted
   */
  fun refreshCameraPermission(barcodeScan: Boolean): Unit? = sortCenterActivity?.let { ctx ->
    if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA)
      == PackageManager.PERMISSION_GRANTED
    ) {
      // Passing barcodeScan = true also reapplies presenter.stopEnabled through setBusyState;
      // showAlneZa, onScanMoreLoads and onOkClicked pass false and skip it. The function returns
      // null when there is no activity and Unit otherwise.
      startScanning()
      if (barcodeScan) {
        setBusyState(presenter.stopEnabled)
      }
    }
  }

  /**
   * Opens the trip report with both flags true and finishes the host activity; showTripSummary
   * does the same with the last flag false.
   */
  override fun showTrip(trip: BelnerelTrip) {
    sortCenterActivity?.also { ctx ->
      startActivity(TripReportActivity.Companion.buildIntent(ctx, trip, true, true))
      ctx.finish()
    }
  }

  /**
   * Swaps the camera permission prompt for the scanner layout and mounts the detector preview in
   * camScannerView.
   */
  override fun addDetectorView(view: View) {
    allowCameraPermissionLayout.setInvisible()
    barcodeScannerLayout.setVisible()
    camScannerView.addView(view)
  }

  override fun showProgress() {
    loadingProgressBar.setVisible()
  }

  override fun hideProgress() {
    loadingProgressBar.setGone()
  }

  override fun navigateBack() {
    scanSuccessfulIcon.setInvisible()
  }

  /**
   * Leaves the screen by sending a back press to the host activity.
   */
  override fun showEmptyState() {
    sortCenterActivity?.onBackPressed()
  }

  /**
   * The message follows the trip type, for example DDU_SC gives
   * missing_container_ddu_sc_instructions and every other type gives missing_container_unload_msg.
   */
  override fun showTripType(count: Int, tripType: TripType) {
    val layout = when (tripType) {
      TripType.DDU_SC -> R.string.missing_container_ddu_sc_instructions
      else -> R.string.missing_container_unload_msg
    }
    // also returns the cached sheet, so the run branch builds a new one only when the field is
    // null. A cached sheet keeps the count and trip type it was built with, and this call's count
    // is not applied to it.
    missingContainerDialog?.also {
      if (!it.isVisible) {
        showBottomSheetSafely(it, null, null)
      }
    } ?: run {
      MissingContainerBottomSheet()
        .withArgs(MissingContainerArgs(true, layout, count, tripType))
        .also {
          it.listener = this
        }
        .also {
          missingContainerDialog = it
        }.also {
          showBottomSheetSafely(it, null, null)
        }
    }
  }

  /**
   * Shares masterBarcodeDialog with showStopComplete. Whichever sheet is built first is
   * reused, with its own text, until onOkClicked clears it.
   */
  override fun showScanSuccess() {
    masterBarcodeDialog?.also {
      if (!it.isVisible) {
        showBottomSheetSafely(it, null, null)
      }
    } ?: run {
      // This text is used only when no sheet is cached; if showStopComplete built it first, its
      // own title and message appear instead.
      ScanAndLoadInstructionBottomSheet().withArgs(
        ScanInstructionArgs(
          R.string.scan_to_complete_delivery, R.string.scan_master_barcode_message
        )
      ).also {
        it.listener = this
      }.also {
        masterBarcodeDialog = it
      }.also {
        showBottomSheetSafely(it, null, null)
      }
    }
  }

  /**
   * Same cached sheet as showScanSuccess; these strings apply only when this call builds it.
   */
  override fun showStopComplete() {
    masterBarcodeDialog?.also {
      if (!it.isVisible) {
        showBottomSheetSafely(it, null, null)
      }
    } ?: run {
      ScanAndLoadInstructionBottomSheet().withArgs(
        ScanInstructionArgs(
          R.string.scan_and_deliver_instr_title, R.string.scan_and_deliver_container_instruction
        )
      ).also {
        it.listener = this
      }.also {
        masterBarcodeDialog = it
      }.also {
        showBottomSheetSafely(it, null, null)
      }
    }
  }

  /**
   * Shows the NoDoorScanArgs sheet; its onDismiss callback releases it and restarts scanning
   * together with the busy state.
   */
  override fun showCompletionPrompt() {
    instructionDialog?.also {
      if (!it.isVisible) {
        showBottomSheetSafely(it, null, null)
      }
    } ?: run {
      IncorrectErrorBottomSheet()
        .withArgs(NoDoorScanArgs)
        .also {
          it.listener = this
        }
        .also {
          instructionDialog = it
        }.also {
          showBottomSheetSafely(it, null, null)
        }
    }
  }

  override fun showAlneZa() {
    refreshCameraPermission(false)
  }

  /**
   * Switches from the container list to the stop list. The new empty adapter is bound only to
   * belnerelStopList; containerListView keeps its old instance.
   */
  override fun showTripRefreshed() {
    stopListItem.setGone()
    stopListItemNestedScrollView.setGone()
    belnerelStopList.setVisible()
    belnerelStopListNestedScrollView.setVisible()
    scandelivermoreOptionsBottomSheet.setVisible()
    moreOptionsBtmSheet.setGone()
    // The field now points at the stop list's adapter, so later showTaskList calls fill
    // belnerelStopList.
    adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(ArrayList(), null)
      .also {
          belnerelStopList.adapter = it
        }
    belnerelStopList.layoutManager = LinearLayoutManager(sortCenterActivity)
    sortCenterActivity?.setTitleResource(R.drawable.close_white)
  }

  override fun showStopDelivered() {
    moreOptionsSheet?.collapseSheet()
  }

  override fun showOrderLineDelivered() {
    adapter.notifyDataSetChanged()
  }

  /**
   * Drops the old behavior and binds a new one to scandelivermoreOptionsBottomSheet, which
   * showTripRefreshed made visible; the local val shadows the field until it is stored.
   */
  override fun showRejectedTasks() {
    moreOptionsSheet = null
    scandelivermoreOptionsBottomSheet.let {
      val moreOptionsSheet = BottomSheetBehavior.from<View>(it)
      toggleBottomSheetOnClick(it, moreOptionsSheet)
      this.moreOptionsSheet = moreOptionsSheet
    }
  }

  /**
   * Formats the same string as showPendingCount, but writes into the total counter view; with 3
   * and 10 both numbers are passed to scanned_container_count.
   */
  override fun showCompletedCount(completedCount: Int, totalLines: Int) {
    totalScannedContainerNumberView.text = getString(R.string.scanned_container_count,
      completedCount, totalLines)
  }

  override fun showPendingCount(completedCount: Int, totalLines: Int) {
    scannedContainerNumberView.text = getString(R.string.scanned_container_count,
      completedCount, totalLines)
  }

  override fun showTaskList(taskListItem: List<StopLoadItem>) {
    adapter.updateDataSet(taskListItem)
  }

  override fun showStopSummary(dropNumber: String, address: String) {
    stopNumberView.text = getString(R.string.stop_number_heading, dropNumber)
    stopLocationView.text = address
  }

  /**
   * Shows the failure icon and an indefinite dark red snackbar that stays until hideRefresh
   * dismisses it. DDU_SC gives barcode_not_assigned_to_trip and any other type gives
   * container_not_assigned_to_this_stop. The detector restarts so another code can be scanned.
   */
  override fun setTripType(tripType: TripType) {
    showScanResultIcon(false)
    val messageString = when (tripType) {
      TripType.DDU_SC -> R.string.barcode_not_assigned_to_trip
      else -> R.string.container_not_assigned_to_this_stop
    }
    errorSnackBar = Snackbar.make(
      rootLayout,
      getString(messageString),
      Snackbar.LENGTH_INDEFINITE
    ).apply {
      view.setBackgroundColor(ContextCompat.getColor(context, R.color.sw_dark_red))
    }
    errorSnackBar.show()
    startDetector()
  }

  /**
   * Resets the proceed button so it can be pressed again, then picks network_error when
   * networkError is true and generic_delivery_error otherwise.
   */
  override fun setActionsEnabled(networkError: Boolean) {
    btnProceed.reset()
    val message = when (networkError) {
      true -> getString(R.string.network_error)
      false -> getString(R.string.generic_delivery_error)
    }
    swipeRefreshLayout.showSnackbarWithColor(message, R.color.sw_dark_red)
  }

  /**
   * Compares against the enum name, so only the exact string "DDU_SC" takes the first branch. The
   * field is cleared first because the sheet has reported back.
   */
  override fun onProceedWithTripType(tripType: String) {
    missingContainerDialog = null
    when (tripType) {
      TripType.DDU_SC.name -> {
        // Nothing happens when no trip is loaded.
        presenter.trip?.also { trip ->
          presenter.tasks =
            trip.deliveryTasks?.filter { !it.deliveryStatus.equals(TaskStatusType.REJECTED.name, true) }
          // Example: tasks "rejected" and "DELIVERED" leave one task, so the stop is delivered; if
          // none remain the trip is reloaded instead. Both subscriptions are registered with the
          // presenter through addDisposable.
          if (!presenter.tasks.isNullOrEmpty()) {
            presenter.addDisposable(
              presenter.interactor.deliverStop(trip)
                .applySchedulersSingle()
                .doOnSubscribe(ScanDeliverConsumer<Any>(0, presenter))
                .subscribe(ScanDeliverTripLoader<Any>(trip, presenter), ScanDeliverErrorConsumer<Any>(0, presenter))
            )
          } else {
            presenter.addDisposable(
              presenter.interactor.loadTrip(true)
                .applySchedulersSingle()
                .doOnSubscribe(ScanDeliverConsumer<Any>(1, presenter))
                .doFinally(PresenterHideRunnable(presenter))
                .subscribe(
                  TripLoadConsumer<Any>(presenter),
                  ScanDeliverErrorConsumer<Any>(1, presenter)
                )
            )
          }
        }
      }

      else -> {
        // Any trip type other than DDU_SC asks the presenter to complete the stop, passing true
        // where the proceed button passes false.
        presenter.attemptCompleteStop(true)
      }
    }
  }

  override fun onScanMoreLoads() {
    missingContainerDialog = null
    btnProceed.reset()
    refreshCameraPermission(false)
  }

  /**
   * Only REQUEST_CODE_INSERT_CODE with RESULT_OK and a non-null "codeExtra" reaches the presenter;
   * a cancelled entry is ignored, and other request codes go to super.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == REQUEST_CODE_INSERT_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        data?.getStringExtra("codeExtra")?.also { result: String ->
          stopDetector()
          presenter.onBarcodeScanned(result)
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onAttach(context: Context) {
    // Pulls the map, analytics and trip dependencies from the application component before
    // super.onAttach runs.
    val component = SparkDriverApplication.getInstance().appComponent as AppComponent
    mapManager = component.mapIntentLauncher
    mapAnalyticsManager = component.mapErrorAnalytics
    uiAnalyticsManager = component.uiAnalyticsManager
    presenter = ScanDeliverPresenter(
      StopDeliveryInteractor(
        component.tripManager,
        component.tripStatusRepository,
        component.belnerelEventTracker
      ),
      component.networkStatusProvider.get()
    )
    super.onAttach(context)
  }

  /**
   * Returns null when there is no container, so no view is created.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = container?.inflateView(R.layout.belnerel_scan_unload_container)

  override fun onDestroyView() {
    moreOptionsSheet = null
    super.onDestroyView()
  }

  /**
   * stopEnabled is turned off before the detector stops; onResume reverses the order, starting the
   * detector before turning it back on.
   */
  override fun onPause() {
    presenter.stopEnabled = false
    stopDetector()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    startDetector()
    presenter.stopEnabled = true
  }

  /**
   * Writes only when a trip is loaded; onViewCreated reads the trip back under the same key.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    presenter.trip?.also {
      outState.putSerializable("PribeLorFragment.CURRENT_TRIP", it)
      outState.putString("STOP_ID", presenter.stopId)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    showBackArrow()
    setToolbarTitle(R.string.scan_to_deliver)
    // The adapter is bound before presenter.attach below, so list callbacks that arrive during
    // loading have an adapter.
    adapter = FlexibleAdapter(ArrayList(), null)
    containerListView.adapter = adapter
    containerListView.layoutManager = LinearLayoutManager(sortCenterActivity)
    allowCameraPermission.setClickListenerWithDebounce {
      // Runtime permission requests exist only from API 23 onward; on older releases the camera
      // permission is granted at install.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        app.barcode.scan.requestCameraPermission(this)
      }
    }
    swipeRefreshLayout.setOnRefreshListener(TripRefreshListener(this))
    swipeRefreshLayout.setColorSchemeColors(
      *swipeRefreshLayout.resources.getIntArray(R.array.swipe_refresh_colors)
    )
    btnInsertCode.setClickListenerWithDebounce {
      launchInsertCodeActivity()
    }
    btnInsertCodeManual.setClickListenerWithDebounce {
      launchInsertCodeActivity()
    }
    btnProceed.setClickListenerWithDebounce {
      presenter.attemptCompleteStop(false)
    }
    btnCompleteTrip.setClickListenerWithDebounce {
      presenter.completeTrip()
    }
    moreOptionsBtmSheet.let {
      val moreOptionsSheet = BottomSheetBehavior.from<View>(it)
      toggleBottomSheetOnClick(it, moreOptionsSheet)
      this.moreOptionsSheet = moreOptionsSheet
    }
    btnProceed.setButtonTitle(R.string.complete_stop)
    // The icon toggles presenter.setStopEnabled, and setScanEnabled reflects the resulting state
    // back into torchIcon.isSelected.
    torchIcon.setClickListenerWithDebounce {
      presenter.setStopEnabled(!presenter.stopEnabled)
    }
    locationHeaderView.setGone()
    containerHeaderView1.setGone()
    containerHeaderView2.setVisible()
    // A missing "STOP_ID", or one stored as a non-String value, fails this check; the screen is
    // then only logged about and the presenter is never attached.
    if (arguments?.getSerializable("STOP_ID") is String) {
      presenter.attach(this@ScanDeliverFragment, viewLifecycleOwner.lifecycle)
      presenter.stopId = arguments?.getSerializable("STOP_ID") as String
      if (savedInstanceState != null) {
        // This key must match the one written in onSaveInstanceState. A missing or
        // non-BelnerelTrip value falls back to loading the trip again.
        val trip = savedInstanceState.getSerializable("PribeLorFragment.CURRENT_TRIP") as? BelnerelTrip
        presenter.trip = trip
        if (trip != null) {
          presenter.setTrip(trip, false)
        } else {
          presenter.loadCurrentTrip(false)
        }
      } else {
        // A fresh start always loads the trip; only a saved BelnerelTrip skips that load.
        presenter.loadCurrentTrip(false)
      }
    } else {
      logInfo(getTagName(this), "Pass all the necessary arguments to $this")
    }
  }

  override fun setScanEnabled(torchEnabled: Boolean) {
    torchIcon.isSelected = torchEnabled
  }

  override fun showScannerError() {
    btnProceed.reset()
  }

  /**
   * Reveals the container count instruction and the total scanned counter.
   */
  override fun showRejectDialog() {
    containerCountInstructionView.setVisible()
    totalScannedContainerNumberView.setVisible()
  }

  override fun showTripSummary(trip: BelnerelTrip) {
    sortCenterActivity?.also { ctx ->
      startActivity(TripReportActivity.Companion.buildIntent(ctx, trip, true, false))
      ctx.finish()
    }
  }

  /**
   * Starts manual entry with an empty initial code; the result returns through onActivityResult
   * under REQUEST_CODE_INSERT_CODE.
   */
  private fun launchInsertCodeActivity() {
    sortCenterActivity?.also {
      startActivityForResult(InsertCodeActivity.createIntent(it, ""), REQUEST_CODE_INSERT_CODE)
    }
  }

  /**
   * Releases the shared instruction sheet and restarts scanning without reapplying the busy state.
   */
  override fun onOkClicked() {
    masterBarcodeDialog = null
    refreshCameraPermission(false)
  }

  override fun hideScanner() {
    stopDetector()
  }

  /**
   * Works like setTripType but always shows container_already_delivered, whatever the trip type.
   */
  override fun hideTripDetails() {
    showScanResultIcon(false)
    errorSnackBar = Snackbar.make(
      rootLayout,
      getString(R.string.container_already_delivered),
      Snackbar.LENGTH_INDEFINITE
    ).apply {
      view.setBackgroundColor(ContextCompat.getColor(context, R.color.sw_dark_red))
    }
    errorSnackBar.show()
    startDetector()
  }

  override fun showRetryButton() {
    btnCompleteTrip.reset()
  }

  override fun showOrderLines(orderLineList: List<ContainerItem>) {
    adapter.updateDataSet(orderLineList)
  }

  /**
   * The icon stays visible after this; hideRefresh and navigateBack hide it again.
   */
  fun showScanResultIcon(isSuccessful: Boolean) {
    scanSuccessfulIcon.setVisible()
    when (isSuccessful) {
      true -> scanSuccessfulIcon.setImageResource(R.drawable.ic_scan_successful)
      false -> scanSuccessfulIcon.setImageResource(R.drawable.ic_wrong_scan)
    }
  }

  companion object {
    /**
     * Matched in onActivityResult; results with any other request code are passed to super.
     */
    private const val REQUEST_CODE_INSERT_CODE = 234
  }
}
