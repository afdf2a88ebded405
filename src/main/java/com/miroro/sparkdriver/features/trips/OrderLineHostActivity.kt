/*
 * Hosts an order-line screen made of a header with order number, item count and drop-off time, a
 * DeliveryOrderDetailsFragment for the task and an optional wrong-order instruction. Callers build
 * the launch Intent with createIntent. onCreate checks that all five extras are present with the
 * expected types, then fills the screen through the ReturnsView methods this activity implements.
 * That setup runs only on first creation; on recreation the fragment manager restores the
 * fragment, and this code does not refill the header.
 */
package com.miroro.sparkdriver.features.trips

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.di2.AppComponent
import app.trip.actions.BackPressClickListener
import app.trip.actions.ReturnsView
import app.trips.deliveryorders.DeliveryOrderDetailsFragment
import app.location2.BaseActivity
import app.util.changeVisibility
import app.util.logInfo
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.activity_order_line_host.*

class OrderLineHostActivity: BaseActivity(), ReturnsView {
    private lateinit var presenter: OrderLineHostPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent: AppComponent = SparkDriverApplication.getInstance().appComponent as AppComponent
        presenter = OrderLineHostPresenter()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_line_host)

        // Passes this activity and its lifecycle to the presenter; the presenter.view?. calls
        // below rely on a view being set here.
        presenter.attachView(this, lifecycle)

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(BackPressClickListener(this))

        // Only on first creation; after recreation the FragmentManager restores the fragment it
        // already holds, so adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            // Extras that are missing or stored with another type, such as ITEM_COUNT put as a
            // Long, fail this check, and the screen then only logs.
            if (intent.getSerializableExtra(OrderLineHostActivity.TASK_ID) is String
                && intent.getSerializableExtra(OrderLineHostActivity.OSN) is String
                && intent.getSerializableExtra(OrderLineHostActivity.ITEM_COUNT) is Int
                && intent.getSerializableExtra(OrderLineHostActivity.DROP_OFF_BY) is String
                && intent.getSerializableExtra(OrderLineHostActivity.SHOW_ORDERLINE_WARNING) is Boolean
            ) {
                val taskId =
                    this@OrderLineHostActivity.intent.getSerializableExtra(TASK_ID) as String
                val osn = this@OrderLineHostActivity.intent.getStringExtra(OSN) as String
                // The guard already confirmed these extras, so the defaults 0 and true are not
                // reached here.
                val itemCount = this@OrderLineHostActivity.intent.getIntExtra(ITEM_COUNT, 0)
                val dropOfBy = this@OrderLineHostActivity.intent.getStringExtra(DROP_OFF_BY) as String
                val showOrderLineWarning =
                    this@OrderLineHostActivity.intent.getBooleanExtra(SHOW_ORDERLINE_WARNING, true)

                // Goes through the presenter's view, so nothing is shown if attachView left no
                // view set.
                presenter.view?.showReturnsItem(osn, itemCount, dropOfBy)
                presenter.view?.showReturnsError(taskId)
                presenter.view?.setReturnsEnabled(showOrderLineWarning)
            } else {
                // Logs the class name together with this activity's toString.
                logInfo(OrderLineHostActivity::class.java.simpleName, "Pass all the necessary arguments to " + "$this")
            }
        }
    }

    override fun showReturnsItem(osn: String, itemCount: Int, eta: String) {
        // The count is shown as plain text, so 3 appears as "3".
        items.text = itemCount.toString()
        osnTextView.text = osn
        dropOffTime.text = eta
    }

    override fun showReturnsError(taskId: String) {
        // add rather than replace, so each call puts another fragment in the container; onCreate
        // calls this once, on first creation.
        supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            add(
                R.id.orderLineContainerView,
                DeliveryOrderDetailsFragment.newInstance(taskId, false)
            )
        }.commit()
    }

    override fun setReturnsEnabled(enabled: Boolean) {
        // enabled comes from the SHOW_ORDERLINE_WARNING extra.
        wrong_order_instruction.changeVisibility(enabled)
    }

    companion object {
        /**
         * Each key is prefixed with the class name, so these extras stay distinct from other keys
         * in the same Intent.
         */
        const val TASK_ID = "OrderLineHostActivity.TASK_ID"
        const val OSN = "OrderLineHostActivity.OSN"
        const val ITEM_COUNT = "OrderLineHostActivity.ITEM_COUNT"
        const val DROP_OFF_BY = "OrderLineHostActivity.DROP_OFF_BY"
        const val SHOW_ORDERLINE_WARNING = "OrderLineHostActivity.SHOW_ORDERLINE_WARNING"

        /**
         * Stores each argument with the type that onCreate's guard expects: Strings, an Int and a
         * Boolean. showOrderLineWarning defaults to true when omitted.
         */
        fun createIntent(
            context: Context,
            taskId: String,
            osn: String,
            itemCount: Int,
            dropOffBy: String,
            showOrderLineWarning: Boolean = true
        ): Intent {
            val intent = Intent(context, OrderLineHostActivity::class.java)
            intent.putExtra(TASK_ID, taskId)
            intent.putExtra(OSN, osn)
            intent.putExtra(ITEM_COUNT, itemCount)
            intent.putExtra(DROP_OFF_BY, dropOffBy)
            intent.putExtra(SHOW_ORDERLINE_WARNING, showOrderLineWarning)
            return intent
        }
    }
}
