/*
 * Lets the user edit the availability time slots of a single weekday and returns the saved weekly
 * schedule to the caller as the activity result. AvailabilityDayUpdatePresenter holds the editable
 * state: slots is the working list and allSlots is the baseline that the back-press check compares
 * against. onCreate loads that state from a saved snapshot or from the launch intent, renders one
 * row per slot plus a trailing custom-time row, and routes adapter events into the presenter.
 * Picking or adding a time opens AvailabilityCustomTimeActivity, whose result goes through an
 * overlap check before it changes both presenter.slots and the adapter at the same index.
 */
package com.miroro.sparkdriver.features.availability.selectTimeSlot

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.location2.BaseActivity
import app.availability.fragment.AvailabilityUseCases
import app.availability.dayslot.AllDaysToggleListener
import app.availability.dayslot.DayUpdateView
import app.availability.dayslot.DismissClickListener
import app.availability.dayslot.ScheduleDependencies
import app.availability.dayslot.ScheduleSwitchListener
import app.availability.dayslot.TimeSlotClickConsumer
import app.availability.dayslot.TimeSlotSelectedConsumer
import app.availability.dayslot.TimeSlotSelectionErrorConsumer
import app.availability.dayslot.TimeSlotSelectionFailureConsumer
import app.availability.ui.AvailabilityTimeAdapter
import app.availability.ui.AvailabilityTimeItem
import app.availability.ui.CustomTimeItem
import app.delivery.util.DeliveryExtensionsKt
import com.google.android.material.snackbar.Snackbar
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.availability.AvailabilityDayUpdateBundle
import com.miroro.sparkdriver.data.model.availability.AvailabilityDayUpdateResult
import com.miroro.sparkdriver.data.model.availability.AvailabilityDayUpdateScreenSnapshot
import com.miroro.sparkdriver.data.model.availability.AvailabilityTime
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule
import com.miroro.sparkdriver.features.availability.custom_time.AvailabilityCustomTimeActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.activity_availability_day_update.*
import app.util.*
import io.reactivex.subjects.Subject
import kotlin.collections.sorted

class AvailabilityDayUpdateActivity : BaseActivity(), DayUpdateView {

    /**
     * Each row is an AvailabilityTimeItem at the same index as its slot in presenter.slots,
     * followed by one trailing CustomTimeItem; addTimeSlot and updateTimeSlot depend on that
     * layout.
     */
    @JvmField val availabilityTimeListAdapter = AvailabilityTimeAdapter()

    /**
     * Assigned at the very start of onCreate, so every later callback can use it.
     */
    lateinit var presenter: AvailabilityDayUpdatePresenter

