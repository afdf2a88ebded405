/*
 * Shows a driver's weekly availability list, delivery area, a timed offer card and busy-hour
 * charts, all rendered through AvailabilityView callbacks that the presenter invokes. The
 * presenter is built in onAttach, and onViewCreated binds it to the view lifecycle. If a Driver
 * argument is present, onViewCreated also starts the schedule, status and busy-hour loads.
 * Instance state stores a presenter snapshot plus selectedPosition, and onActivityCreated restores
 * and re-renders them. Editing a day records the row in updateScheduleItem, launches
 * AvailabilityDayUpdateActivity, and onActivityResult writes the returned schedule back into the
 * list.
 */
package app.availability.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.common.LifecycleAdapter
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.ObjectAndPosition
import com.miroro.sparkdriver.data.model.availability.AvailabilityDayUpdateBundle
import com.miroro.sparkdriver.data.model.availability.AvailabilityDayUpdateResult
import com.miroro.sparkdriver.data.model.availability.AvailabilityPresenterSnapshot
import com.miroro.sparkdriver.data.model.availability.DayOfWeek
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate
import com.miroro.sparkdriver.features.availability.AvailabilityPresenter
import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdateActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import app.availability.boostersheet.GardaViaErrorBottomSheet
import app.dratania.BusyHourDaySheet
import app.dratania.BusyHourPagerAdapter
import app.dratania.SelectedDaysBundleWriter
import app.availability.ui.DayScheduleItem
import app.gardavia.slots.GardaViaSlotsBottomSheet
import app.delivery.util.showDialog
import app.delivery.util.showSnackbarWithResId
import app.delivery.util.withArgs
import app.featureflags.FeatureKey
import app.location2.BaseFragment
import app.support.DateUtils2
import app.util.applySchedulersObservable
import app.util.applySchedulersSingle
import app.util.changeVisibility
import app.util.getTagName
import app.util.logInfo
import app.util.setClickListenerWithDebounce
import app.util.setEnabledState
import app.util.setGone
import app.util.setVisible
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_availability.*
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implements AvailabilityView so the presenter can drive the widgets below, and
 * SlotSelectionListener so the slot bottom sheet can hand a chosen slot back.
 */
class AvailabilityFragment : BaseFragment(), AvailabilityView, GardaViaSlotsBottomSheet.SlotSelectionListener {

    /**
     * Assigned in onAttach, so any access before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: AvailabilityPresenter

    /**
     * Created in onViewCreated because viewLifecycleOwner exists only once a view is created, and
     * each new view gets its own adapter. Touching it earlier throws. The adapter is tied to the
     * view lifecycle, not to the fragment's.
     */
    private lateinit var lifecycleAdapter: LifecycleAdapter

    /**
     * Row index of the day being edited; set in updateScheduleItem and saved across recreation so
     * the activity result still updates the right row; defaults to 0.
     */
    private var selectedPosition = 0

    companion object {
        /**
         * Must differ from 1, which onActivityResult treats as the migrate-zone result.
         */
        const val REQUEST_CODE_NEW_DAY_SCHEDULE = 2
    }

    /**
     * Passes 0 where onSlotSelected passes the chosen slot's start value.
     */
    override fun onStopRequested() {
        presenter.loadGardaViaSlots(0)
    }

