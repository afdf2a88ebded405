/*
 * Runs a set of notification health checks and passes each result to a DiagnosticsView.
 * loadDiagnostics first shows every label in resourceList as loading, then starts six independent
 * Rx chains covering notification permission, Play services availability, ringer mode, the push
 * token, device type and a test notification. Each subscription is registered through
 * addDisposable and sends its value or error to handler objects built around this presenter.
 * Nothing orders the chains against each other, so results may reach the view in any order.
 * resourceList must be assigned before loadDiagnostics runs.
 */
package com.miroro.sparkdriver.features.settings

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.notification.NotificationPayloadFunction
import app.notification.PushRegistrationManager
import app.push.token.PushTokenFetcher
import app.push.token.PushTokenMatcher
import app.settings.ContextHolder
import app.settings.DeviceModelErrorHandler
import app.settings.DeviceModelResultHandler
import app.settings.DeviceSettingsErrorHandler
import app.settings.DeviceSettingsItemConsumer
import app.settings.DeviceSettingsStatusMapper
import app.settings.DiagnosticDetail
import app.settings.DiagnosticItem
import app.settings.DiagnosticStatus
import app.settings.DiagnosticsView
import app.settings.NotificationTimeoutMapper
import app.settings.OnTokenValidated
import app.settings.PlayServicesErrorHandler
import app.settings.PlayServicesItemConsumer
import app.settings.PlayServicesStatusMapper
import app.settings.PushDeviceTypeConsumer
import app.settings.PushNotificationErrorHandler
import app.settings.PushNotificationResultHandler
import app.settings.SettingsBaseHelper
import app.settings.SparkSettingsErrorHandler
import app.settings.SparkSettingsItemConsumer
import app.settings.SparkSettingsStatusMapper
import app.settings.TestNotificationConsumer
import app.settings.TokenInfoErrorHandler
import app.settings.TokenRegistrationConsumer
import app.util.applySchedulersSingle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.common.LifecyclePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class NotificationDiagnosticsPresenter(
    private val notificationDiagnosticManager: ContextHolder,
    private val pushNotificationInteractor: PushRegistrationManager,
    @JvmField val notificationDiagnosticAnalytics: SettingsBaseHelper,
) : LifecyclePresenter<DiagnosticsView>() {

    /**
     * Lateinit: reading it in loadDiagnostics before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resourceList: ArrayList<String>
    lateinit var errorResourceList: ArrayList<String>

    @Volatile @JvmField
    var isRunning = false
    @JvmField var warningResourceList: ArrayList<String>? = null

    fun loadDiagnostics() {
        // Builds one placeholder row per label, with a null value and loading status, so the view
        // has a row for every check before any result arrives; with no view attached, view?. skips
        // this step.
        view?.showDiagnostics(resourceList.map {
            DiagnosticItem(
                DiagnosticDetail(
                    it, null, DiagnosticStatus.DIAGNOSTICS_LOADING
                )
            )
        })

        // On Android O and later notifications only count as enabled when no channel is blocked
        val notificationsEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = notificationDiagnosticManager.context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // For example, if the app is allowed to notify but one channel has importance NONE,
            // the result is false.
            manager.areNotificationsEnabled() &&
                manager.notificationChannels.none { it.importance == NotificationManager.IMPORTANCE_NONE }
        } else {
            // Before O there are no channels, so only the app-level switch is checked.
            NotificationManagerCompat.from(notificationDiagnosticManager.context).areNotificationsEnabled()
        }
        // The value is computed synchronously above; Single.just only carries it into the mapper
        // and handlers.
        addDisposable(
            Single.just(notificationsEnabled)
                .map(SparkSettingsStatusMapper<Any, Any>(this))
                .applySchedulersSingle()
                .subscribeBy(
                    onError = SparkSettingsErrorHandler(this)::invoke,
                    onSuccess = SparkSettingsItemConsumer(this)::invoke
                )
        )

        // The safe call means a null instance yields null, and null == SUCCESS is false, so that
        // case counts as unavailable just like any non-SUCCESS code.
        val playServicesAvailable = GoogleApiAvailability.getInstance()
            ?.isGooglePlayServicesAvailable(notificationDiagnosticManager.context) == ConnectionResult.SUCCESS
        addDisposable(
            Single.just(playServicesAvailable)
                .map(PlayServicesStatusMapper<Any, Any>(this))
                .applySchedulersSingle()
                .subscribeBy(
                    onError = PlayServicesErrorHandler(this)::invoke,
                    onSuccess = PlayServicesItemConsumer(this)::invoke
                )
        )

        val audioManager = notificationDiagnosticManager.context
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The Boolean in each Pair is true only for silent and vibrate modes. In normal mode the
        // label depends on the system setting vibrate_when_ringing, which defaults to 0 when
        // absent, giving "Ring, No-Vibrate mode". Any other ringer value gives false with "Unknown
        // mode".
        val ringerStatus = when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> Pair(true, "In Silent mode")
            AudioManager.RINGER_MODE_VIBRATE -> Pair(true, "In vibrate mode")
            AudioManager.RINGER_MODE_NORMAL ->
                if (Settings.System.getInt(
                        notificationDiagnosticManager.context.contentResolver, "vibrate_when_ringing", 0
                    ) == 1
                ) {
                    Pair(false, "Ring and Vibrate Mode")
                } else {
                    Pair(false, "Ring, No-Vibrate mode")
                }
            else -> Pair(false, "Unknown mode")
        }
        addDisposable(
            Single.just(ringerStatus)
                .map(DeviceSettingsStatusMapper<Any, Any>(this))
                .applySchedulersSingle()
                .subscribeBy(
                    onError = DeviceSettingsErrorHandler(this)::invoke,
                    onSuccess = DeviceSettingsItemConsumer(this)::invoke
                )
        )

        // The token chain: PushTokenFetcher emits a String, observeOn(Schedulers.io()) moves
        // PushTokenMatcher off the emitting thread, and TokenRegistrationConsumer runs as a side
        // effect before OnTokenValidated receives the value.
        val pushNotificationDependencies = pushNotificationInteractor.notificationRepository
        addDisposable(
            Single.create<String>(PushTokenFetcher(pushNotificationDependencies))
                .observeOn(Schedulers.io())
                .map(PushTokenMatcher(pushNotificationDependencies))
                .applySchedulersSingle()
                .doOnSuccess(TokenRegistrationConsumer<Any>(this))
                .subscribeBy(
                    onError = TokenInfoErrorHandler(this)::invoke,
                    onSuccess = OnTokenValidated(this)
                )
        )

        // The tablet flag comes from the R.bool.isTablet resource, so it follows the device's
        // resource qualifiers; PushDeviceTypeConsumer sees it before the handlers do.
        addDisposable(
            Single.just(notificationDiagnosticManager.context.resources.getBoolean(R.bool.isTablet))
                .doOnSuccess(PushDeviceTypeConsumer<Any>(this))
                .applySchedulersSingle()
                .subscribeBy(
                    onError = DeviceModelErrorHandler(this)::invoke,
                    onSuccess = DeviceModelResultHandler(this)::invoke
                )
        )

        // The driver Single is chained through the payload function and then the timeout mapper,
        // which yields a Long; the casts fit these generic functions to flatMap. An error at any
        // step skips the later steps and goes to PushNotificationErrorHandler.
        addDisposable(
            pushNotificationInteractor.driverUseCase.driver
                .flatMap(NotificationPayloadFunction<Any, Any>(pushNotificationInteractor) as io.reactivex.functions.Function<Any, Single<Any>>)
                .flatMap(NotificationTimeoutMapper.INSTANCE as io.reactivex.functions.Function<Any, Single<Long>>)
                .doOnSuccess(TestNotificationConsumer<Any>(this))
                .applySchedulersSingle()
                .subscribeBy(
                    onError = PushNotificationErrorHandler(this)::invoke,
                    onSuccess = PushNotificationResultHandler(this)::invoke
                )
        )
    }

}