    /**
     * Built lazily on the first back press with unsaved changes and reused afterwards, so repeated
     * presses never stack dialogs.
     */
    private var warningDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate, so the presenter already exists if the base class or a
        // restored state calls back into it during creation.
        presenter = AvailabilityDayUpdatePresenter(
                ScheduleDependencies(
                        AvailabilityUseCases(
                                (SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent).availabilityRepositoryProvider.get(),
                                (SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent).driverUseCase
                        ),
                        (SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent).availabilityEventTrackerProvider.get(),
                        (SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent).appStatePreferences
                )
        )

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_availability_day_update)

        // The view must be attached before the two blocks below, because they reach the adapter
        // subjects through presenter.view.
        presenter.attachView(this, lifecycle)

        presenter.view?.let {
            // Rows emitted by the adapter's addCustomTimeSubject go to TimeSlotSelectedConsumer
            // together with this view and the presenter; the disposable goes to the presenter to
            // manage.
            val disposableTimeSlotSelections = it.timeSlotSelections().subscribe(
                    TimeSlotSelectedConsumer<Any>(it, presenter),
                    TimeSlotSelectionErrorConsumer.INSTANCE,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
            )
            presenter.addDisposable(disposableTimeSlotSelections)
        }

        presenter.view?.let {
            // Rows emitted by the adapter's timeSelectionSubject go to TimeSlotClickConsumer, and
            // errors go to TimeSlotSelectionFailureConsumer.
            val disposableTimeSlotClicks = it.timeSlotClicks().subscribe(
                    TimeSlotClickConsumer<Any>(it, presenter),
                    TimeSlotSelectionFailureConsumer.INSTANCE,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
            )
            presenter.addDisposable(disposableTimeSlotClicks)
        }

        // A saved snapshot takes priority over the launch intent, so edits made before a
        // configuration change survive it.
        if (savedInstanceState?.getSerializable(SAVED_INSTANCE_STATE_SCREEN_SNAPSHOT) != null) {
            val dayUpdateScreenSnapshot = savedInstanceState.getSerializable(SAVED_INSTANCE_STATE_SCREEN_SNAPSHOT) as AvailabilityDayUpdateScreenSnapshot
            // slotCount receives the day's title resource id, which setDayState later passes to
            // setTitle and getString.
            presenter.slotCount = dayUpdateScreenSnapshot.titleResId
            presenter.applyToAllDays = dayUpdateScreenSnapshot.isSameConfigAllWeekdays
            presenter.allSlots = dayUpdateScreenSnapshot.initialAvailabilityTimeList
            presenter.slots = dayUpdateScreenSnapshot.currentAvailabilityTimeList
            presenter.scheduleTimeRange = dayUpdateScreenSnapshot.scheduleTimeRange
            presenter.dayOfWeekSchedule = dayUpdateScreenSnapshot.dayOfWeekSchedule
            // The snapshot's isAllNotAvailable flag fills the not-available checkbox.
            presenter.view?.setDayState(presenter.slotCount, dayUpdateScreenSnapshot.isAllNotAvailable, presenter.applyToAllDays, presenter.scheduleTimeRange)
        } else if (intent?.getSerializableExtra(INTENT_DAY_INFO_SCHEDULE) is AvailabilityDayUpdateBundle) {
            // Launch path: the caller passes an AvailabilityDayUpdateBundle under
            // INTENT_DAY_INFO_SCHEDULE.
            val availabilityDayUpdateBundle = intent?.getSerializableExtra(INTENT_DAY_INFO_SCHEDULE) as AvailabilityDayUpdateBundle
            presenter.slotCount = availabilityDayUpdateBundle.dayOfWeekSchedule.dayOfWeek.getDayTitleResId()
            availabilityDayUpdateBundle.dayOfWeekSchedule.run {
                // The day's times are sorted before they are inserted, so the rows start in sorted
                // order.
                presenter.slots.addAll(0, this.availabilityTimes.sorted())

                // Sized to the slot count. It is filled with a copy of each slot, taken after
                // isCheckBoxEnabled is set, to serve as the baseline for onBackPressed.
                presenter.allSlots = ArrayList(presenter.slots.size)
                presenter.slots.forEach {
                    // The flag is computed from the whole day schedule, so every slot receives the
                    // same value.
                    it.isCheckBoxEnabled = !DeliveryExtensionsKt.isNotAvailable(this)
                    presenter.allSlots.add(it.copy())
                }
            }
            presenter.scheduleTimeRange = availabilityDayUpdateBundle.scheduleTimeRange
            presenter.dayOfWeekSchedule = availabilityDayUpdateBundle.dayOfWeekSchedule

            // On this path the bundle's isScheduleValid is passed as the notAvailable argument.
            presenter.view?.setDayState(
                presenter.slotCount,
                availabilityDayUpdateBundle.isScheduleValid,
                presenter.applyToAllDays,
                presenter.scheduleTimeRange
            )
        } else {
            // If neither source is present, only a log line is written and the presenter fields
            // keep their defaults.
            logInfo(getTagName(this), "Pass all the necessary arguments to $this")
        }

        // setDayState has already filled the adapter, so attaching it here shows the loaded rows
        // at once.
        val linearLayoutManager = LinearLayoutManager(this)
        availabilityTimeList.apply {
            adapter = availabilityTimeListAdapter
            addItemDecoration(DividerItemDecoration(this@AvailabilityDayUpdateActivity, linearLayoutManager.orientation))
            layoutManager = linearLayoutManager
        }
        // The listeners are registered after setDayState has set the initial checked states, so
        // that initial setup does not fire them.
        notAvailableCheckBox.setOnCheckedChangeListener(AllDaysToggleListener(this))

        applyToAllToggleButton.setOnCheckedChangeListener(ScheduleSwitchListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.miroro.sparkdriver.R.menu.availability_update_day_menu, menu)
        return true
    }

    /**
     * The save menu item starts presenter.saveSchedule; every other item falls through to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            com.miroro.sparkdriver.R.id.availabilitySave -> {
                presenter.saveSchedule()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the six presenter values needed to rebuild the screen; onCreate reads them back
        // from this same key.
        val scheduleScreenSnapshot = AvailabilityDayUpdateScreenSnapshot(
            presenter.slotCount,
            presenter.applyToAllDays,
            presenter.allSlots,
            presenter.slots,
            presenter.scheduleTimeRange,
            presenter.dayOfWeekSchedule
        )
        outState.run {
            putSerializable(SAVED_INSTANCE_STATE_SCREEN_SNAPSHOT, scheduleScreenSnapshot)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Fills the title, the not-available label and the list. The list gets one row per current
     * slot plus the trailing custom-time row, so 3 slots become 4 items.
     */
    override fun setDayState(titleResId: Int, notAvailable: Boolean, applyToAll: Boolean, scheduleTimeRange: ScheduleTimeRange) {
        supportActionBar?.setTitle(titleResId)

        notAvailableText.text = getString(R.string.availability_not_available_toggle_button, getString(titleResId))

        availabilityTimeListAdapter.replaceItems(presenter.slots.mapTo(ArrayList()) { AvailabilityTimeItem(it) } + CustomTimeItem(scheduleTimeRange))
        notAvailableCheckBox.isChecked = notAvailable
        applyToAllToggleButton.isChecked = applyToAll
    }

    /**
     * Sends the slot and the allowed range as extras. The result comes back to onActivityResult
     * under the given request code.
     */
    fun startCustomTimeActivity(availabilityTime: AvailabilityTime, scheduleTimeRange: ScheduleTimeRange, requestCode: Int) {
        Intent(this, AvailabilityCustomTimeActivity::class.java).apply {
            putExtra("AvailabilityCustomTimeActivity.INTENT_AVAILABILITY_TIME", availabilityTime)
            putExtra("AvailabilityCustomTimeActivity.INTENT_SCHEDULE_TIME_RANGE", scheduleTimeRange)
            startActivityForResult(this, requestCode)
        }
    }

    /**
     * When weeklySchedule.duration is null the extra is null, but the activity still finishes with
     * RESULT_OK.
     */
    override fun showSavedSchedule(weeklySchedule: WeeklySchedule) {
        val intent = Intent()

        val result = weeklySchedule.duration?.let {
            AvailabilityDayUpdateResult(
                    weeklySchedule.dayOfWeekScheduleList,
                    it)
        }
        intent.putExtra("AVAILABILITY_DAY_UPDATE_BUNDLE", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showSelectedTimeSlot(availabilityTime: AvailabilityTime, scheduleTimeRange: ScheduleTimeRange) {
        // The ADD request code makes onActivityResult append the returned time as a new slot.
        startCustomTimeActivity(availabilityTime, scheduleTimeRange, REQUEST_CODE_ADD_TIME)
    }

    override fun showTimeRange(availabilityTime: AvailabilityTime, scheduleTimeRange: ScheduleTimeRange) {
        // The PICK request code makes onActivityResult replace the slot at
        // presenter.selectedIndex.
        startCustomTimeActivity(availabilityTime, scheduleTimeRange, REQUEST_CODE_PICK_TIME)
    }

    /**
     * Shows the two overlapping times in a long snackbar.
     */
    override fun showErrorDialog(overlappedStartTime: String, overlappedEndTime: String) {
        Snackbar.make(
                availabilityDayUpdateActivityLayout,
                getString(R.string.availability_time_overlapping, overlappedStartTime, overlappedEndTime),
                Snackbar.LENGTH_LONG
        ).apply {
            val message = view.findViewById<TextView>(R.id.snackbar_text)
            // Allows up to three lines so the message holding both times is not cut short.
            message.maxLines = 3
            show()
        }
    }

    /**
     * The snackbar's retry action calls saveSchedule again, so the user can retry as many times as
     * needed.
     */
    override fun showSaveError() {
        showRetrySnackbar(
                availabilityDayUpdateActivityLayout,
                R.string.error_try_again,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        presenter.saveSchedule()
                    }
                }
        )
    }

    /**
     * The cast only holds for slot positions, so index must be below the trailing custom-time row.
     */
    override fun updateTimeSlot(index: Int, availabilityTime: AvailabilityTime) {
        availabilityTimeListAdapter.run {
            (items[index] as AvailabilityTimeItem).availabilityTime = availabilityTime
            notifyItemChanged(index)
        }
    }

    /**
     * Example: with 3 slots the adapter holds 4 items, so the new row goes in at index 3 and the
     * custom-time row moves to index 4.
     */
    override fun addTimeSlot(availabilityTime: AvailabilityTime) {
        availabilityTimeListAdapter.run {
            // New slots go right before the trailing custom-time item
            val index = items.size - 1
            items.add(index, AvailabilityTimeItem(availabilityTime))
            notifyItemInserted(index)
        }
    }

    /**
     * Adapter events are exposed as subjects so that onCreate can subscribe the presenter's
     * consumers to them.
     */
    override fun timeSlotSelections(): Subject<AvailabilityTime> {
        return availabilityTimeListAdapter.addCustomTimeSubject
    }

    override fun timeSlotClicks(): Subject<AvailabilityTime> {
        return availabilityTimeListAdapter.timeSelectionSubject
    }

    /**
     * Shows or hides the loading indicator.
     */
    override fun onToggled(show: Boolean) {
        loadingProgressBar.changeVisibility(show)
    }

    /**
     * Leaves at once only if each list contains every element of the other. This ignores order, so
     * a baseline [A, B] and current list [B, A] need no confirmation, and the check relies on
     * AvailabilityTime equality.
     */
    override fun onBackPressed() {
        if (presenter.allSlots.containsAll(presenter.slots) && presenter.slots.containsAll(presenter.allSlots)) {
            super.onBackPressed()
        } else {
            // Ask before discarding unsaved slot changes
            if (warningDialog == null) {
                warningDialog = AlertDialog.Builder(this)
                        .setTitle(R.string.availability_custom_time_warning_title)
                        .setMessage(R.string.availability_custom_time_warning_msg)
                        .setPositiveButton(R.string.ok) { _, _ -> super.onBackPressed() }
                        .setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE)
                        .create()
            }
            // Avoids calling show again while the dialog is already on screen.
            if (warningDialog?.isShowing == false) warningDialog?.show()
        }
    }

    /**
     * Goes through onBackPressed, so the unsaved-change prompt applies here as well.
     */
    override fun finishWithTransition() {
        onBackPressed()
    }

    /**
     * Both branches ignore a cancelled or empty result. An overlapping time shows the error
     * snackbar and leaves the slots unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PICK_TIME -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val availabilityTime = data.getSerializableExtra("AVAILABILITY_CUSTOM_TIME_SCREEN_SNAPSHOT") as AvailabilityTime?
                    availabilityTime?.also {
                        if (presenter.overlapsOtherSlots(presenter.slots, availabilityTime)) {
                            presenter.view?.showErrorDialog(presenter.startTimeText, presenter.endTimeText)
                        } else {
                            // With selectedIndex equal to -1 the picked time is dropped. Otherwise
                            // it replaces the slot in place, which keeps presenter.slots and the
                            // adapter aligned at the same index.
                            if (!isEqual(presenter.selectedIndex, -1)) {
                                presenter.slots.removeAt(presenter.selectedIndex)
                                presenter.slots.add(presenter.selectedIndex, it)
                                presenter.view?.updateTimeSlot(presenter.selectedIndex, it)
                            }
                        }
                    }
                }
            }
            REQUEST_CODE_ADD_TIME -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val availabilityTime = data.getSerializableExtra("AVAILABILITY_CUSTOM_TIME_SCREEN_SNAPSHOT") as AvailabilityTime?
                    availabilityTime?.let {
                        if (presenter?.overlapsOtherSlots(presenter.slots, it) == true) {
                            presenter.view?.showErrorDialog(presenter.startTimeText, presenter.endTimeText)
                        } else {
                            // Appending at the end of slots matches addTimeSlot inserting before
                            // the custom-time row, so slot i stays at adapter position i.
                            presenter.slots.add(presenter.slots.size, it)
                            presenter.view?.addTimeSlot(it)
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The two request codes tell onActivityResult whether to add a slot or replace one. The two
     * public keys are used to pass this screen's state.
     */
    companion object {
        private const val REQUEST_CODE_ADD_TIME = 1
        private const val REQUEST_CODE_PICK_TIME = 2
        const val SAVED_INSTANCE_STATE_SCREEN_SNAPSHOT = "AvailabilityDayUpdateActivity.SAVED_INSTANCE_STATE_SCREEN_SNAPSHOT"
        const val INTENT_DAY_INFO_SCHEDULE = "AvailabilityDayUpdateActivity.INTENT_DAY_INFO_SCHEDULE"
    }
}
