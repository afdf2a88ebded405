/*
 * Runs one of several actions for a trip-scanning fragment through a single callable, picked by
 * the integer branch given at construction. Branch 0 asks for the camera permission, 1 starts
 * InsertCodeActivity, 2 either moves to the next step or records a DISPATCHED event and runs
 * checkout, and 3 flips the flash. Each branch reads its inputs from the fragment and its
 * viewModel at call time, so the instance keeps no state beyond its two fields.
 */
package unnamed

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.barcode.scan.CancelClickListener
import app.main.sortation.trips.common.load.CheckoutErrorConsumer
import app.main.sortation.trips.common.load.CheckoutProgressConsumer
import app.pribelor.presenter.PribeLorFragment
import app.main.sortation.trips.common.load.TripStatusCallback
import app.main.sortation.trips.common.load.TripStatusErrorCallback
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.TaskEventStatusType
import com.miroro.swift.belnerel.trips.doorScan.InsertCodeActivity
import app.util.*

/**
 * Runs one of four actions on the owner, chosen by branch. For every branch the owner must be a
 * PribeLorFragment, or the cast throws ClassCastException. Any branch outside 0..3 throws
 * NullPointerException.
 */
class BelnerelTripActions(@JvmField val branch: Int, @JvmField val owner: Any) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> with(owner as PribeLorFragment) {
                // Nothing happens when the camera permission is already granted; otherwise either
                // a rationale dialog or the system prompt follows.
                if (ContextCompat.checkSelfPermission(activity as FragmentActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The dialog is used only when the platform says a rationale should be shown;
                    // its positive button hands this fragment to RequestPermissionClickListener.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity as FragmentActivity, Manifest.permission.CAMERA)) {
                        val dialog = AlertDialog.Builder(context)
                        dialog.setTitle(dialog.context.getString(R.string.grant_permission))
                        dialog.setMessage(dialog.context.getString(R.string.permission_camera))
                        dialog.setPositiveButton(R.string.grant, app.barcode.scan.RequestPermissionClickListener(this))
                        dialog.setNegativeButton(R.string.cancel, CancelClickListener)
                        dialog.show()
                    } else {
                        // The permission result comes back with request code 100.
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
                    }
                }
            }
            1 -> with(owner as PribeLorFragment) {
                bottomSheetBehaviorScanBarcodeBig?.let { it.collapseSheet() }
                // The entry screen starts with an empty pre-fill and returns its result with
                // request code 234; nothing starts while sortCenterActivity is null.
                sortCenterActivity?.let { startActivityForResult(InsertCodeActivity.createIntent(it, ""), 234) }
            }
            2 -> with(owner as PribeLorFragment) {
                val presenter = viewModel
                // The flash is turned off before either path is taken.
                presenter.setFlashOn(false)
                // only the trip type with ordinal 3 is dispatched from this screen
                if (presenter.trip.type.ordinal != 3) {
                    presenter.moveToNextStep(false)
                } else {
                    val tripStatusManager = presenter.tripStatusManager
                    val trip = presenter.trip
                    val task = presenter.currentTask
                    // The event for the current task is chained with TripStatusCallback and
                    // TripStatusErrorCallback, both bound to the same manager and trip.
                    val statusUpdate = tripStatusManager.belnerelTaskStatusUseCase
                        .insertEvent(trip, task, TaskEventStatusType.DISPATCHED)
                        .g(TripStatusCallback(tripStatusManager, trip))
                        .h(TripStatusErrorCallback(tripStatusManager, trip))
                    val checkout = statusUpdate.j(CheckoutProgressConsumer(presenter))
                    // CheckoutAction 0 runs once the chain ends by completion, error or disposal,
                    // CheckoutAction 1 runs on completion and CheckoutErrorConsumer on error; the
                    // subscription is registered through addDisposable.
                    presenter.addDisposable(
                        io.reactivex.internal.operators.completable.CompletableDoFinally(checkout, CheckoutAction(0, presenter))
                            .subscribe(CheckoutAction(1, presenter), CheckoutErrorConsumer(presenter))
                    )
                }
                // These run on both paths, after moveToNextStep or after the dispatch chain has
                // been subscribed.
                bottomSheetBehaviorScanBarcodeBig?.let { it.collapseSheet() }
                updatePhotoCheckPointUI()
            }
            3 -> with(owner as PribeLorFragment) {
                // Reads flashOn and writes its inverse, so repeated calls alternate.
                viewModel.run { setFlashOn(!flashOn) }
            }
            else -> throw NullPointerException()
        }
    }
}
