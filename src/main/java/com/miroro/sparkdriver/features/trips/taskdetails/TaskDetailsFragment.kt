/*
 * Renders one task from the argument Bundle that TaskDetailsArgs filled, reading it back under the
 * same key strings. onCreateView inflates the layout. onViewCreated then sets the title, fills the
 * text views and wires the signature button to the hosting trip activity.
 */
package com.miroro.sparkdriver.features.trips.taskdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.trip.actions.BaseToolbarFragment
import app.util.changeVisibility
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Task

/**
 * Shows the task handed in by TaskDetailsArgs: its order, customer and address, and the substitute
 * shopper when one was given; its button goes on to the customer's signature.
 */
class TaskDetailsFragment : BaseToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_task_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.task_details_title)
        // requireArguments throws when no arguments were set, and the cast throws when the TASK
        // entry is missing or is not a Task, so the screen must be opened with TaskDetailsArgs.
        val task = requireArguments().getSerializable("TaskDetailsFragment.TASK") as Task
        val substituteShopper = requireArguments().getString("TaskDetailsFragment.SUBSTITUTE_SHOPPER")
        view.findViewById<TextView>(R.id.taskDetailsOrderId).text = getString(R.string.task_details_order, task.orderId)
        // When customerInfo is null, both the name and the address get null text and show empty.
        view.findViewById<TextView>(R.id.taskDetailsCustomerName).text = task.customerInfo?.displayName
        view.findViewById<TextView>(R.id.taskDetailsAddress).text = task.customerInfo?.formattedAddress
        val shopperView = view.findViewById<TextView>(R.id.taskDetailsSubstituteShopper)
        shopperView.text = getString(R.string.task_details_substitute_shopper, substituteShopper)
        // A null shopper still gets formatted text above, but the line is hidden.
        shopperView.changeVisibility(substituteShopper != null)
        // When tripActivity is null, a click does nothing.
        view.findViewById<View>(R.id.taskDetailsSignatureButton).setOnClickListener { tripActivity?.showSignatureScreen() }
    }
}
