/*
 * Shows a driver a list of partner tasks near their location, backed by a PartnerTasksPresenter
 * that this activity builds from the app's dependency component. The activity renders what the
 * presenter decides: progress, the task list, empty and no-location layouts, and retry prompts. It
 * also hands task actions back to the presenter through Rx subscriptions. Location comes from the
 * LastLocationActivity base and is kept in `location`, which every reload path passes on.
 * Job-detail, authentication and reservation outcomes arrive through the client SDK's listener
 * callbacks and are turned into analytics events, and a reservation result closes the screen.
 */
package com.miroro.sparkdriver.features.partners.tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.TaasAnalytics
import app.auth.credentials.JobDetailLauncher
import app.di2.AppComponent
import app.location.lastlocation.LastLocationActivity
import app.partners.settings.EnableLocationBottomSheet
import app.partners.settings.UpcomingDeliveryBottomSheet
import app.partners.tasks.callbacks.DismissErrorConsumer
import app.partners.tasks.callbacks.HideLoadingAction
import app.partners.tasks.callbacks.LoadErrorConsumer
import app.partners.tasks.callbacks.PartnerTasksDependencies
import app.partners.tasks.callbacks.PartnerTasksView
import app.partners.tasks.callbacks.ShowLoadingConsumer
import app.partners.tasks.callbacks.SyncErrorConsumer
import app.partners.tasks.callbacks.TaskAcceptedConsumer
import app.partners.tasks.callbacks.TaskSelectedConsumer
import app.partners.tasks.callbacks.UpcomingTripConsumer
import app.util.applySchedulersSingle
import app.util.checkPlayServices
import app.util.getTagName
import app.util.logError
import app.util.logInfo
import app.util.setClickListenerWithDebounce
import app.util.setCustomActionbar
import app.util.setGone
import app.util.setVisible
import app.util.showBottomSheet
import app.util.showDialog
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.partners.PartnerTask
import com.miroro.sparkdriver.features.partners.PartnerHelpActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.activity_partner_tasks.*
import net.brivovex.sdk.FieldAgentClient
import io.reactivex.Observer

