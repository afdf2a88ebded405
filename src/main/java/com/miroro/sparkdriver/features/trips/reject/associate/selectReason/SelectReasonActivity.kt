/*
 * Shows the return items passed in the intent and lets the driver pick a return reason for one row
 * or for all rows, keeping the adapter rows and the presenter's list in step. onCreate builds the
 * presenter, attaches it, subscribes to its selection observer and loads reasons. For a full
 * reject these are the REJECT reasons from the repository; otherwise local reasons are used, with
 * the remote ones as a fallback. When showReturnCount records a position and asks the presenter
 * for reasons, the dialog it opens reports back through onReasonSelected. onTaskSaved returns
 * RESULT_OK to the caller.
 */
package com.miroro.sparkdriver.features.trips.reject.associate.selectReason

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.canceltrip.HelpDialogFragment
import q.a.a.b.reasons.RemoteReturnReasonsNonEmptyFilter
import q.a.a.b.reasons.ReturnReasonsFetchCallable
import q.a.a.b.reasons.ReturnReasonsRepository
import app.returns.reason.PartialRejectReturnsReasonLoader
import app.di2.AppComponent
import app.location2.BaseActivity
import app.returns.selectreason.ReasonSelectionListener
import app.returns.selectreason.SelectReasonDialogFragment
import app.util.getTagName
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.setVisible
import app.util.showSnackBar
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.reason.RejectActionType
import com.miroro.sparkdriver.data.model.reason.ReturnReason
import returns.model.ReturnLineItem as ReturnItemViewModel
import com.miroro.sparkdriver.ui.SparkDriverApplication
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import kotlinx.android.synthetic.main.activity_select_return_reason.*
import returns.reject.selectreason.EnableMenuItemRunnable
import returns.reject.selectreason.ErrorLogConsumer
import returns.reject.selectreason.ReturnCountConsumer
import returns.reject.selectreason.SelectReasonView
import returns.reject.selectreason.SelectReasonDependencies
import q.a.a.a.c.u1.a.b.returnproduct.ReturnItemsAdapter
import q.a.a.a.c.u1.a.b.returnproduct.ReturnListener
import q.a.a.a.c.u1.a.b.returnproduct.ReturnProductItem

class SelectReasonActivity : BaseActivity(), SelectReasonView, ReasonSelectionListener, ReturnListener {

