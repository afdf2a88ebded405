/*
 * Lets the driver pick items of the current task to return and passes the chosen items on to
 * SelectReasonActivity. The presenter is injected in onAttach, then attached and subscribed in
 * onViewCreated, and every subscription is handed to presenter.addDisposable. OrderDetailsAdapter
 * holds the list, and a typed search term or a scanned barcode narrows it through filterItems. The
 * presenter drives the screen through the ReturnOrderItemsView callbacks: task details, the
 * returnable items, empty state, errors and contact actions. Results from other screens arrive in
 * onActivityResult: request code 456 carries a barcode, and 345 is the code openSelectReason uses,
 * which triggers a trip refresh.
 */
package app.returnorder.items

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.delivery.orderdetails.ui.OrderDetailsAdapter
import app.barcode.scan.ContactCustomerBottomSheet
import app.barcode.scan.ContactInfoBundleWriter
import app.delivery.util.dropOffEtaFormatted
import app.delivery.util.getPluralString
import app.delivery.util.makeCall
import app.delivery.util.withArgs
import app.earnings.ui.chart.SearchWithCheckListener
import app.trip.actions.BarcodeScannerFragment2
import app.trip.details.TaskListener
import app.util.applySchedulersSingle
import app.util.changeVisibility
import app.util.clearText
import app.util.disable
import app.util.enable
import app.util.inflateView
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.setVisible
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.comms.ContactInfo
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity
import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter
import com.miroro.sparkdriver.features.trips.reject.associate.selectReason.SelectReasonActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_return_order_items.*
import returns.adapter.ReturnItemFlexibleItem
import returns.model.ReturnLineItem

