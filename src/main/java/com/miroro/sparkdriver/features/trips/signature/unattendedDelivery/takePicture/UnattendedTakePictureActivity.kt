/*
 * Runs the camera step of an unattended delivery. It builds an UnattendedTakePicturePresenter from
 * the application component and hands it the trip, task, package location and device location from
 * the launching intent. It then opens the camera. The presenter reports back through the view
 * callbacks: a confirmed delivery closes the screen with RESULT_OK, and a failure shows a retry
 * snackbar.
 */
package com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.takePicture

import android.app.Activity
import android.location.Location
import android.os.Bundle
import app.di2.AppComponent
import app.camera.TakePictureActivity
import app.features.trips.unattendeddelivery.ConfirmUnattendedDeliveryDependencies
import app.features.trips.unattendeddelivery.UnattendedDeliveryView
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.sparkdriver.R
import app.util.showSnackBar

class UnattendedTakePictureActivity : TakePictureActivity<UnattendedDeliveryView, UnattendedTakePicturePresenter<UnattendedDeliveryView>>(), UnattendedDeliveryView {

    /**
     * Assigned in onCreate and read by getPresenter, so any call before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var unattendedPresenter: UnattendedTakePicturePresenter<UnattendedDeliveryView>
    override fun getPresenter() = unattendedPresenter
    override fun onDeliveryConfirmed() {
        // Without this the caller would receive the default RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showConfirmError() {
        showSnackBar(findViewById(android.R.id.content), R.string.error_try_again)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        val injector = SparkDriverApplication.getInstance().appComponent as AppComponent

        // The presenter is created and attached before super.onCreate, so getPresenter already has
        // a value while the base class runs its own onCreate.
        unattendedPresenter = UnattendedTakePicturePresenter(
                ConfirmUnattendedDeliveryDependencies(
                        injector.taskRepository(),
                        injector.driverUseCase,
                        injector.tripAnalyticsManager),
                injector.cameraAnalyticsManager())
        presenter.attach(this, lifecycle)

        super.onCreate(savedInstanceState)

        val arguments = with(intent) {
            arrayOf<Any?>(
                    getSerializableExtra("UnattendedDeliveryActivity.TRIP_ARGUMENT"),
                    getSerializableExtra("UnattendedDeliveryActivity.TASK_ARGUMENT"),
                    getSerializableExtra("UnattendedDeliveryActivity.PACKAGE_LOCATION_ARGUMENT"),
                    extras?.getParcelable("UnattendedDeliveryActivity.LOCATION_ARGUMENT") as Location?
            )
        }
        // The presenter is only set up when every argument was passed
        if (arguments.all { it != null }) {
            // filterNotNull keeps order, and the guard ensures all four values survive, so the
            // destructured names line up with the array; each cast throws ClassCastException if an
            // extra has another type.
            val (trip, task, packageLocation, location) = arguments.filterNotNull()
            presenter.trip = trip as Trip
            presenter.task = task as Task
            presenter.packageLocation = packageLocation as String
            presenter.location = location as Location
        }

        // The camera opens whether or not the four extras were present.
        openCamera()
    }


}
