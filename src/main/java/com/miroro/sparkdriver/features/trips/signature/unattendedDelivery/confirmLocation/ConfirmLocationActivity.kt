/*
 * Screen where a driver confirms where a package was left for an unattended delivery. onCreate
 * builds the presenter, reads the trip and task from the intent, subscribes the presenter's
 * subject, and then has the view show a map at the customer address and a list of package
 * locations. Proceed fetches the last device location, and confirmDeliveryLocation then opens the
 * picture activity. An OK result from that activity is passed back and closes this screen. For
 * returnable tasks, a no-safe-location path rejects the delivery instead.
 */
package com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.Helpers.logIntent
import app.location2.TripLocationActivity
import app.trips.confirmlocation.sheet.ConfirmLocationView
import app.trips.confirmlocation.sheet.ConfirmSafeLocationBottomSheet
import app.trips.confirmlocation.sheet.ConfirmTaskDependencies
import app.trips.confirmlocation.sheet.ErrorLogConsumer
import app.trips.confirmlocation.sheet.LocationReceiver
import app.trips.confirmlocation.sheet.MapReadyCallback
import app.trips.confirmlocation.sheet.NoSafeLocationConsumer
import app.trips.confirmlocation.sheet.PackageLocationConsumer
import app.trips.confirmlocation.sheet.PresenterErrorConsumer
import app.trips.confirmlocation.sheet.TripLoadedAction
import app.features.trips.confirmlocation.ConfirmLocationAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.reason.NoSafeLocationReturnReason
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.takePicture.UnattendedTakePictureActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import io.reactivex.Observer
import app.util.*

class ConfirmLocationActivity : TripLocationActivity(), ConfirmLocationView {
    // Created in pickPackageLocation, so reading it before that call throws.
    lateinit var packageLocationAdapter: ConfirmLocationAdapter

    lateinit var presenter: ConfirmLocationPresenter

    // This class never assigns map, but showCustomerLocation reads it, so it must be set before
    // that call or the lateinit read throws.
    lateinit var map: GoogleMap

    // Loaded on first use, which is when pickPackageLocation builds the adapter, so resources are
    // read only after the activity exists.
    private val confirmLocationList: Array<String> by lazy {
        resources.getStringArray(R.array.confirm_location_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (SparkDriverApplication.instance.appComponent as app.di2.AppComponent).apply {
            // These dependencies are set before super.onCreate, so they already exist when the
            // base TripLocationActivity's onCreate runs.
            tripLocationPresenter = getCheckTripLocationPresenter()
            locationAnalyticsManager = getLocationEventTracker()
            presenter = ConfirmLocationPresenter(
                ConfirmTaskDependencies(
                    taskRepository(),
                    getTripAnalyticsManager()
                )
            )
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_location)
        // Attaching with the lifecycle gives the presenter this view, so the presenter's
        // view?.calls below reach this activity.
        presenter.attach(this, lifecycle)

        // Both extras must deserialize to the expected types. The trip uses a literal key and the
        // task uses TASK_ARGUMENT, as createIntent writes them. If either is missing, the intent
        // is only logged, and no map or list is shown.
        if (intent.getSerializableExtra("UnattendedDeliveryActivity.TRIP_ARGUMENT") is Trip &&
            intent.getSerializableExtra(TASK_ARGUMENT) is Task) {
            presenter.apply {
                trip = intent.getSerializableExtra("UnattendedDeliveryActivity.TRIP_ARGUMENT") as Trip
                task = intent.getSerializableExtra(TASK_ARGUMENT) as Task
                // Each location string pushed into the subject goes to PackageLocationConsumer,
                // and errors go to PresenterErrorConsumer. The subscription is kept with the
                // presenter's other disposables.
                addDisposable(subject.subscribe(PackageLocationConsumer<String>(this), PresenterErrorConsumer<Throwable>(this)))
                view?.pickPackageLocation(trip, task, subject)
                // Only returnable tasks get the no-safe-location option. In this class
                // hideProgress reveals the divider, the label and that button.
                if (task.isReturnable) { view?.hideProgress() }
            }
        } else {
            logIntent("Pass all the necessary arguments to ", intent, CLASS_TAG)
        }
    }

    override fun hideProgress() {
        (findViewById<View>(R.id.otherOptionsDivider)).setVisible()
        (findViewById<TextView>(R.id.otherOptionsTxt)).setVisible()
        findViewById<MaterialButton>(R.id.noSafeLocationButton).apply {
            this.setVisible()
            this.setClickListenerWithDebounce(onClick = {
                ConfirmSafeLocationBottomSheet().apply {
                    // The sheet's OK action is a TripLoadedAction bound to this activity, cast to
                    // a plain function type.
                    okListener = TripLoadedAction(this@ConfirmLocationActivity) as () -> Unit
                    titleResId = R.string.confirm_no_safe_location_bottom_sheet_title
                }.run { show(supportFragmentManager, uniqueTag) }
            })
        }
    }

    override fun pickPackageLocation(
        trip: Trip,
        task: Task,
        packageLocationObserver: Observer<String>
    ) {
        /**
         * Show at customer address
         */
        task.customerInfo.apply {
            // The map opens centred on the customer's coordinates, with bearing 60, zoom 14, the
            // normal map type and the compass hidden.
            SupportMapFragment.newInstance(GoogleMapOptions().apply {
                camera(
                    CameraPosition.builder()
                        .bearing(MAP_BEARING)
                        .zoom(MAP_ZOOM_DEFAULT)
                        .target(LatLng(latitude, longitude))
                        .build()
                )
                mapType(GoogleMap.MAP_TYPE_NORMAL)
                compassEnabled(false)
            }).also {
                // The ready callback is bound to this activity, and the fragment goes into
                // frameLayoutMap.
                it.getMapAsync(MapReadyCallback(this@ConfirmLocationActivity))
                // The container id comes from com.miroro.sparkdriver.mx.R, not from this module's
                // R.
                supportFragmentManager.beginTransaction()
                    .add(com.miroro.sparkdriver.mx.R.id.frameLayoutMap, it, null).commit()
            }
        }

        findViewById<TextView>(R.id.customerAddressText).text = task.customerInfo.fullAddress

        // Each choice made in the list is sent to packageLocationObserver, which is the
        // presenter's subject passed in from onCreate.
        packageLocationAdapter = ConfirmLocationAdapter(confirmLocationList, packageLocationObserver)
        findViewById<RecyclerView>(R.id.packageLocationList).apply {
            adapter = packageLocationAdapter
            layoutManager = LinearLayoutManager(this@ConfirmLocationActivity)
        }

        (findViewById<MaterialButton>(R.id.proceedButton)).setClickListenerWithDebounce(onClick = {
            retrieveLastLocation(LocationReceiver(this@ConfirmLocationActivity) as (Location) -> Unit, trip)
        })

        // With nested scrolling off, the list moves with an enclosing scrolling parent instead of
        // scrolling on its own.
        findViewById<RecyclerView>(R.id.packageLocationList).isNestedScrollingEnabled = false
    }

    override fun confirmDeliveryLocation(
        trip: Trip,
        task: Task,
        packageLocation: String,
        location: Location
    ) {
        // Sends the trip, the task, the chosen location text and the device location to the
        // picture screen. Its result is handled by cameraLauncher.
        cameraLauncher.launch(
            Intent(this, UnattendedTakePictureActivity::class.java)
                .putExtra("UnattendedDeliveryActivity.TRIP_ARGUMENT", trip)
                .putExtra("UnattendedDeliveryActivity.TASK_ARGUMENT", task)
                .putExtra("UnattendedDeliveryActivity.PACKAGE_LOCATION_ARGUMENT", packageLocation)
                .putExtra("UnattendedDeliveryActivity.LOCATION_ARGUMENT", location)
        )
    }

    // Registered as a property initializer, so registration happens while the activity is
    // constructed, before it starts, as registerForActivityResult requires.
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            with(result) {
                // RESULT_OK is passed back and this screen closes. RESULT_CANCELED does nothing,
                // so the driver stays here. Any other code shows an unable-to-open-camera
                // snackbar.
                when {
                    resultCode == RESULT_OK -> {
                        setResult(resultCode)
                        finish()
                    }
                    resultCode != RESULT_CANCELED -> {
                        this@ConfirmLocationActivity.showSnackBar(
                            
                            findViewById<ConstraintLayout>(R.id.rootLayout),
                            R.string.unable_to_open_camera
                        )
                    }
                }
            }
        }

