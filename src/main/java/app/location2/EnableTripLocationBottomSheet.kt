/*
 * Shows the location-enabling bottom sheet for one trip. It turns each lifecycle callback of the
 * base sheet into a log line and an analytics event. Every callback builds its event with
 * `buildTripEvent(trip, "location", action)`, and some add an error code or message before
 * sending. `onAttach` takes the location provider, permission checker, presenter and tracker from
 * the application's `AppComponent`. `onCreateDialog` reads the trip from the fragment arguments
 * that `newInstance` wrote. As a result, callbacks that use `trip` work only after the dialog has
 * been created.
 */
package app.location2

import android.app.Dialog
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import app.analytics.events.LocationEventTracker
import app.di2.AppComponent
import app.ui.helpers.Helpers
import app.util.logError
import app.util.logInfo
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.ui.EnableLocationBottomSheetPresenter
import com.miroro.sparkdriver.ui.SparkDriverApplication

/**
 * Bottom sheet that asks to enable the location service for a [Trip] and reports every step to analytics.
 */
class EnableTripLocationBottomSheet : EnableLocationBottomSheetFragment() {

    /**
     * Set only in `onCreateDialog`. Reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var trip : Trip
    /**
     * Set in `onAttach` from `AppComponent`. Every callback below uses it to build and send its
     * event.
     */
    lateinit var locationAnalyticsManager: LocationEventTracker

    public override fun prepareResolution() {
        logInfo(TAG, Helpers.createBuilderFrom("Asking for enabling location service according to criteria:")
            .append(trip).toString())
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "askEnableLocationPermissionAccordingCriteria"))
    }

    public override fun onPermissionRequestStart() {
        logInfo(TAG, "Asking for location permission")
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "askEnableLocationPermission"))
    }

    public override fun onSettingsCheckStart() {
        logInfo(TAG, Helpers.createBuilderFrom("Checking if location service enabled:")
            .append(trip).toString())
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "checkIfLocationServiceIsEnabled"))
    }

    /**
     * The integer `errorCode` goes into the event under "errorCode", so the same
     * "locationEnablingError" action can be told apart by cause.
     */
    public override fun onActivityCancelled(errorCode: Int) {
        logInfo(TAG, "Error on enable location service:$errorCode")
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "locationEnablingError").apply {
            putValue("errorCode", errorCode)
        })
    }

    public override fun onLocationError(throwable: Throwable) {
        logError(TAG, throwable, "Error on enabling location service")
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "locationEnablingError").apply {
            // A non-null throwable message is stored as "errorMessage". When the message is null,
            // any "errorMessage" already in `params` is removed instead, so the event never
            // carries a stale message.
            throwable.message?.also { putValue("errorMessage", it) } ?: params.remove("errorMessage")
        })
    }

    public override fun onResolveFailed(exception: IntentSender.SendIntentException) {
        logError(TAG, exception, "Error on start intent for result")
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "locationStartIntentError").apply {
            // The same rule applies here as for location errors: include the exception message
            // when present, otherwise drop the "errorMessage" key.
            exception.message?.also { putValue("errorMessage", it) } ?: params.remove("errorMessage")
        })
    }

    public override fun onSettingsResolved() {
        logInfo(TAG, "Location service has been enabled successfully")
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "locationEnabledSuccessfully"))
    }

    public override fun onSettingsOk() {
        logInfo(TAG, Helpers.createBuilderFrom("Location service has been enabled already:")
            .append(trip).toString())
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "locationHasAlreadyBeenEnabled"))
    }

    public override fun onBeforeLocationFetch() {
        logInfo(TAG, Helpers.createBuilderFrom("Trying to retrieve last location for trip:")
            .append(trip).toString())
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "tryingRetrieveLastLocation"))
    }

    public override fun onPermissionDenied() {
        logInfo(TAG, "User has set as do not ask me again for enable location service")
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "doNotShowPermissionDialogAgain"))
    }

    /**
     * This callback sends the "denied" action, while `onPermissionDenied` sends
     * "doNotShowPermissionDialogAgain", so the two refusal paths stay distinct in analytics.
     */
    public override fun onRationaleRequired() {
        logInfo(TAG, "User has denied enable the location service")
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "denied"))
    }

    public override fun onPermissionGranted() {
        logInfo(TAG, "User has enabled location service")
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "allowLocationPermission"))
    }

    public override fun onAfterOpenSettings() {
        logInfo(TAG, "User has tapped go to settings")
        locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildTripEvent(trip, "location", "userTappedGoToSettings"))
    }

    /**
     * Dependencies, including the base class's `locationManager`, `permissionManager` and
     * `presenter`, are assigned before `super.onAttach`, so they are already set when the base
     * attach logic runs.
     */
    public override fun onAttach(context: Context) {
        val appComponent = (SparkDriverApplication.instance.appComponent as AppComponent)
        locationManager = appComponent.deviceLocationProvider
        permissionManager = appComponent.locationPermissionChecker
        presenter = EnableLocationBottomSheetPresenter(appComponent.settingsRepository, appComponent.deviceLocationProvider)
        locationAnalyticsManager = appComponent.locationEventTracker
        super.onAttach(context)
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // `requireArguments` throws if no arguments were set, and the cast throws if the entry is
        // missing or is not a `Trip`. Creating the sheet through `newInstance` meets both
        // conditions.
        trip = requireArguments().getSerializable(TRIP_BUNDLE_EXTRA) as Trip
        return dialog
    }

    companion object {

        val TAG = EnableTripLocationBottomSheet::class.java.simpleName
        /**
         * This is the bundle key shared by `newInstance`, which writes the trip, and
         * `onCreateDialog`, which reads it.
         */
        const val TRIP_BUNDLE_EXTRA = "EnableLocationTripBottomSheet.TRIP_BUNDLE_EXTRA"

        /**
         * The trip is placed in the arguments bundle, while `onSuccessListener` is assigned
         * straight to `locationCallback` on this instance rather than stored in the bundle.
         */
        fun newInstance(trip: Trip, onSuccessListener: (Location) -> Unit): EnableTripLocationBottomSheet {
            return EnableTripLocationBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(TRIP_BUNDLE_EXTRA, trip)
                }
                locationCallback = onSuccessListener
            }
        }
    }
}
