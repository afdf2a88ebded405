/*
 * Lets the user edit the start and end time of one availability entry and returns the edited entry
 * to the caller. On creation, the presenter's initial and current times, its AvailabilityTime and
 * its ScheduleTimeRange are filled either from a saved snapshot or from the launch intent, and
 * then publishCurrentTimes is called. Choosing OK writes the current times and the AVAILABLE
 * status onto the presenter's AvailabilityTime. It then hands that object through the presenter's
 * view to showAvailability, which sets it as the RESULT_OK extra and finishes. Back, and
 * finishWithTransition, compare current with initial times and ask for confirmation when they
 * differ.
 */
package com.miroro.sparkdriver.features.availability.custom_time

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import app.location2.BaseActivity
import app.schedule.timepicker.CustomTimeContract
import app.ui.helpers.Helpers
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.availability.AvailabilityCustomTimeScreenSnapshot
import com.miroro.sparkdriver.data.model.availability.AvailabilityTime
import com.miroro.sparkdriver.data.model.availability.DayOfWeekAvailability
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange
import com.miroro.sparkdriver.ui.SparkDriverApplication
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_availability_custom_time.*
import org.joda.time.LocalTime
import app.util.*

class AvailabilityCustomTimeActivity : BaseActivity(), CustomTimeContract {

    // Built on the first back press with unsaved changes and reused afterwards, so repeated
    // presses never create a second dialog.
    private var unsavedChangesDialog: AlertDialog? = null

