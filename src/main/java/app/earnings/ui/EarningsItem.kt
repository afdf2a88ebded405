/*
 * A list row for a FlexibleAdapter that shows one earnings entry: the payout formatted as USD, a
 * title, and two labels whose wording depends on the task provider. Tapping the "more info" area
 * sends the provider value to the given RxJava Observer, so whoever owns that observer decides
 * what happens next. Equality and hash code come only from the Earnings value, so the adapter
 * treats two items with equal earnings as the same row whatever observer they hold.
 */
package app.earnings.ui

import android.view.View
import app.util.formatUsd
import app.util.getStringFromContent
import app.util.setClickListenerWithDebounce
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.taskproviders.earnings.Earnings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.Observer
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_taas_earnings.view.*

class EarningsItem(earningsResponse: Earnings, earningsObserver: Observer<String>) :
    AbstractFlexibleItem<EarningsItem.EarningsViewHolder>() {
    val earnings: Earnings = earningsResponse
    val observer: Observer<String> = earningsObserver
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): EarningsViewHolder {
        return EarningsViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: EarningsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Field agents get cash-out wording instead of the estimated payout labels
        holder.containerView.estPayoutLabel.text =
            if (earnings.taskProvider.value.contentEquals("FIELD_AGENT")) holder.getStringFromContent(R.string.partner_cashout)
            else holder.getStringFromContent(R.string.est_payout)
        // Same provider check as above, so both labels always switch together.
        holder.containerView.moreInfoText.text =
            if (earnings.taskProvider.value.contentEquals("FIELD_AGENT")) holder.getStringFromContent(R.string.partner_cashout_labal)
            else holder.getStringFromContent(R.string.more_info)
        holder.containerView.txtPayout.text = earnings.earning.formatUsd()
        holder.containerView.txtTaskProvider.text = earnings.earningTitle
        // Every tap that gets past the debounce sends the provider value, such as "FIELD_AGENT",
        // to the observer. This code never completes the observer.
        holder.containerView.moreInfo.setClickListenerWithDebounce {
            observer.onNext(earnings.taskProvider.value)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_taas_earnings
    }

    // The observer is left out of the comparison, so items built with different observers but
    // equal earnings are equal.
    override fun equals(other: Any?): Boolean {
        return if (other is EarningsItem) {
            this.earnings == other.earnings
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return this.earnings.hashCode()
    }

    // LayoutContainer lets the synthetic view accessors used in bindViewHolder look up views
    // through containerView.
    inner class EarningsViewHolder : FlexibleViewHolder, LayoutContainer {
        override val containerView: View
        constructor(containerView: View, adapter: FlexibleAdapter<IFlexible<*>>) : super(containerView, adapter, true) {
            this.containerView = containerView
        }
    }
}
