/*
 * Shows a full-height, non-draggable bottom sheet that gets a device location and hands it to a
 * LocationListener, covering the permission request and the location settings check on the way. A
 * button click checks ACCESS_FINE_LOCATION. If it is granted, requestLocationSettings either
 * fetches the location directly or runs a Play services settings check. If not, permission is
 * requested and onRequestPermissionsResult picks the next step. fetchLastLocation uses the cached
 * fused location, or starts live updates into locationCallback. Each success path ends with
 * listener.onLocationReceived followed by dismiss. The creator must assign listener, and onAttach
 * must set activity before onCreate uses it.
 */
package app.partners.settings

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.location.DeviceLocationProvider
import app.prefs.AppStatePreferences
import app.util.getDisplayMetrics
import app.util.getTagName
import app.util.logInfo
import app.util.setClickListenerWithDebounce
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.ui.NoDragBottomSheetBehavior
import com.miroro.sparkdriver.ui.SparkDriverApplication

/**
 * Bottom sheet that asks the user to enable location and reports the device location.
 */
class EnableLocationBottomSheet : BottomSheetDialogFragment() {
    /**
     * Request code that onActivityResult matches; results with any other code are ignored.
     */
    private val REQUEST_CODE_LOCATION_SOURCE_SETTINGS = 998
    lateinit var enableLocationRootView: View
    lateinit var settingsRepository: AppStatePreferences
    lateinit var appLocationManager: DeviceLocationProvider
    lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Mirrors the stored DO_NOT_ASK_ME_ABOUT_LOCATION_AGAIN flag. It is loaded in onCreateDialog
     * and set to true when the permission is denied with no rationale to show, which switches the
     * button to opening app settings.
     */
    var doNotAskAgain = false
    /**
     * Built lazily by createLocationRequest, then reused by both the settings check and the live
     * update request.
     */
    var locationRequest: LocationRequest? = null
    /**
     * Must be assigned by the creator before the sheet is shown; it receives the location or the
     * cancel and is read without a check.
     */
    lateinit var listener: LocationListener
    /**
     * Assigned in onAttach, which runs before onCreate builds the fused location client from it.
     */
    lateinit var activity: Activity
    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * Receives the updates that fetchLastLocation starts when no cached location exists; the first
     * non-null result is passed on and the sheet is dismissed, and onDestroy unregisters this
     * callback.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            result?.let {
                listener.onLocationReceived(result.lastLocation)
                dismiss()
            } ?: logMessage("Location Result is NULL")
        }
    }

    /**
     * Asks for high accuracy every 5000 ms with no lower limit on faster delivery, capped at two
     * updates; the callback dismisses after the first one.
     */
    private fun createLocationRequest() {
        locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 5000
            fastestInterval = 0
            numUpdates = 2
        }
    }

    /**
     * Fetches the last location if location is enabled, otherwise checks the location settings.
     */
    private fun requestLocationSettings() {
        // With any provider on, the settings check is skipped and the location is fetched
        // directly. Otherwise the settings client checks locationRequest and passes the outcome to
        // the success and failure listener classes, each given this fragment.
        if (appLocationManager.isAnyProviderEnabled()) {
            logMessage("Location is enabled in Settings")
            fetchLastLocation()
        } else {
            logMessage("Location is NOT enabled in Settings")
            if (locationRequest == null) {
                createLocationRequest()
            }
            LocationServices.getSettingsClient(activity)
                .checkLocationSettings(
                    LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest!!)
                        .build()
                ).apply {
                    addOnSuccessListener(LocationSettingsSuccessListener<Any>(this@EnableLocationBottomSheet))
                        .addOnFailureListener(LocationSettingsFailureListener(this@EnableLocationBottomSheet))
                }
        }
    }

    /**
     * The missing-permission lint check is silenced; this method itself does not check
     * ACCESS_FINE_LOCATION.
     */
    @SuppressLint("MissingPermission")
    fun fetchLastLocation() {
        mFusedLocationProviderClient.lastLocation
            .addOnSuccessListener(object : OnSuccessListener<Location?> {
                override fun onSuccess(location: Location?) {
                    location?.let {
                        listener.onLocationReceived(it)
                        dismiss()
                    } ?: kotlin.run {
                        logMessage("Location is NULL")
                        if (locationRequest == null) {
                            createLocationRequest()
                        }
                        mFusedLocationProviderClient.requestLocationUpdates(
                            locationRequest,
                            locationCallback,
                            Looper.myLooper()
                        )
                    }
                }
            })
    }

    fun logMessage(message: String) {
        logInfo(getTagName(this), message)
    }

    /**
     * Only changes the label when the flag is set and never changes it back. It reads
     * enableLocationRootView, so it must run after onCreateDialog assigns that view.
     */
    private fun updateEnableButtonText() {
        if (doNotAskAgain) {
            enableLocationRootView.findViewById<AppCompatButton>(R.id.btnEnablePartnersLocationService)
                .text = getString(R.string.action_enable_location_service_setting)
        }
    }

    /**
     * Only RESULT_OK continues to fetch the location; any other result is just logged and the
     * sheet stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_LOCATION_SOURCE_SETTINGS ->
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        logMessage("Enable location from Request Settings is success")
                        fetchLastLocation()
                    }
                    else -> {
                        logMessage("Error on enabling location. All tries failed.")
                    }
                }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Lets the listener react when the sheet is abandoned without a location.
        listener.onLocationRequestCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationComponent = SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent
        settingsRepository = applicationComponent.appStatePreferences
        appLocationManager = applicationComponent.deviceLocationProvider

        // Uses activity, so onAttach must already have run; the client is reused for the cached
        // lookup and for live updates.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setCancelable(false)

        val contentView =
            View.inflate(context, R.layout.enable_partners_location_bottom_sheet, null)
        dialog.setContentView(contentView)
        this.enableLocationRootView = contentView

        (contentView.parent as? View)?.let { parent ->
            (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior = NoDragBottomSheetBehavior<View>()
        }

        // The content is sized to the full screen height. Once the dialog is shown, the show
        // listener sets the peek height to the laid-out sheet, so the collapsed sheet already
        // shows all of it.
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        val layoutParams: ViewGroup.LayoutParams? = contentView.layoutParams
        val screenHeight = getDisplayMetrics(contentView.context).heightPixels
        layoutParams?.height = screenHeight
        contentView.layoutParams = layoutParams

        contentView.findViewById<AppCompatButton>(R.id.btnEnablePartnersLocationService)
            .setClickListenerWithDebounce {
                // After a permanent denial the system prompt no longer appears, so the app details
                // settings screen is opened instead. The check below still runs afterwards, so a
                // permission request is also made while the permission is missing.
                if (doNotAskAgain && ContextCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    Intent().apply {
                        action = ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", activity.packageName, null)
                        startActivity(this)
                    }
                }
                if (ContextCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    logMessage("Permissions granted")
                    requestLocationSettings()
                } else {
                    logMessage("Permissions NOT granted, requesting")
                    // Request code 999 is the one onRequestPermissionsResult matches.
                    requestPermissions(
                        arrayOf(
                            ACCESS_FINE_LOCATION
                        ),
                        999
                    )
                }
            }

        // The click handler reads doNotAskAgain only when clicked, so loading it here is early
        // enough; updateEnableButtonText needs the loaded value.
        doNotAskAgain = settingsRepository.sharedPreferences
            .getBoolean("DO_NOT_ASK_ME_ABOUT_LOCATION_AGAIN", false)

        updateEnableButtonText()

        return dialog
    }

    override fun onDestroy() {
        // Stops pending updates so locationCallback cannot notify the listener or dismiss after
        // the fragment is destroyed.
        mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            999 -> {
                // An empty result counts as not granted. If a rationale should be shown, as after
                // a plain denial, the denial is only logged. If no rationale applies and the
                // result is granted, the flow continues. If no rationale applies and the result is
                // denied, as after "don't ask again", the flag is persisted and the button text
                // changes.
                if (permissions.isEmpty() || shouldShowRequestPermissionRationale(permissions.first())) {
                    logMessage("Permission NOT granted after requesting")

                } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    logMessage("Permissions granted after requesting")
                    requestLocationSettings()
                } else {
                    doNotAskAgain = true
                    with(settingsRepository.sharedPreferences.edit()) {
                        putBoolean("DO_NOT_ASK_ME_ABOUT_LOCATION_AGAIN", true)
                        apply()
                    }
                    updateEnableButtonText()
                }
            }
        }
    }

    /**
     * Runs when the dialog is shown, once the sheet view has its measured height; setting
     * peekHeight to that height makes the collapsed state show the whole sheet.
     */
    class   BottomSheetShowListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface) {
            dialog?.window?.findViewById<View>(net.brivovex.ui.R.id.design_bottom_sheet)?.let { view ->
                BottomSheetBehavior.from(view).run {
                    peekHeight = view.height
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * implement this in the activity/fragment that creates this bottom sheet.
     */
    interface LocationListener {
        fun onLocationRequestCancelled()
        fun onLocationReceived(location: Location)
    }
}