    @Inject
    lateinit var presenter: AvailabilityCustomTimePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is assigned here before super.onCreate, so the field is set before
        // attachView and the state loading below use it.
        presenter = AvailabilityCustomTimePresenter()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_availability_custom_time)

        // The view is attached before any fields are filled, so publishCurrentTimes further down
        // has a view to publish to.
        presenter.attachView(this, lifecycle)

        val screenSnapshot: AvailabilityCustomTimeScreenSnapshot? =
            savedInstanceState?.getSerializable(AvailabilityCustomTimeActivity.SAVED_INSTANCE_STATE_SCREEN_SNAPSHOT)
                as AvailabilityCustomTimeScreenSnapshot?
        if (savedInstanceState != null && screenSnapshot != null) {
            //retrieve from SnapshotState
            presenter.snapshot = screenSnapshot

            // Initial times are restored from the snapshot rather than reset to the current ones,
            // so the back-press comparison keeps measuring edits from the times the screen first
            // opened with.
            presenter.initialStartTime = screenSnapshot.initialStartTime
            presenter.initialEndTime = screenSnapshot.initialEndTime

            presenter.currentStartTime = screenSnapshot.currentStartTime
            presenter.currentEndTime = screenSnapshot.currentEndTime

            presenter.availabilityTime = screenSnapshot.availabilityTime
            presenter.scheduleTimeRange = screenSnapshot.scheduleTimeRange

            // Called only after every presenter field is set, in both branches.
            presenter.publishCurrentTimes()
        } else {
            // No saved state or no snapshot is there, then retrieve from intent.
            val intent = intent
            // Both extras must be present with the expected types; if either is missing or of
            // another type, nothing is loaded and the intent is only logged.
            if (intent.getSerializableExtra(AvailabilityCustomTimeActivity.INTENT_AVAILABILITY_TIME) is AvailabilityTime
                && intent.getSerializableExtra(AvailabilityCustomTimeActivity.INTENT_SCHEDULE_TIME_RANGE) is ScheduleTimeRange
            ) {
                val scheduleTimeRange =
                    intent.getSerializableExtra(AvailabilityCustomTimeActivity.INTENT_SCHEDULE_TIME_RANGE) as ScheduleTimeRange
                val availabilityTime =
                    intent.getSerializableExtra(AvailabilityCustomTimeActivity.INTENT_AVAILABILITY_TIME) as AvailabilityTime

                presenter.availabilityTime = availabilityTime
                presenter.scheduleTimeRange = scheduleTimeRange
                presenter.snapshot =
                    AvailabilityCustomTimeScreenSnapshot(availabilityTime, scheduleTimeRange)

                val startTime: LocalTime = availabilityTime.startTime
                val endTime: LocalTime = availabilityTime.endTime

                presenter.currentStartTime = startTime
                presenter.currentEndTime = endTime

                // Initial and current times start out equal, so a back press with no edits
                // finishes at once without the dialog.
                presenter.initialStartTime = startTime
                presenter.initialEndTime = endTime

                presenter.publishCurrentTimes()
            } else {
                // No presenter state is set on this path, and no snapshot exists for
                // onSaveInstanceState to store.
                Helpers.logIntent("Pass all the necessary arguments to ", intent, getTagName(intent))
            }
        }

        setSubtitleResource(R.string.menu_availability_title)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.availability_custom_time_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.availabilityOk -> {
                // The edited times and the AVAILABLE status are written onto the object returned
                // by presenter.availabilityTime, and that same object is sent as the result.
                val selectedTime: AvailabilityTime = presenter.availabilityTime
                selectedTime.startTime = presenter.currentStartTime
                selectedTime.endTime = presenter.currentEndTime
                selectedTime.status = DayOfWeekAvailability.AVAILABLE
                // The safe call does nothing when the presenter has no view, but the item is still
                // reported as handled.
                presenter.view?.showAvailability(selectedTime)

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is stored when no snapshot exists, so a recreated activity then falls back to
        // reading the intent again.
        if (presenter.snapshot != null) {
            outState.putSerializable(AvailabilityCustomTimeActivity.SAVED_INSTANCE_STATE_SCREEN_SNAPSHOT, presenter.snapshot)
        }
        super.onSaveInstanceState(outState)
    }

    // Times are compared with ==, meaning LocalTime equality, so changing a picker and then
    // changing it back counts as no change.
    override fun onBackPressed() {
        // Changed times ask for confirmation before being discarded
        if (!(presenter.currentStartTime == presenter.initialStartTime
                && presenter.currentEndTime == presenter.initialEndTime)) {
            // The dialog's OK button calls super.onBackPressed directly, which leaves without
            // repeating this check.
            if (unsavedChangesDialog == null) {
                unsavedChangesDialog =
                    AlertDialog.Builder(this)
                        .setTitle(R.string.availability_custom_time_warning_title)
                        .setMessage(R.string.availability_custom_time_warning_msg)
                        .setPositiveButton(R.string.ok) { _, _ -> super.onBackPressed() }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .create()
            }
            unsavedChangesDialog?.let {
                // This check keeps a second back press from calling show on a dialog that is
                // already visible.
                if (!it.isShowing) {
                    it.show()
                }
            }

        } else {
            super.onBackPressed()
        }
    }

    // The listeners are attached after the pickers receive their times, so those starting values
    // do not pass through the listeners installed here.
    override fun setTimeRange(currentStartTime: LocalTime, currentEndTime: LocalTime) {
        this.startTimePicker.setupTimePickerTime(currentStartTime)
        this.endTimePicker.setupTimePickerTime(currentEndTime)

        // Each picker layout holds a view with id timePicker, and a new change listener object is
        // built for every time change.
        this.startTimePicker.getCachedView(R.id.timePicker)
            .let {
                (it as TimePicker).setOnTimeChangedListener { picker, hourOfDay, minute ->
                    app.schedule.timepicker.StartTimeChangeListener(this).onTimeChanged(picker, hourOfDay, minute)
                }
            }
        this.endTimePicker.getCachedView(R.id.timePicker)
            .let {
                (it as TimePicker).setOnTimeChangedListener { picker, hourOfDay, minute ->
                    app.schedule.timepicker.EndTimeChangeListener(this).onTimeChanged(picker, hourOfDay, minute)
                }
            }
    }

    // This goes through the back-press logic, so leaving this way also asks for confirmation when
    // times differ.
    override fun finishWithTransition() {
        onBackPressed()
    }

    override fun showAvailability(availabilityTime: AvailabilityTime) {
        val mIntent = Intent().apply {
            putExtra(
                AvailabilityCustomTimeActivity.AVAILABILITY_CUSTOM_TIME_SCREEN_SNAPSHOT,
                availabilityTime
            )
        }
        // The caller reads the edited AvailabilityTime under the
        // AVAILABILITY_CUSTOM_TIME_SCREEN_SNAPSHOT key.
        setResult(Activity.RESULT_OK, mIntent)
        finish()
    }

    // The launch intent uses the first two keys, the saved-state bundle uses the third, and the
    // result intent uses the last.
    companion object {
        const val INTENT_AVAILABILITY_TIME = "AvailabilityCustomTimeActivity.INTENT_AVAILABILITY_TIME"
        const val INTENT_SCHEDULE_TIME_RANGE = "AvailabilityCustomTimeActivity.INTENT_SCHEDULE_TIME_RANGE"
        const val SAVED_INSTANCE_STATE_SCREEN_SNAPSHOT =
            "AvailabilityCustomTimeActivity.SAVED_INSTANCE_STATE_SCREEN_SNAPSHOT"
        const val AVAILABILITY_CUSTOM_TIME_SCREEN_SNAPSHOT = "AVAILABILITY_CUSTOM_TIME_SCREEN_SNAPSHOT"
    }
}
