/*
 * Shows a dialog listing return reasons as radio items in a RecyclerView, with a title taken from
 * a string resource. The presenter is injected in onCreate. onViewCreated binds the presenter to
 * this view, subscribes its position and reason subjects to saver and error handlers, and builds
 * one ReasonRadioItem per reason on those same subjects. Select hands presenter.selectedReason to
 * the listener and Cancel hands null, and both dismiss. Tearing down the view notifies
 * cancel-aware listeners and disposes the presenter's subscriptions.
 */
package app.returns.selectreason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.delivery.util.FragmentExtensionsKt.withArgs
import app.di2.AppComponent
import app.util.getTagName
import app.util.logInfo
import app.util.setClickListenerWithDebounce
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.reason.ReturnReason
import com.miroro.sparkdriver.ui.SparkDriverApplication
import javax.inject.Inject

private const val REASON_EXTRA = "SelectReasonDialog.REASON_EXTRA"
private const val DIALOG_TITLE_EXTRA = "SelectReasonDialog.DIALOG_TITLE_EXTRA"

class SelectReasonDialogFragment : DialogFragment(), ReasonListView {

    @Inject
    lateinit var presenter: ReasonPresenter

    /**
     * Set only by newInstance and not saved in the arguments, so after recreation it is null and
     * both buttons only dismiss.
     */
    private var listener: ReasonSelectionListener? = null
    private lateinit var adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>

    override fun showReasons(listItems: List<out eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        adapter.updateDataSet(listItems)
    }

    override fun finishScreen() {
        // Only re-binds the current rows, and the dialog stays open.
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (SparkDriverApplication.getInstance().appComponent as AppComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_dialog_select_reason, container, false)

    /**
     * Fires on every view teardown, including after Select. It reaches only listeners that also
     * implement ReasonSelectionCancelListener.
     */
    override fun onDestroyView() {
        (listener as? ReasonSelectionCancelListener?)?.onCancel()
        // Ends the subscriptions added in onViewCreated, so the handlers stop receiving once the
        // view is gone.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title arrives as a string resource id
        arguments?.let {
            // A missing title key reads as 0, which getString rejects.
            requireView().findViewById<TextView>(R.id.tvTitle).text = getString(it.getInt(DIALOG_TITLE_EXTRA))
        }
        // The adapter is created here, so showReasons can only run once the view exists.
        adapter = eu.davidea.flexibleadapter.FlexibleAdapter(ArrayList(), null)
        requireView().findViewById<RecyclerView>(R.id.reasonList).apply {
            // The qualified this selects the fragment's adapter, not the RecyclerView's own
            // property of the same name.
            adapter = this@SelectReasonDialogFragment.adapter
            layoutManager = LinearLayoutManager(this@SelectReasonDialogFragment.context)
        }
        requireView().findViewById<TextView>(R.id.cancelButton).setClickListenerWithDebounce(){
            listener?.onReasonSelected(null)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.selectButton).setClickListenerWithDebounce(){
            listener?.onReasonSelected(presenter.selectedReason)
            dismiss()
        }
        // Back presses and outside taps dismiss without calling onReasonSelected, and
        // onDestroyView still reports the cancel.
        isCancelable = true

        // Only the collection type is checked, and the elements are taken to be ReturnReason by an
        // unchecked cast.
        if (arguments?.getSerializable(REASON_EXTRA) is ArrayList<*>) {
            val returnReasonList = arguments?.getSerializable(REASON_EXTRA) as ArrayList<ReturnReason>
            // Must come before value?.showReasons below. Inside apply, value is the presenter's
            // field, not the fragment's.
            presenter.value = this
            // Subscribe to the selection streams, then show one item per reason
            presenter.apply {
                addDisposable(positionSubject.subscribe(ReturnPositionSaver<Any>(this), PositionErrorHandler<Any>(this)))
                addDisposable(reasonSubject.subscribe(ReasonSaver<Any>(this), ReasonErrorHandler<Any>(this)))

                // Every item gets the same two subjects and the interactor, so all items feed the
                // subscriptions made just above.
                val flexibleItems = returnReasonList.map { ReasonRadioItem(it, reasonSubject, positionSubject, interactor) }
                value?.showReasons(flexibleItems)
            }
        } else {
            // Without the reason list the dialog only logs and stays empty.
            logInfo(getTagName(this), "Pass all the necessary arguments to ${this}")
        }
    }
    override fun getTheme(): Int = R.style.DialogStyle

    companion object Factory {
        fun newInstance(returnReasonList: ArrayList<ReturnReason>, listener: ReasonSelectionListener, @StringRes screenTitle: Int): DialogFragment {
            return SelectReasonDialogFragment().also { fragment ->
                withArgs(fragment) {
                    it.putSerializable(REASON_EXTRA, returnReasonList)
                    it.putSerializable(DIALOG_TITLE_EXTRA, screenTitle)
                }
                fragment.listener = listener
            }
        }
    }
}