    override fun showCustomerLocation(coordinate: LatLng, title: String) {
        // The marker is added with the default icon first, and that icon is replaced below.
        val marker = map.addMarker(MarkerOptions().position(coordinate).title(title))
        val vectorDrawable = getDrawable(R.drawable.drop_pin_dark_blue)
        // The drawable is drawn at its intrinsic size from the origin (0, 0). For example, a 48x48
        // drawable fills a 48x48 bitmap.
        vectorDrawable.setBounds(
            DEFAULT_FLAG, DEFAULT_FLAG, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        // The vector drawable is rasterised because BitmapDescriptorFactory.fromBitmap needs a
        // bitmap.
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        vectorDrawable.draw(Canvas(bitmap))
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
    }

    override fun showNoSafeLocationMessage() {
        // Finishes with RESULT_OK, the same result a successful photo passes back.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showTripDetails(trip: Trip) {
        // After getting the last location, it rejects the delivery with a
        // NoSafeLocationReturnReason. The rejection uses the presenter's trip and task, while the
        // trip argument goes only to retrieveLastLocation.
        retrieveLastLocation({ location ->
            presenter.interactor.rejectDeliverySuccessResponseObserver(
                presenter.trip, presenter.task, NoSafeLocationReturnReason(), location).apply {
                presenter.addDisposable(subscribe(NoSafeLocationConsumer<Task>(presenter), ErrorLogConsumer<Throwable>(presenter)))
            }
        }, trip)
    }

    companion object {
        /**
         * Writes the trip under the same literal key and the task under TASK_ARGUMENT, which is
         * what onCreate checks for.
         */
        fun createIntent(context: Context, trip: Trip, task: Task): Intent {
            return Intent(context, ConfirmLocationActivity::class.java)
                .putExtra("UnattendedDeliveryActivity.TRIP_ARGUMENT", trip)
                .putExtra(TASK_ARGUMENT, task)
        }
        private const val CLASS_TAG = "ConfirmLocationActivity"
        const val TASK_ARGUMENT = "ConfirmLocationActivity.TASK_ARGUMENT"
        /**
         * Used as the left and top bounds of the marker drawable in showCustomerLocation.
         */
        private const val DEFAULT_FLAG = 0
        private const val MAP_BEARING = 60.0f
        private const val MAP_ZOOM_DEFAULT = 14.0f
    }
}