class ReturnOrderItemsFragment : BarcodeScannerFragment2(), ReturnOrderItemsView, SearchWithCheckListener,
    OrderDetailsAdapter.ItemCountListener, TaskListener {

    /**
     * Filled during onAttach, so it is ready before onViewCreated uses it.
     */
    @Inject
    lateinit var presenter: ReturnOrderItemsPresenter

    /**
     * Created in onViewCreated. Any callback that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: OrderDetailsAdapter


    /**
     * Injection runs here so the presenter exists before the view lifecycle starts.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent).inject(this@ReturnOrderItemsFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When container is null no view is created, and the framework then skips onViewCreated.
        return container?.inflateView(R.layout.fragment_return_order_items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(R.string.select_return_items_title)
        // The list starts empty and is filled later by showReturnableItems. Passing this registers
        // the fragment for onItemCountUpdated.
        adapter = OrderDetailsAdapter(ArrayList(), this)
        adapter.setNotifyMoveOfFilteredItems(false)
        adapter.setDisplayHeadersAtStartUp(true)
        productList.adapter = adapter
        productList.setHasFixedSize(false)
        productList.layoutManager = LinearLayoutManager(context)
        searchView.listener = this@ReturnOrderItemsFragment
        associateHeader.listener = this@ReturnOrderItemsFragment
        // Each button is paired with its action, so all three share one wiring loop through
        // setClickListenerWithDebounce.
        val debounceClickActions = listOf(
            Pair<View, () -> Unit>(scannerButton) {
                processBarcodeButtonClick()
            },
            Pair<View, () -> Unit>(cancelButton) {
                requireActivity().onBackPressed()
            },
            Pair<View, () -> Unit>(proceedButton) {
                unnamed.ReturnItemsAction(2, this@ReturnOrderItemsFragment).invoke()
            }
        )
        debounceClickActions.forEach { (view, action) ->
            view.setClickListenerWithDebounce {
                action.invoke()
            }
        }
        // Ensure proper animation transitions
        (returnItemRoot as ViewGroup).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // Attaching must come before the subscriptions below, whose handlers reach presenter.view
        // and updateSelection.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        // Each emitted item goes to updateSelection. Errors are only printed, and the subscription
        // ends after the first error.
        presenter.addDisposable(
            presenter.itemSelectionChanges
                .subscribeBy(
                    onError = { error -> error.printStackTrace() },
                    onNext = { item -> presenter.updateSelection(item) }
                )
        )
        // The current task is loaded once. On failure the proceed button is enabled through
        // showTaskLoadError; on success the task goes to TaskSelectedFunction.
        presenter.addDisposable(
            presenter.interactor.taskRepository.currentTaskStream
                .applySchedulersSingle()
                .subscribeBy(
                    onError = { error ->
                        error.printStackTrace()
                        presenter.view?.showTaskLoadError()
                    },
                    onSuccess = { task -> TaskSelectedFunction(presenter).invoke(task) }
                )
        )
    }

    override fun showTaskDetails(task: Task) {
        associateHeader.bindTask(task, true)
    }

    override fun showPhoneNumber(phoneNumber: String) {
        this@ReturnOrderItemsFragment.makeCall(phoneNumber)
    }

    override fun showTaskLoadError() {
        proceedButton.enable()
    }

    override fun onTaskLoaded() {
        tripActivity.refreshCurrentTrip()
    }

    private fun processBarcodeButtonClick() {
        startScannerOrRequestPermission()
    }


    /**
     * Called with true and false around the contact-info request in onTaskStarted.
     */
    override fun onToggled(visible: Boolean) {
        loadingProgressBar.changeVisibility(visible)
    }

    // region SearchWithCheckListener
    override fun onQueryEmpty() {
        // Takes the same path as a typed query, only with an empty term.
        filterItems("")
    }

    override fun onQueryChanged(term: String) {
        filterItems(term)
    }

    /**
     * Sets the flag on every ReturnItemFlexibleItem in adapter.currentItems and reports each one
     * to the presenter; other item types, such as headers, are skipped. The last call only redraws
     * the list so the checkboxes match.
     */
    override fun onCheckedChanged(checked: Boolean) {
        adapter.currentItems.forEach { item ->
            if (item is ReturnItemFlexibleItem) {
                val returnableItem = item.returnItem
                returnableItem.checked = checked
                presenter.updateSelection(returnableItem)
            }
        }
        presenter.view?.showNoReturnsMessage()
    }

    override fun onSearchClosed() {
        // Clears the found-count text before the filter reset, because onItemCountUpdated hides
        // that text only while the search field is empty.
        itemsFoundText.clearText()
        filterItems("")
    }
    // endregion

    // region ItemCountListener

    override fun onItemCountUpdated(count: Int) {
        // The label is hidden while the search field is empty. Otherwise count is passed both to
        // pick the plural form and as its format argument; for example, 3 selects the "other" form
        // filled with 3.
        when {
            searchView.cachedView<EditText>(R.id.et_search).text.isEmpty() -> itemsFoundText.setGone()
            else -> {
                itemsFoundText.setVisible()
                itemsFoundText.text =
                        this@ReturnOrderItemsFragment.getPluralString(R.plurals.details_order_items_found, count, count)
            }
        }
    }
    // endregion

    fun filterItems(s: String) {
        // The term has to be stored before filterItems runs, because that call applies the stored
        // filter.
        adapter.setFilter(s)
        adapter.filterItems()
    }

    // region BarcodeScannerFragment callbacks
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when {
            requestCode == 456 && resultCode == Activity.RESULT_OK -> {
                intent?.let {
                    // A null intent or a missing "barcode" extra leaves the screen unchanged.
                    // Otherwise the barcode fills the search field, which is then disabled, and
                    // the list is filtered by it.
                    val barcode = it.getStringExtra("barcode")
                    barcode?.let {
                        searchView.apply {
                            expandSearch()
                            cachedView<EditText>(R.id.et_search).setText(barcode)
                            cachedView<EditText>(R.id.et_search).disable()
                        }
                        filterItems(barcode)
                    }
                }
            }
            // 345 is the request code openSelectReason starts with. Only RESULT_OK refreshes the
            // trip; other results go to the superclass.
            requestCode == 345 && resultCode == Activity.RESULT_OK -> {
                tripActivity.refreshCurrentTrip()
            }
            else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }
    // endregion

    override fun openSelectReason(returnItems: ArrayList<ReturnLineItem>, fullReject: Boolean) {
        // The item list goes under RETURN_EXTRA and the full-reject flag under REJECT_TYPE_EXTRA.
        // The result comes back to onActivityResult with code 345.
        val intent = Intent(activity, SelectReasonActivity::class.java)
        intent.apply {
            putExtra("RETURN_EXTRA", returnItems)
            putExtra("REJECT_TYPE_EXTRA", fullReject)
        }
        startActivityForResult(intent, 345)
    }

    override fun showReturnableItems(productListItem: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        // In FlexibleAdapter the second argument turns off the update animation.
        adapter.updateDataSet(productListItem, false)
    }


    override fun showEmptyState() {
        // Disabled while there are no items, and enabled again only by showTaskLoadError.
        proceedButton.disable()
    }


    override fun showNoReturnsMessage() {
        // Does no more than redraw the current items.
        adapter.notifyDataSetChanged()
    }

    override fun onTaskStarted(task: Task) {
        // When the flag is on, contact info is fetched with the progress bar shown for the whole
        // request. Success opens the contact bottom sheet; any failure falls back to calling
        // task.contactPhone. When the flag is off, the call starts right away.
        if (presenter.featureFlagProvider.isDriverSmsConversationEnabled()) {
            val disposable = presenter.commsInteractor
                .getContactInfo(task)
                .applySchedulersSingle()
                .doOnSubscribe { presenter.view?.onToggled(true) }
                .doAfterTerminate { presenter.view?.onToggled(false) }
                .subscribe(
                    { contactInfo -> presenter.view?.showContactInfo(contactInfo) },
                    { presenter.view?.showPhoneNumber(task.contactPhone) }
                )
            presenter.addDisposable(disposable)
        } else {
            presenter.view?.showPhoneNumber(task.contactPhone)
        }
    }

    override fun showContactInfo(contactInfo: ContactInfo) {
        // The sheet gets its arguments from ContactInfoBundleWriter before showBottomSheetSafely
        // displays it.
        ContactCustomerBottomSheet().run {
            withArgs(ContactInfoBundleWriter(contactInfo))
            this@ReturnOrderItemsFragment.showBottomSheetSafely(this, null, null)
        }
    }

    override fun onTaskFinished(task: Task) {
        // packageIdentifier is used when present; otherwise orderId identifies the order.
        requireActivity().startActivity(
            OrderLineHostActivity.createIntent(
                requireActivity(),
                task.id,
                task.packageIdentifier ?: task.orderId,
                task.totalOrderQty,
                task.dropOffEtaFormatted(context = requireActivity().applicationContext)
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
