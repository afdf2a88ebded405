/*
 * Shows a proof-of-delivery screen for one trip task, built from the trip, task and driver passed
 * in the fragment arguments. The picture button launches the camera activity through an
 * activity-result launcher. On success, the returned picture path is handed to the trip activity
 * together with those three objects. The no-picture button is given a ShowTakePictureAction.
 * Dependencies are pulled from the application component in onAttach, before the base class
 * attaches.
 */
package app.elvirex.takepicture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.di2.AppComponent
import app.trip.actions.BaseToolbarFragment
import app.util.inflateView
import app.util.notifyTripTask
import app.util.setClickListenerWithDebounce
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.proofofdelivery.ChooseTakePicturePresenter
import com.miroro.sparkdriver.features.proofofdelivery.takepicture.ElviRexTakePictureActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication

class TakePictureFragment : BaseToolbarFragment(), TakePictureView {

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created;
     * cancelled or failed results are ignored.
     */
    private val resultLauncher = registerForActivityResult(StartActivityForResult()) { result -> if (result.resultCode == Activity.RESULT_OK) {
        val data = result.data
        val picturePath = data?.getStringExtra("TakePictureActivity.DATA_PICTURE")
        // If any argument or the picture path is missing, the picture result is dropped without
        // notice.
        if (listOf(driver, trip, task, picturePath).none { it == null }) {
            // After the null check, filterNotNull keeps all four values in the same order, so the
            // destructuring and casts line up.
            // The casts below are unchecked.
            val (driver, trip, task, picturePath) = listOf(driver, trip, task, picturePath).filterNotNull()
            tripActivity.onPictureTaken(
                driver as Driver,
                trip as Trip,
                task as Task,
                picturePath as String
            )
        }
    } }


    lateinit var presenter: ChooseTakePicturePresenter

    private var trip: Trip? = null
    private var task: Task? = null
    private var driver: Driver? = null

    override fun showCamera() {
        val intent = Intent(activity, ElviRexTakePictureActivity::class.java)
        resultLauncher.launch(intent)
    }

    override fun onAttach(context: Context) {
        (SparkDriverApplication.getInstance().appComponent as AppComponent).run {
            mapManager = mapIntentLauncher
            mapAnalyticsManager = mapErrorAnalytics
            this@TakePictureFragment.uiAnalyticsManager = uiAnalyticsManager
            tripLocationPresenter = checkTripLocationPresenter
            locationAnalyticsManager = locationEventTracker
        }
        // A fresh presenter is created on each attach; it is bound to the view later, in
        // onViewCreated.
        presenter = ChooseTakePicturePresenter()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null container, no view is inflated and this returns null.
        return container?.inflateView(R.layout.fragment_take_picture)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves the corresponding field null.
        arguments?.getSerializable("TakePictureFragment.TRIP")?.also {
            trip = it as Trip?
        }
        arguments?.getSerializable("TakePictureFragment.TASK")?.also {
            task = it as Task?
        }
        arguments?.getSerializable("TakePictureFragment.DRIVER")?.also {
            driver = it as Driver?
        }
        presenter.attachView(this, lifecycle)
        // Unless trip, task and driver are all present, neither button gets a click listener.
        if (listOf(trip, task, driver).none { it == null }){
            // The casts below are unchecked.
            val (trip, task, driver) = listOf(trip, task, driver).filterNotNull()

            // Debouncing keeps rapid taps from launching the camera more than once.
            requireView().findViewById<Button>(R.id.pictureDeliveryButton).setClickListenerWithDebounce(onClick = ShowCameraAction(this))
            requireView().findViewById<Button>(R.id.NoPictureDeliveryButton).setClickListenerWithDebounce(onClick = ShowTakePictureAction(trip as Trip, task as Task, driver as Driver, this))
        }
    }


    override fun showTakePicture(trip: Trip, task: Task, driver: Driver) {
        // Passes the stored objects on to the hosting trip activity through notifyTripTask.
        notifyTripTask(tripActivity, driver, trip, task)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