    override fun onAttach(context: Context) {
        // The cast throws ClassCastException if the application component is of another type.
        val appComponent = SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent
        // These fields are set before super.onAttach, so they already hold values when
        // BaseFragment's onAttach runs.
        this.mapManager = appComponent.mapIntentLauncher
        this.mapAnalyticsManager = appComponent.mapErrorAnalytics
        this.uiAnalyticsManager = appComponent.uiAnalyticsManager

        val availabilityUseCases = AvailabilityUseCases(appComponent.availabilityRepositoryProvider.get(), appComponent.driverUseCase)
        // A new presenter is built on every attach, so no presenter state carries over between
        // attachments.
        presenter = AvailabilityPresenter(
            availabilityUseCases,
            appComponent.gardaViaInteractor(),
            appComponent.marketRepository(),
            appComponent.featureFlagProvider.get(),
            appComponent.obbeFenAnalyticsManager
        )
        super.onAttach(context)
        // Skipped when no host activity is present.
        activity?.setTitle(R.string.menu_availability_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_availability, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // AvailabilityPresenterSnapshot must be Serializable for putSerializable; its four fields
        // are restored in onActivityCreated.
        outState.putSerializable(
            "AvailabilityFragment.USER_AVAILABILITY_RESPONSE",
            AvailabilityPresenterSnapshot(
                presenter.schedules,
                presenter.duration,
                presenter.deliveryArea,
                presenter.scheduleTimeRange
            )
        )

        outState.putInt("AvailabilityFragment.SELECTED_POSITION", selectedPosition)

        super.onSaveInstanceState(outState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the key is missing, the current value is kept as the default.
        savedInstanceState?.let { selectedPosition = it.getInt("AvailabilityFragment.SELECTED_POSITION", selectedPosition) }

        // The result is null when there is no saved state; a stored value of another type would
        // throw on the cast.
        val outState = savedInstanceState?.getSerializable("AvailabilityFragment.USER_AVAILABILITY_RESPONSE") as AvailabilityPresenterSnapshot?

        outState?.let {
            // The schedule list is replaced only when non-null, but duration, area and range are
            // copied even when null.
            it.dayOfWeekScheduleList?.let { presenter.schedules = it }
            presenter.duration = it.duration
            presenter.deliveryArea = it.deliveryArea
            presenter.scheduleTimeRange = it.scheduleTimeRange
            // Renders the restored data at once; onActivityCreated runs after onViewCreated, so
            // the presenter is already attached here.
            presenter.showSchedule(
                presenter.schedules,
                presenter.duration,
                presenter.deliveryArea
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleAdapter = LifecycleAdapter(null, viewLifecycleOwner.lifecycle, 1)
        availabilityTimeList.adapter = lifecycleAdapter
        val layoutManager = LinearLayoutManager(context)
        availabilityTimeList.layoutManager = layoutManager
        availabilityTimeList.addItemDecoration(DividerItemDecoration(requireContext(), layoutManager.orientation))

        // All four click targets go through AvailabilityFunction with distinct indexes 0 to 3, and
        // debouncing drops rapid repeat taps.
        deliveryAreaCardView.setClickListenerWithDebounce {
            unnamed.AvailabilityFunction(0, this).invoke()
        }

        obbeFenCardView.setClickListenerWithDebounce {
            unnamed.AvailabilityFunction(1, this).invoke()
        }

        busyTimeDayText.setClickListenerWithDebounce {
            unnamed.AvailabilityFunction(2, this).invoke()
        }

        busyTimeInfoImage.setClickListenerWithDebounce {
            unnamed.AvailabilityFunction(3, this).invoke()
        }

        busyTimeViewpager.addOnPageChangeListener(AvailabilityPageChangeListener(this))

        // The views exist only from here on, so link this view to the presenter now
        presenter.attach(this, viewLifecycleOwner.lifecycle)

        // The Driver argument gates all loading: without it nothing is fetched and only a log line
        // is written.
        if (arguments?.getSerializable("AvailabilityFragment.ARGUMENT_DRIVER") is Driver) {
            presenter.driver = arguments?.getSerializable(
                "AvailabilityFragment.ARGUMENT_DRIVER"
            ) as Driver

            // Registered with the presenter so the subscription is disposed together with its
            // other disposables.
            presenter.addDisposable(
                presenter.scheduleSubject.subscribe(
                    ScheduleClickConsumer<Any>(presenter),
                    AvailabilityErrorConsumer2<Any>(presenter)
                )
            )

            presenter.view?.showDriver(presenter.driver)
            presenter.view?.setEndTimeEnabled(presenter.driver.isActive)

            presenter.loadDriverSchedule()

            // Read before updateGardaViaStatus so the update sees the current visibility setting.
            presenter.gardaViaEnabled = presenter.gardaViaSlotsInteractor.settingsRepository.isGardaViaDriverVisible
            presenter.updateGardaViaStatus()

            // The status fetch runs only for drivers with the primary capability; otherwise
            // hideLoading hides the offer label and card.
            if (presenter.driver.isPrimaryCapabilityEnabled) {
                val gardaViaStatusDisposable = presenter.gardaViaSlotsInteractor.fetchDriverStatus(true)
                    .applySchedulersSingle()
                    .doOnSubscribe {
                        // In this fragment, showProgress puts the not-set text into the offer info
                        // until the status arrives.
                        presenter.view?.showProgress()
                    }
                    .subscribe(
                        { presenter.showGardaViaStatus(it) },
                        { presenter.handleGardaViaStatusError(it) }
                    )
                presenter.addDisposable(gardaViaStatusDisposable)
            }
            else {
                presenter.view?.hideLoading()
            }

            // Busy-hour data is fetched only when the BUSY_HOURS flag is on; the success and error
            // handlers then call back into the presenter.
            if (presenter.featureFlagProvider.isEnabled(FeatureKey.BUSY_HOURS)) {
                presenter.addDisposable(
                    presenter.drataNiaInteractor.fetchDrataNia()
                        .applySchedulersSingle()
                        .subscribe(
                            ConsumerAdapter(DrataNiaSuccessHandler(presenter)),
                            ConsumerAdapter(DrataNiaErrorHandler(presenter))
                        )
                )
            }


        } else {
            logInfo(getTagName(this), "Pass all the necessary arguments to $this")
        }
    }

    override fun showProgress() {
        obbeFenInfo.text = getString(R.string.availability_not_setted)
    }

    override fun hideProgress() {
        // Shows a try-again snackbar whose action reloads the driver schedule.
        showSnackbarWithAction(this, rootLayout, R.string.error_try_again, 0, null, {
            presenter.loadDriverSchedule()
        }, 12, null)
    }

    override fun showTitle(areaName: String) {
        deliveryAreaInfo.text = areaName
    }

    override fun showStartTime(timeUntil: Date) {
        val formattedTime = DateUtils2.formatShortTime(timeUntil)
        // The end time is formatted as a short time inside the offer string.
        obbeFenInfo.text = getString(R.string.booster_offer_until, formattedTime)
    }

    override fun hideLoading() {
        // Hides the offer label and card; setOfferEnabled shows both again.
        obbeFenText.setGone()
        obbeFenCardView.setGone()
    }

    override fun setOfferEnabled(enabled: Boolean) {
        obbeFenText.setVisible()
        obbeFenCardView.setVisible()
        obbeFenCardView.isEnabled = enabled
    }

    override fun showEndTime(timeUntil: Date) {
        // Any earlier pending finish timer is dropped, so only the latest end time triggers
        // finishObbeFen.
        presenter.subscription?.dispose()

        // The delay is the end time minus now in milliseconds, so an end 90000 ms ahead gives a
        // 90-second timer; a past end time yields a negative delay, which RxJava's timer clamps to
        // zero, so it fires at once.
        val scheduleSubscription =
            Observable.timer(
                timeUntil.time - DateUtils2.getCurrentTimeEpoch(),
                TimeUnit.MILLISECONDS
            )
                .applySchedulersObservable()
                .subscribe {
                    // When the timer fires, the tick is handed to OfflineStateConsumer built on
                    // the presenter.
                    OfflineStateConsumer<Any>(presenter).accept(it)
                }
        // Kept in two places: subscription lets the next showEndTime cancel it, and the composite
        // disposes it on teardown.
        presenter.subscription = scheduleSubscription
        presenter.addDisposable(scheduleSubscription)
    }

    override fun setEndTimeEnabled(enabled: Boolean) {
        deliveryAreaCardView.setEnabledState(enabled)
    }

    override fun showSlots(slotsList: List<Date>) {
        // The sheet receives this fragment as its listener, so a pick comes back through
        // onSlotSelected.
        showDialog(
            GardaViaSlotsBottomSheet.newInstance(
                slotsList, this
            )
        )
    }

    override fun onSlotSelected(startsAt: Long) {
        presenter.loadGardaViaSlots(startsAt)
    }

    override fun onToggled(showLoading: Boolean) {
        // Shows the progress bar when showLoading is true and hides it otherwise.
        loadingProgressBar.changeVisibility(showLoading)
    }

    override fun setTime(hours: Int, minutes: Int) {
        // Hours and minutes fill the total-workload string; showDay uses the per-hour string
        // instead.
        workloadText.text = getString(R.string.availability_workload_total, hours, minutes)
    }

    override fun showDay(hour: Int) {
        workloadText.text = getString(R.string.availability_workload_hour, hour)
    }

    override fun showMessage(dayName: String) {
        busyTimeDayText.text = dayName
    }

    override fun showOrderVolumes(orderVolumeByDate: List<OrderVolumeByDate>) {
        // Each call creates a new pager adapter on the child fragment manager and relinks the tabs
        // to the pager.
        busyTimeViewpager.adapter = BusyHourPagerAdapter(childFragmentManager, orderVolumeByDate)
        busyTimeDayIndicatorTabs.setupWithViewPager(busyTimeViewpager)
    }

    override fun showVolumesForDay(busyDates: ArrayList<OrderVolumeByDate>?, selectedIndex: Int) {
        // show dialog if object is present
        busyDates?.let { dates ->
            val busyHourDaySheet = BusyHourDaySheet().withArgs(
                    SelectedDaysBundleWriter(selectedIndex, dates)
            ). also { it.onDaySelected = { index -> presenter.selectDay(index) } }
            showDialog(busyHourDaySheet)
        }
    }

    override fun showSelectedDay(selectDay: Int) {
        // Moves the pager with a smooth scroll.
        busyTimeViewpager.setCurrentItem(selectDay, true)
    }

    override fun showDrataNia(listItems: List<AbstractFlexibleItem<*>>) {
        // Replaces the whole list content rather than changing single rows.
        getAdapter().updateDataSet(listItems, false)
    }

    override fun updateDaySchedule(indexNewDate: Int, dayOfWeekSchedule: DayOfWeekSchedule) {
        val updateItem = getAdapter().getItem(indexNewDate)
        // Only DayScheduleItem rows are edited in place; any other item at that index is left
        // untouched.
        if (updateItem is DayScheduleItem) {
            updateItem.dayOfWeekSchedule = dayOfWeekSchedule
            // Redraws only the changed row instead of the whole list.
            getAdapter().notifyItemChanged(indexNewDate)
        }
    }

    override fun showError() {
        showDialog(GardaViaErrorBottomSheet())
    }

    override fun showTimePicker() {
        // Shows the busy-hour header together with drataNiaGroup, whereas refreshView shows the
        // same header with the chart error view.
        busyTimeText.setVisible()
        busyTimeDayText.setVisible()
        busyTimeInfoImage.setVisible()
        drataNiaGroup.setVisible()
    }

    override fun refreshView() {
        busyTimeText.setVisible()
        busyTimeDayText.setVisible()
        busyTimeInfoImage.setVisible()
        barChartErrorView.setVisible()
    }

    override fun updateScheduleItem(objectAndPosition: ObjectAndPosition<DayOfWeekSchedule>, scheduleTimeRange: ScheduleTimeRange) {
        // The position is stored before launching so the result can be mapped back to this row.
        selectedPosition = objectAndPosition.position
        val intent = Intent(requireActivity(), AvailabilityDayUpdateActivity::class.java)
        intent.putExtra(
            "AvailabilityDayUpdateActivity.INTENT_DAY_INFO_SCHEDULE",
            AvailabilityDayUpdateBundle(
                objectAndPosition.data,
                scheduleTimeRange
            )
        )
        startActivityForResult(intent, REQUEST_CODE_NEW_DAY_SCHEDULE)
    }

    override fun showDriver(driver: Driver) {
        deactivatedUserView.setupView(driver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // request code 1: result of the migrate zone screen
        if(requestCode == 1) {
            data?.getStringExtra("MIGRATE_ZONE_RESULT")?.let {
                deliveryAreaInfo.text = it
            }
        } else if(requestCode == REQUEST_CODE_NEW_DAY_SCHEDULE){
            logInfo(getTagName(this), "REQUEST_CODE_NEW_DAY_SCHEDULE")
            // A cancelled result or missing data leaves the list unchanged.
            if(resultCode == Activity.RESULT_OK && data != null) {
                val result = data.getSerializableExtra("AVAILABILITY_DAY_UPDATE_BUNDLE")
                result?.let {
                    // Throws ClassCastException if the extra is of another Serializable type.
                    val availabilityDayUpdateResult = result as AvailabilityDayUpdateResult
                    val dayPosition = selectedPosition
                    fun handleUpdateDaySchedule() {
                        // A list with one entry per DayOfWeek value rebuilds every row, a single
                        // entry updates only the saved row, and any other size changes no row,
                        // although duration and the snackbar below still apply.
                        if (availabilityDayUpdateResult.dayOfWeekScheduleList.size == DayOfWeek.values().size) {
                            presenter.view?.showDrataNia(presenter.buildScheduleItems(availabilityDayUpdateResult.dayOfWeekScheduleList))
                        } else if (availabilityDayUpdateResult.dayOfWeekScheduleList.size == 1) {
                            presenter.view?.updateDaySchedule(dayPosition, availabilityDayUpdateResult.dayOfWeekScheduleList[0])
                        }
                    }
                    handleUpdateDaySchedule()
                    presenter.showDuration(availabilityDayUpdateResult.duration)
                    rootLayout.showSnackbarWithResId(R.string.availability_set_to_message)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Throws until onViewCreated has created the adapter.
     */
    fun getAdapter(): LifecycleAdapter {
        return lifecycleAdapter
    }
}
