package app.delivery.orderdetails.ui

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import returns.adapter.ReturnItemFlexibleItem

class OrderDetailsAdapter(
        orderItems: List<AbstractFlexibleItem<*>>,
        val listener: ItemCountListener,
) : FlexibleAdapter<AbstractFlexibleItem<*>>(orderItems, null) {

    /**
     * Any listener set on the adapter is notified before the sections are counted.
     */
    override fun onPostFilter() {
        // Notify the filter listener, if any
        mFilterListener?.onUpdateFilterView(mainItemCount)

        var selectedItemCount = 0

        // Iterate over all header items in the adapter
        currentItems
                .filter { isHeader(it) }
                .forEach { headerItem ->
                    val subItems = getSectionItems(headerItem as OrderHeaderItem)

                    var sectionCount = 0
                    for (subItem in subItems) {
                        // Product and return sub-items add their quantities to the section. For
                        // quantities 2, other, 1 the section adds 3.
                        sectionCount = when (subItem) {
                            is ProductListItem -> sectionCount + subItem.orderItem.quantity
                            is ReturnItemFlexibleItem -> sectionCount + subItem.returnItem.quantity
                            // Any other item leaves the count of this section as it is
                            else -> sectionCount
                        }
                    }
                    selectedItemCount += sectionCount
                }

        notifyDataSetChanged()

        // The total covers all header sections and is 0 when nothing matches.
        listener.onItemCountUpdated(selectedItemCount)
    }

    interface ItemCountListener {
        fun onItemCountUpdated(count: Int)
    }
}
