/*
 * Shows a bottom sheet that lists offered slot dates and lets the driver confirm one or stop. The
 * presenter is created in onAttach, and the date list is read from the arguments in
 * onCreateDialog. onContentViewCreated then attaches the presenter, subscribes consumers to its
 * two subjects, builds one list item per date and wires the three buttons. The presenter drives
 * the button states through the view methods. A confirmed slot or a stop request reaches the
 * caller through the SlotSelectionListener, after which the sheet dismisses itself.
 */
package app.gardavia.slots

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.availability.gardavia.GardaViaSlotItem
import app.delivery.util.withArgs
import app.di2.AppComponent
import app.ui.bottomsheet.BaseBottomSheetDialogFragment
import app.util.disable
import app.util.enable
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.setVisible
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.features.obbeFen.slotsView.GardaViaSlotsPresenter
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.bottom_sheet_booster_offer_slots.view.*
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

class GardaViaSlotsBottomSheet(
    @LayoutRes private val layoutResId: Int = R.layout.bottom_sheet_booster_offer_slots,
    private val uniqueTag: String = "GardaViaSlotsBottomSheet"
) : BaseBottomSheetDialogFragment(false), GardaViaSlotsView {

    lateinit var presenter: GardaViaSlotsPresenter
    var listener: SlotSelectionListener? = null
    /**
     * Filled from the fragment arguments in onCreateDialog; the content setup iterates it, so it
     * must be set before then.
     */
    lateinit var slotsListExtra: ArrayList<Date>
    private lateinit var adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>
    /**
     * Root of the inflated content, kept so that view callbacks arriving later can reach the
     * buttons and list.
     */
    private lateinit var boosterSlotsView: View
    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun getTitle(): String? {
        return uniqueTag
    }

    override fun onContentViewCreated(consentContentView: View) {
        presenter.attachView(this, lifecycle)
        boosterSlotsView = consentContentView
        adapter = eu.davidea.flexibleadapter.FlexibleAdapter(ArrayList(), null)
        // Both subscriptions are handed to the presenter's disposables, so the presenter owns
        // their cleanup rather than this fragment.
        presenter.addDisposable(presenter.indexTimeSubject.subscribe(SlotsLoadedConsumer<Any>(presenter), PresenterErrorLogger<Any>(presenter), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
        presenter.addDisposable(presenter.indexSubject.subscribe(SlotCountConsumer<Any>(presenter), PresenterErrorConsumer<Any>(presenter), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

        // One selectable item per offered slot date
        val flexibleItems = mutableListOf<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>()
        slotsListExtra.forEach {
            // Each item is given the same subjects observed above, so a selection made in an item
            // reaches those consumers. It also receives the stored slot, presumably to mark it.
            flexibleItems.add(GardaViaSlotItem(it, presenter.indexSubject, presenter.indexTimeSubject, presenter.interactor.driverTimeSlot))
        }

        if (!slotsListExtra.isNullOrEmpty()) {
            presenter.view?.showSlotList(flexibleItems)
            // showProgress right after showSlotList disables the buttons it just enabled; they
            // stay disabled until the check below, or the presenter, re-enables them.
            presenter.view?.showProgress()
        } else {
            presenter.view?.showSlotError()
        }
        consentContentView.slotsList.adapter = adapter
        consentContentView.slotsList.layoutManager = LinearLayoutManager(context)
        // Buttons are only enabled once both a slot and a time are known
        if (presenter.interactor.driverTimeSlot == 0L || presenter.time == 0L) {
            presenter.view?.showProgress()
        } else {
            presenter.view?.clearSlots()
        }
        presenter.updateOnlineStatus()
        consentContentView.startNow.setClickListenerWithDebounce {
            // Persists the currently selected time as the driver's slot and its list position
            // under its own preferences key; apply() writes asynchronously.
            presenter.interactor.settingsRepository.setGardaViaDriverTimeSlot(presenter.time)
            val editor = presenter.interactor.settingsRepository.sharedPreferences.edit()
            editor.putInt(
                "BOOSTER_OFFER_SLOT_POSITION",
                presenter.index
            )
            editor.apply()
            // showTimeUntil forwards presenter.time to the listener and dismisses, so confirming
            // closes the sheet only when driverTimeSlot is non-null.
            presenter.interactor.driverTimeSlot?.let {
                presenter.view?.showTimeUntil(presenter.time)
            }
        }
        consentContentView.stopNow.setClickListenerWithDebounce {
            // The listener is told before dismiss(), so it runs while the sheet is still attached.
            listener?.onStopRequested()
            dismiss()
        }
        consentContentView.cancel.setClickListenerWithDebounce {
            dismiss()
        }
    }

    override fun showSelectedSlot(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun showEmptySlots() {
        boosterSlotsView.stopNow.enable()
    }

    override fun showProgress() {
        boosterSlotsView.startNow.disable()
        boosterSlotsView.stopNow.disable()
    }

    override fun hideProgress() {
        boosterSlotsView.stopNow.disable()
    }

    override fun showSlotList(list: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        boosterSlotsView.noOpenSlot.setGone()
        boosterSlotsView.slotsList.setVisible()
        boosterSlotsView.startNow.enable()
        boosterSlotsView.stopNow.enable()
        adapter.updateDataSet(list)
    }

    override fun showSlotError() {
        boosterSlotsView.startNow.disable()
        boosterSlotsView.stopNow.disable()
        boosterSlotsView.noOpenSlot.setVisible()
        boosterSlotsView.slotsList.setGone()
    }

    override fun onAttach(context: Context) {
        // The presenter is built before super.onAttach, so it already exists for any callback the
        // base class triggers from there.
        presenter = GardaViaSlotsPresenter((SparkDriverApplication.getInstance().appComponent as AppComponent).gardaViaInteractor())
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Reads back the ArrayList that newInstance stored under SLOTS_EXTRA.
        slotsListExtra = arguments?.getSerializable(SLOTS_EXTRA) as ArrayList<Date>
        return dialog
    }

    override fun clearSlots() {
        boosterSlotsView.startNow.enable()
        boosterSlotsView.stopNow.enable()
    }

    override fun showTimeUntil(lastUpdateTime: Long) {
        // Reports the chosen epoch time to the caller, then closes the sheet.
        listener?.onSlotSelected(lastUpdateTime)
        dismiss()
    }

    interface SlotSelectionListener {
        fun onSlotSelected(epochTime: Long)
        fun onStopRequested()
    }

    companion object {
        private const val SLOTS_EXTRA = "GardaViaSlotsBottomSheet.SLOTS_EXTRA"

        fun newInstance(
            slots: List<Date>,
            slotSelectionListener: SlotSelectionListener
        ): androidx.fragment.app.DialogFragment {
            val bottomSheet = GardaViaSlotsBottomSheet()
            bottomSheet.withArgs {
                // Copied into an ArrayList so the list can be stored as a Serializable argument.
                putSerializable(SLOTS_EXTRA, ArrayList(slots) as Serializable)
            }
            // The listener is set as a plain field, not an argument, so it exists only on this
            // instance.
            bottomSheet.listener = slotSelectionListener
            return bottomSheet
        }
    }
}
