/*
 * Shows a validation screen for one task of a trip and relays the presenter's results to the UI.
 * onAttach builds the presenter from the application component, and onViewCreated reads the trip
 * and task from the arguments, binds an initially empty list adapter and attaches the presenter.
 * The presenter then calls back through the view methods to fill the list, toggle the loading
 * overlay and enable or disable the swipe button. Alcohol, pharmacy and payment verification
 * failures each open a confirm/cancel dialog whose callbacks change the presenter's return items
 * or cancel the order.
 */
package app.norrovo.taskvalidation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.delivery.util.withArgs
import app.di2.AppComponent
import returns.model.ReturnLineItem
import app.trip.actions.BaseToolbarFragment
import app.util.changeVisibility
import app.util.inflateView
import app.util.setClickListenerWithDebounce

import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.trips.orderValidation.NorroVoTaskValidationPresenter
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.sparkdriver.ui.view.SwipeButton

class TaskValidationFragment : BaseToolbarFragment(), NorroVoValidationView {

    /**
     * Assigned in onAttach, so it exists before onViewCreated calls attachView; touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: NorroVoTaskValidationPresenter
    private lateinit var adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>
    /**
     * Both stay null until onViewCreated reads them from the arguments, and stay null if a key is
     * absent.
     */
    private var trip: Trip? = null
    private var task: Task? = null

    /**
     * Inherited managers and the presenter are assigned before super.onAttach is called.
     */
    override fun onAttach(context: Context) {
        val component = SparkDriverApplication.getInstance().appComponent as AppComponent
        mapManager = component.mapIntentLauncher
        mapAnalyticsManager = component.mapErrorAnalytics
        uiAnalyticsManager = component.uiAnalyticsManager
        tripLocationPresenter = component.checkTripLocationPresenter
        locationAnalyticsManager = component.locationEventTracker
        presenter = NorroVoTaskValidationPresenter(ReturnValidationInteractor(
                component.taskRepositoryProvider.get(),
                component.reasonCodesRepository(),
                component.returnsRepository)
        )
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflateView(R.layout.fragment_digital_delivery_task_validation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value is cast without a check, so an argument of another type throws
        // ClassCastException.
        arguments?.getSerializable("NorroVoTaskValidationFragment.TRIP")?.let {
            trip = it as Trip
        }
        arguments?.getSerializable("NorroVoTaskValidationFragment.TASK")?.let{
            task = it as Task
        }
        presenter.attachView(this, lifecycle)
        // Starts empty; showValidationItems replaces the whole data set once the presenter has
        // items.
        adapter = eu.davidea.flexibleadapter.FlexibleAdapter(ArrayList(), null)
        view.findViewById<RecyclerView>(R.id.norroVoTaskValidationList).apply {
            adapter = this@TaskValidationFragment.adapter
            layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_from_bottom)
        }
        // Local copies are needed because mutable properties cannot be smart-cast after the null
        // check.
        val mTask = task
        val mTrip = trip
        // Only when both task and trip are present are tracking, reason fetching and the swipe
        // listener set up; otherwise the list stays empty and the button has no listener.
        if (mTask != null && mTrip != null) {
            with(presenter) {
                trackValidationResults()
                fetchReasons(mTask)
                // The debounced listener runs SignValidationAction for the task, with this
                // fragment as its view.
                view.findViewById<SwipeButton>(R.id.swipeButton).setClickListenerWithDebounce { SignValidationAction(mTask, this@TaskValidationFragment).invoke() }
            }
        }
    }

    override fun showValidationItems(taskValidationItem: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        adapter.updateDataSet(taskValidationItem)
    }

    override fun showAlcoholVerificationError() {
        NorroVoTaskValidationDialog().apply {
            withArgs(ValidationArgsWriter(
                    R.string.digital_delivery_alcohol_cancel_order_title,
                    R.string.digital_delivery_alcohol_cancel_order_text,
                    R.string.digital_delivery_alcohol_cancel_order_confirm,
                    R.string.digital_delivery_alcohol_cancel_order_cancel
            ))
            // Runs only if the task and presenter.returnReason are both non-null. Each alcohol
            // order line becomes a ReturnLineItem stamped with the reason's code and description,
            // and these are appended to returnItems. For example, with three order lines of which
            // one is alcohol, one item is added.
            onConfirm = {
                task?.let { t ->
                    presenter.returnReason?.let { returnReason ->
                        presenter.returnItems.addAll(t.orderLines.filter { it.isAlcohol }.map { ReturnLineItem(it) }.onEach {
                            it.reasonCode = returnReason.code
                            it.reasonText = returnReason.description
                        })
                    }
                }
            }
            // Declining asks the presenter to drop the alcohol items rather than return them.
            onCancel = {
                presenter.removeAlcoholItems()
            }
        }.let { it.show(childFragmentManager, it.tag) }
    }

    override fun showPharmacyVerificationError() {
        NorroVoTaskValidationDialog().apply {
            withArgs(ValidationArgsWriter(
                    R.string.digital_delivery_pharmacy_cancel_order_title,
                    R.string.digital_delivery_pharmacy_cancel_order_text,
                    R.string.digital_delivery_pharmacy_cancel_order_confirm,
                    R.string.digital_delivery_pharmacy_cancel_order_cancel
            ))
            // Same flow as the alcohol dialog, but it selects lines flagged isPharmacy.
            onConfirm = {
                task?.let { t ->
                    presenter.returnReason?.let { returnReason ->
                        presenter.returnItems.addAll(t.orderLines.filter { it.isPharmacy }.map { ReturnLineItem(it) }.onEach {
                            it.reasonCode = returnReason.code
                            it.reasonText = returnReason.description
                        })
                    }
                }
            }
            onCancel = {
                presenter.removePharmacyItems()
            }
        }.let { it.show(childFragmentManager, it.tag) }
    }

    override fun showPaymentVerificationError() {
        NorroVoTaskValidationDialog().apply {
            withArgs(ValidationArgsWriter(
                    R.string.digital_delivery_payment_cancel_order_title,
                    R.string.digital_delivery_payment_cancel_order_text,
                    R.string.digital_delivery_payment_cancel_order_confirm,
                    R.string.digital_delivery_payment_cancel_order_cancel
            ))
            // No onCancel is set here, so dismissing leaves the order as is; confirming cancels
            // the whole order through the presenter and does nothing when task is null.
            onConfirm = {
                task?.let { t ->
                    presenter.cancelOrder(t)
                }
            }
        }.let { it.show(childFragmentManager, it.tag) }
    }

    override fun onToggled(visible: Boolean) {
        // Passing true shows the loading overlay and false hides it.
        requireView().findViewById<ConstraintLayout>(R.id.loadingProgressBar).changeVisibility(visible)
    }

    /**
     * The swipe button is usable only while the presenter reports every item valid.
     */
    override fun setAllValidated(allValid: Boolean) {
        with(requireView().findViewById<SwipeButton>(R.id.swipeButton)) {
            if (allValid) {
                enable()
            } else {
                disable()
            }
        }
    }

    override fun onTaskReady() {
        // Asks the host trip activity to reload the current trip once the presenter reports the
        // task ready.
        tripActivity.refreshCurrentTrip()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