class PartnerTaskListActivity : LastLocationActivity(), PartnerTasksView,
    FieldAgentClient.OnActionBarReadyListener, FieldAgentClient.OnUserAuthenticationListener,
    FieldAgentClient.OnJobDetailListener, EnableLocationBottomSheet.LocationListener {

    /**
     * Starts empty and is only filled through showTasks, which replaces its whole data set.
     */
    private val taskAdapter = eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>(ArrayList(), null)
    lateinit var presenter: PartnerTasksPresenter
    private lateinit var fieldAgentManager: JobDetailLauncher<Activity>
    private lateinit var taasAnalyticsManager: TaasAnalytics
    /**
     * Holds the latest fix and stays null until one arrives, so a reload before then passes null
     * to the presenter.
     */
    @JvmField var location: Location? = null

    companion object {
        /**
         * The extra keys written here are the ones onCreate checks for, and radius is stored boxed
         * so it can be read back with getSerializableExtra.
         */
        fun createIntent(context: Context, driver: Driver?, radius: Int): Intent {
            return Intent(context, PartnerTaskListActivity::class.java).apply {
                putExtra("PartnerTasksFragment.ARGUMENT_DRIVER", driver)
                putExtra("PartnerTasksFragment.ARGUMENT_RADIUS", radius)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_tasks)

        // The presenter must be built and attached before the listeners below are set, because
        // each of them calls into it.
        val appComponent = (SparkDriverApplication.getInstance().appComponent as AppComponent)
        presenter = PartnerTasksPresenter(
            PartnerTasksDependencies(
                appComponent.driverApiProvider.get(),
                appComponent.getDriverUseCase(),
                appComponent.getTaasAnalyticsManager()
            ),
            appComponent.getDriverAvailabilityUseCase()
        )
        taasAnalyticsManager = appComponent.getTaasAnalyticsManager()
        presenter.attach(this, lifecycle)

        fieldAgentManager = JobDetailLauncher(this)

        clearActionBarTitle()
        setTitleResource(R.drawable.arrow_back)

        val layoutManager = LinearLayoutManager(applicationContext)
        recyclerviewPartnersTaskList.adapter = taskAdapter
        recyclerviewPartnersTaskList.layoutManager = layoutManager

        // Pull-to-refresh reloads with whatever location is stored, which may still be null.
        swipeRefreshLayout.setOnRefreshListener {
            presenter.loadPartnerTasks(location)
        }

        swipeRefreshLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh_colors))

        btnBack.setClickListenerWithDebounce { finish() }
        btnTryAgain.setClickListenerWithDebounce { presenter.loadPartnerTasks(location) }

        // Both extras must be present. Otherwise the presenter gets no driver, no radius and no
        // subscriptions, and the only effect is a log line.
        if (intent != null
            && intent.hasExtra("PartnerTasksFragment.ARGUMENT_DRIVER")
            && intent.hasExtra("PartnerTasksFragment.ARGUMENT_RADIUS")
        ) {
            presenter.currentDriver =
                intent?.getSerializableExtra("PartnerTasksFragment.ARGUMENT_DRIVER") as Driver
            presenter.radius = intent?.getSerializableExtra("PartnerTasksFragment.ARGUMENT_RADIUS") as Int

            // Routes task and refresh events from the presenter's subjects back into presenter
            // consumers, tracked in its disposables so they go away with it.
            presenter.apply {
                disposables?.add(
                    taskSubject.subscribe(
                        TaskAcceptedConsumer<Any>(presenter),
                        SyncErrorConsumer<Any>(presenter)
                    )
                )

                disposables?.add(
                    refreshSubject.subscribe(
                        TaskSelectedConsumer<Any>(presenter),
                        DismissErrorConsumer<Any>(presenter)
                    )
                )
            }
        } else {
            logInfo(getTagName(this), "Pass all the necessary intent to $this")
        }

        // The location lookup only starts when Play Services is available. Without it, nothing
        // here triggers a first load.
        if (checkPlayServices(this)) retrieveLastLocation()
    }

    override fun hideProgress() {
        loadingProgressBar.setGone()
    }

    override fun showProgress() {
        loadingProgressBar.setVisible()
    }

    override fun showTasks(partnerTaskList: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        taskAdapter.updateDataSet(partnerTaskList)
    }

    /**
     * Nothing in this activity hides this layout again, and the same is true of the no-location
     * layout below.
     */
    override fun showEmptyState() {
        layoutPartnersNoTasks.setVisible()
    }

    override fun showNoLocation() {
        layoutPartnersNoLocation.setVisible()
    }

    /**
     * The snackbar's retry repeats the same load as pull-to-refresh, using the stored location.
     */
    override fun showLoadError() {
        showRetrySnackbar(swipeRefreshLayout, R.string.error_try_again) {
            presenter.loadPartnerTasks(location)
        }
    }

    override fun showTaskConfirmation(
        partnerTask: PartnerTask,
        observer: Observer<PartnerTask>
    ) {
        // The task goes into the sheet's arguments under the key the sheet reads, while the
        // observer is set directly on the instance so the sheet can report the user's choice back.
        val bottomSheet = UpcomingDeliveryBottomSheet().apply {
            val bundle = Bundle()
            bundle.putSerializable("UpcomingDeliveryBottomSheet.partnerTask", partnerTask)
            arguments = bundle
            partnerTaskDetailsObserver = observer
        }
        showDialog(bottomSheet)
    }

    /**
     * Fetches the driver's home trips first so UpcomingTripConsumer can decide about this task
     * against them. Loading shows on subscribe and hides after success or error alike. Failures go
     * to LoadErrorConsumer.
     */
    override fun openTask(partnerTask: PartnerTask) {
        presenter.apply {
            addDisposable(
                homeTripsInteractor.fetchHomeTrips(currentDriver, false)
                    .applySchedulersSingle()
                    .doOnSubscribe(ShowLoadingConsumer<Any>(presenter))
                    .doAfterTerminate(HideLoadingAction(presenter))
                    .subscribe(
                        UpcomingTripConsumer<Any>(presenter, partnerTask),
                        LoadErrorConsumer<Any>(presenter)
                    )
            )
        }
    }

    override fun showUnavailableTask(partnerTask: PartnerTask) {
        // Opens the job detail through the launcher with the task id as a Long, then logs a
        // details-click event for the same id.
        fieldAgentManager.showJobDetail(partnerTask.taskId.toLong(), this)
        taasAnalyticsManager.sendEvent(
            taasAnalyticsManager.trackJobAction(
                "taas",
                "TAASClickedTaskDetails",
                partnerTask.taskId,
                "taskExecution"
            )
        )
    }

    /**
     * The location is stored before being forwarded, so any later reload uses this fix.
     */
    override fun onLocationReceived(location: Location) {
        logInfo(getTagName(this), StringBuilder("Location: ").apply {
            append(location.latitude)
            append(", ")
            append(location.longitude)
        }.toString())
        this.location = location

        presenter.onLocationReceived(location)
    }

    /**
     * Asks the user to enable location, with this activity as the sheet's listener. If they
     * cancel, onLocationRequestCancelled closes the screen.
     */
    override fun onLocationError(exception: Exception) {
        logError(getTagName(this), null, "Error fetching location")
        val bottomSheet = EnableLocationBottomSheet()
        bottomSheet.listener = this
        showBottomSheet(bottomSheet)
    }

    override fun onLocationRequestCancelled() {
        finish()
    }

    /**
     * Unlike onLocationReceived, this skips the presenter's location handling and loads tasks
     * directly.
     */
    fun onLastLocationReceived(location: Location) {
        this.location = location
        presenter.loadPartnerTasks(location)
    }

    /**
     * Both SDK handlers see every result and pick out their own, and they run before super so the
     * base activity still receives the result afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        FieldAgentClient.processUserAuthenticationOnActivityResult(
            requestCode,
            resultCode,
            data,
            this
        )
        FieldAgentClient.processJobReservationOnActivityResult(
            requestCode,
            resultCode,
            data,
            this
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Attaches the help link to the SDK-provided action bar. Each tap logs a help event and opens
     * PartnerHelpActivity.
     */
    override fun onActionBarReady(actionBar: ActionBar) {
        actionBar.setCustomActionbar()
        val actionBarView = actionBar.customView
        val helpText = actionBarView.findViewById<TextView>(R.id.help)
        helpText.setClickListenerWithDebounce {
            taasAnalyticsManager.sendEvent(
                taasAnalyticsManager.buildTaasEvent("taas", "TAASClickedHelp", "FieldAgent", "availableTasks")
            )
            startActivity(PartnerHelpActivity.createIntent(this, true))
        }
    }

    /**
     * The tokens are neither stored nor forwarded. Only a log line is written.
     */
    override fun onUserAuthenticated(
        accessToken: String?,
        userRefreshToken: String?
    ) {
        logInfo(getTagName(this), getString(R.string.taasuseraunthenticated))
    }

    override fun onUserAuthenticationFailed() {
        logInfo(getTagName(this), getString(R.string.taasuserauthenticationfailed))
        // There is no job id in this case, so a placeholder string from resources fills that
        // field.
        taasAnalyticsManager.trackError(
            getString(R.string.taasuserauthenticationfailed),
            getString(R.string.no_task_id),
            "taskExecution"
        )
    }

    override fun onJobAlreadyTaken(jobId: Long) {
        logInfo(getTagName(this), getString(R.string.taasjobalreadytaken))
        // The job id is sent as a string. The not-available and not-found handlers below follow
        // the same pattern with their own messages.
        taasAnalyticsManager.trackError(
            getString(R.string.taasjobalreadytaken),
            jobId.toString(),
            "taskExecution"
        )
    }

    override fun onJobNotAvailable(jobId: Long) {
        logInfo(getTagName(this), getString(R.string.taasjobnotavailable))
        taasAnalyticsManager.trackError(
            getString(R.string.taasjobnotavailable),
            jobId.toString(),
            "taskExecution"
        )
    }

    override fun onJobNotFound(jobId: Long) {
        logInfo(getTagName(this), getString(R.string.taasjobnotfound))
        taasAnalyticsManager.trackError(
            getString(R.string.taasjobnotfound),
            jobId.toString(),
            "taskExecution"
        )
    }

    /**
     * On success, a reservation event is sent. On failure, an error is tracked with the same id.
     * The activity finishes in both cases.
     */
    override fun onJobReserved(jobId: Long, isSuccess: Boolean, message: String?) {
        val taskId = jobId.toString()
        if (isSuccess) {
            taasAnalyticsManager.sendEvent(
                taasAnalyticsManager.trackJobAction("taas", "TaasJobReserved", taskId, "taskExecution")
            )
        } else {
            taasAnalyticsManager.trackError(
                applicationContext.getString(R.string.error_reserving_taas_job),
                taskId,
                "taskExecution"
            )
        }
        finish()
    }

    /** Reloads the list for the current location (the no-location layout's retry). */
    fun loadTasks() {
        // Passes the stored location as-is, so a retry before any fix sends null.
        presenter.loadPartnerTasks(location)
    }
}
