/*
 * Shows a trip's total time and mileage in a header, lists the trip's items, and lets the driver
 * edit and save the mileage through a picker dialog. Dependencies are taken from the application
 * component in onCreate, where the presenter is built around a TripMileageInteractor.
 * onViewCreated attaches the fragment as the presenter's view and starts an Rx chain that loads
 * the current trip with its mileage, showing the progress bar while it runs. Results reach the
 * presenter through consumer objects, which call back into the MileageView methods here. Every
 * subscription is registered with the presenter and disposed in onDestroyView.
 */
package app.mileage.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.di2.AppComponent
import app.trip.actions.BaseToolbarFragment
import app.trip.details.TopSpacingDecoration
import com.google.android.material.button.MaterialButton
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.associate.ui.DoubleNumberPicker
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.fragment_mileage.*
import org.joda.time.Period
import app.util.*

/**
 * Fragment responsible for displaying the total for mileage on a given trip.
 */
class MileageFragment : BaseToolbarFragment(), MileageView {

    // Created in onCreate, so it already exists when onViewCreated wires it up and when
    // onDestroyView disposes it.
    lateinit var presenter: MileagePresenter

    // Inflated each time the view is created, with no parent, and then used as the content of the
    // dialog built in showTripMileage.
    lateinit var mileageDialogView: View
    lateinit var mileagePicker: DoubleNumberPicker
    // Assigned only in showTripMileage, and the modify button that shows it is wired there after
    // the assignment, so no click can reach it before it exists.
    lateinit var mileageDialog: AlertDialog
    lateinit var adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sparkDriverApplication = SparkDriverApplication.instance
        val component = sparkDriverApplication.appComponent as AppComponent
        mapManager = component.mapIntentLauncher
        mapAnalyticsManager = component.mapErrorAnalytics
        uiAnalyticsManager = component.uiAnalyticsManager
        tripLocationPresenter = component.checkTripLocationPresenter
        locationAnalyticsManager = component.locationEventTracker
        presenter = MileagePresenter(
            TripMileageInteractor(
                component.tripReturnsLoaderProvider.get(),
                component.driverApiProvider.get(),
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null container makes this return null, and then Android does not call onViewCreated
        // for this fragment.
        val view = container?.let { it.inflateView(R.layout.fragment_mileage) }

        mileageDialogView = inflater.inflate(R.layout.mileage_dialog, null)
        mileagePicker = mileageDialogView.findViewById(R.id.mileage_picker)

        return view
    }

    override fun onDestroyView() {
        // Disposing before the superclass tears down the view stops pending loads or saves from
        // calling back into views that are being removed.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = eu.davidea.flexibleadapter.FlexibleAdapter(ArrayList(), null)
        mileageItemList.adapter = adapter
        mileageItemList.layoutManager = LinearLayoutManager(context)
        mileageItemList.addItemDecoration(TopSpacingDecoration(0, 1))

        // The view is attached before the load starts so that the consumers below can call back
        // into this fragment.
        presenter.value = this

        val interactor = presenter.interactor
        // Loads the current trip and passes it through the fetch mapper and then the fallback
        // mapper to get the trip paired with an optional mileage. Any error along the way is
        // handed to TripErrorFallbackMapper, which resumes the chain instead of failing it.
        val tripMileage = interactor.getCurrentTrip()
            .flatMap { trip -> TripMileageFetchMapper<Any, Any>(interactor).apply(trip) as io.reactivex.Single<Trip> }
            .flatMap { tripDetails -> TripMileageFallbackMapper<Any, Any>(interactor).apply(tripDetails) as io.reactivex.Single<Pair<Trip, Double?>> }
            .onErrorResumeNext { error: Throwable -> TripErrorFallbackMapper<Any, Any>(interactor).apply(error) as io.reactivex.Single<Pair<Trip, Double?>> }

        // doFinally hides the progress bar on success, error or disposal alike, which balances the
        // show in doOnSubscribe.
        presenter.addDisposable(tripMileage
            .doOnSubscribe {
                setLoading(true)
            }
            .doFinally {
                setLoading(false)
            }
            .subscribe(
                {
                    TripLoadedConsumer<Any>(presenter).accept(it)
                },
                {
                    TripLoadErrorConsumer<Any>(presenter).accept(it)
                }
            )
        )

        setTitleRes(R.string.mileage_title)
    }

    override fun showTripItems(listItem: List<eu.davidea.flexibleadapter.items.IFlexible<*>>) {
        adapter.updateDataSet(listItem)
    }

    override fun showTripMileage(trip: Trip, mileage: Double) {
        val totalTimeLbl: TextView = mileageHeaderView.findViewById(R.id.totalTime)
        val context = mileageHeaderView.context
        val period = Period(trip.tripStartDateTime, trip.tripEndDateTime)
        // Worked example: 1 h 30 min picks the hours-and-minutes string with 1 and 30, 2 h 0 min
        // picks the hours-only string with 2, and 0 h 45 min or 0 h 0 min falls through to the
        // minutes string.
        totalTimeLbl.text = when {
            period.hours > 0 && period.minutes > 0 ->
                context.getString(R.string.mileage_total_time_hours_and_minutes, period.hours, period.minutes)
            period.hours > 0 -> context.getString(R.string.mileage_total_time_hours, period.hours)
            else -> context.getString(R.string.mileage_total_time, period.minutes)
        }

        val totalMilesLbl: TextView = mileageHeaderView.findViewById(R.id.totalMiles)
        totalMilesLbl.text = mileageHeaderView.formatMiles(mileage)
        // The picker is preset to the loaded mileage so that the dialog opens on the current
        // value.
        mileagePicker.setValue(mileage)

        val builder = AlertDialog.Builder(activity, R.style.SparkDriverAlertDialog)
        builder.setView(mileageDialogView)
        builder.setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE)
        // Saving goes through MileageConfirmListener, which is given this fragment.
        builder.setPositiveButton(R.string.action_save, MileageConfirmListener(this))

        mileageDialog = builder.create()

        (mileageHeaderView.findViewById<MaterialButton>(R.id.modifyButton)).setClickListenerWithDebounce(onClick = {
            mileageDialog.show()
        })

        // presenter.mileage is read at click time, not when the listener is set. The current trip
        // is mapped through MileageEnqueuer, and only completion or failure is kept.
        acceptBtn.setClickListenerWithDebounce(onClick = {
            val mileageToSave = presenter.mileage
            val tripRepository = presenter.interactor.tripUseCase
            val mileageUpdate = tripRepository.currentTrip()
                .map { currentTrip -> app.trip.actions.MileageEnqueuer(tripRepository, mileageToSave).apply(currentTrip) }
                .ignoreElement()
            presenter.addDisposable(mileageUpdate.subscribe(
                {
                    // On success the presenter is notified through PostMileageCompleteAction, and
                    // on failure the error goes to PostMileageErrorConsumer.
                    PostMileageCompleteAction(presenter).run()
                },
                {
                    PostMileageErrorConsumer<Any>(presenter).accept(it)
                }
            ))
        })
    }

    override fun onMileagePosted() {
        // Asks the hosting activity to reload the current trip after a mileage post.
        tripActivity.refreshCurrentTrip()
    }

    override fun setLoading(isLoading: Boolean) {
        loadingProgressBar.changeVisibility(isLoading)
    }

    override fun setMileage(mileage: Double) {
        // Only the header label changes here; the picker keeps the value set in showTripMileage.
        mileageHeaderView.findViewById<TextView>(R.id.totalMiles).text = mileageHeaderView.formatMiles(mileage)
    }
}