    /**
     * -1 means no single row is chosen, and onReasonSelected then applies the reason to every row;
     * showReturnCount sets a real index.
     */
    @JvmField var selectedPosition: Int = -1
    /**
     * Assigned only in injectDependencies; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SelectReasonPresenter
    private lateinit var adapter: ReturnItemsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_return_reason)

        // Must run before any presenter access further down in onCreate.
        injectDependencies()

        setTitle(R.string.select_return_items_title)

        // Starts empty; rows arrive through showReturnItems.
        adapter = ReturnItemsAdapter(arrayListOf<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>(), this)
        with(returnProductList) {
            adapter = this@SelectReasonActivity.adapter
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@SelectReasonActivity)
        }

        btnProceed.setClickListenerWithDebounce(onClick = unnamed.SelectReasonLambda(0, this) as () -> Unit)
        tvSpinner.setClickListenerWithDebounce(onClick = unnamed.SelectReasonLambda(1, this) as () -> Unit)

        val intent = intent
        // Both extras must be present with these types. Otherwise the screen only logs an error
        // and shows no items and loads no reasons.
        if (intent.getSerializableExtra("RETURN_EXTRA") is ArrayList<*>
                && intent.getSerializableExtra("REJECT_TYPE_EXTRA") is Boolean) {
            @Suppress("UNCHECKED_CAST")
            val listOfReturnItems = intent.getSerializableExtra("RETURN_EXTRA") as ArrayList<ReturnItemViewModel>
            val isFullReject = intent.getSerializableExtra("REJECT_TYPE_EXTRA") as Boolean
            presenter.attach(this, this.lifecycle)
            presenter.fullReject = isFullReject

            // Subscribed before the rows are built, so every ReturnProductItem below shares the
            // observer that ReturnCountConsumer listens on. Errors go to ErrorLogConsumer, and
            // completion and subscription are ignored.
            val disposable = presenter.selectionItemObserver.subscribe(ReturnCountConsumer<Any>(presenter),
                    ErrorLogConsumer.instance,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer())

            presenter.addDisposable(disposable)

            presenter.returnItems = listOfReturnItems

            val list = ArrayList<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>()
            // One row per return item in the same order, which lets onReasonSelected use one index
            // for both the adapter and presenter.returnItems.
            listOfReturnItems.forEach { list.add(ReturnProductItem(it, presenter.selectionItemObserver)) }

            presenter.view?.showReturnItems(list)

            if(presenter.fullReject){
                val returnReasonsRepository: ReturnReasonsRepository =
                        presenter.interactor.returnReasonsRepository
                val fullReturnReasons =
                        returnReasonsRepository.getReturnReasons(RejectActionType.REJECT)
                presenter.loadReasons(fullReturnReasons)
            } else {
                val returnReasonsRepository: ReturnReasonsRepository = presenter.interactor.returnReasonsRepository

                val localReturnReasonsData = returnReasonsRepository.localReturnReasons

                val localFetchableReturnReasons = PartialRejectReturnsReasonLoader<Any>(localReturnReasonsData)

                // Single.filter yields a Maybe, which is empty when
                // RemoteReturnReasonsNonEmptyFilter rejects the local list.
                val localReasons =
                        Single.create(localFetchableReturnReasons as io.reactivex.SingleOnSubscribe<List<ReturnReason>>).filter(RemoteReturnReasonsNonEmptyFilter.INSTANCE)

                val fetchableReturnReasons = ReturnReasonsFetchCallable<Any>(returnReasonsRepository)

                // defer runs the callable only on subscription, so the repository fetch happens
                // only if switchIfEmpty falls through to it.
                val remoteReturnReasons = Single.defer(fetchableReturnReasons as java.util.concurrent.Callable<Single<List<ReturnReason>>>)

                // Local reasons are used when present, otherwise the remote ones are fetched
                val returnReasons = localReasons.switchIfEmpty(remoteReturnReasons)
                presenter.loadReasons(returnReasons)
            }
        } else {
            Log.e(getTagName(intent), "Pass all the necessary arguments to $intent")
        }
    }

    /**
     * Creates the presenter from the application's component.
     * */
    protected fun injectDependencies() {

        with(SparkDriverApplication.getInstance().appComponent as AppComponent) {
            presenter = SelectReasonPresenter(SelectReasonDependencies(
                    taskRepository(),
                    returnReasonsRepository(),
                    getReturnsRepository(),
                    featureFlagProvider.get()))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.help_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.helpAction -> {
                // While disabled, further taps cannot open a second help dialog;
                // EnableMenuItemRunnable is posted with the item 1000 ms later.
                item.isEnabled = false
                val dialog = HelpDialogFragment.Companion.newInstance(false, false, null, RejectActionType.REJECT_TYPE_NONE.name, false, null)
                dialog.show(supportFragmentManager, dialog.tag)
                Handler().postDelayed(EnableMenuItemRunnable(item), 1000)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showReturnItems(productListItem: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        adapter.updateDataSet(productListItem)
    }

    override fun showLoading() {
        showSnackBar(selectReasonRootLayout, R.string.error_select_a_reasons)
    }

    override fun onComplete() {
        loadingProgressBar.setGone()
    }

    override fun onTaskSaved() {
        // Hands the original intent back unchanged along with RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showSaving() {
        // Paired with onComplete, which hides the same progress bar.
        loadingProgressBar.setVisible()

    }

    override fun onReasonPicked(returnReason: ReturnReason) {
        tvSpinner.text = returnReason.description
    }

    override fun onDone() {
        tvSpinner.setText(R.string.mutiples_reason_selected)
    }

    override fun showReturnReasons(returnReasonList: List<ReturnReason>) {
        // Passes a copy of the list and this activity as the listener, so the chosen reason comes
        // back through onReasonSelected.
        SelectReasonDialogFragment.newInstance(returnReasonList = ArrayList(returnReasonList),
                listener = this,
                screenTitle = R.string.trip_customer_reject)
                .apply { show(supportFragmentManager, tag) }
    }

    override fun showReturnCount(position: Int) {
        // Recorded before the dialog opens so the reason picked there lands on this row.
        selectedPosition = position
        presenter.showReasons()
    }

    override fun onReasonSelected(returnReason: ReturnReason) {
        when {
            selectedPosition != -1 -> {
                adapter.getItem(selectedPosition)?.let {
                    if (it is ReturnProductItem) {
                        it.returnItem.reasonText = returnReason.description
                        it.returnItem.reasonCode = returnReason.code
                    }
                }
                adapter.notifyItemChanged(selectedPosition)
                // This loop and the none check below cover opposite cases, so exactly one label
                // update runs. For example, with rows [A, B, C], picking A for row 1 gives [A, A,
                // C]; row 2 still differs, so onDone shows the multiple-reasons label.
                for (flexibleItem in adapter.currentItems) {
                    if (flexibleItem is ReturnProductItem && flexibleItem.returnItem.reasonText != returnReason.description) {
                        adapter.listener.onDone()
                        break
                    }
                }
                // Reached with a picked reason only when every row now carries the same
                // description, as with [A, B] becoming [A, A].
                if (adapter.currentItems.none { (it is ReturnProductItem) && (it.returnItem.reasonText != returnReason.description) })
                    adapter.listener.onReasonPicked(returnReason)

                // Relies on the adapter rows matching presenter.returnItems index for index, as
                // built in onCreate.
                presenter.returnItems[selectedPosition].apply {
                    reasonText = returnReason.description
                    reasonCode = returnReason.code
                }
            }
            else -> {
                // No row chosen, so every row gets the reason, followed by a full refresh; the
                // spinner then shows the reason itself, because all rows now match.
                adapter.currentItems.forEach {
                    if (it is ReturnProductItem) {
                        it.returnItem.reasonText = returnReason.description
                        it.returnItem.reasonCode = returnReason.code
                    }
                }
                adapter.notifyDataSetChanged()
                presenter.returnItems.forEach {
                    it.apply {
                        reasonText = returnReason.description
                        reasonCode = returnReason.code
                    }
                }
                onReasonPicked(returnReason)
            }
        }
    }
}
