// The offer tabs' list adapter, written from its callers: rows of offers bound to the view's lifecycle.
package com.miroro.sparkdriver.features.offers

import androidx.lifecycle.Lifecycle
import com.miroro.sparkdriver.features.BaseAppAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class OfferAdapter(items: List<AbstractFlexibleItem<*>> = emptyList(), lifecycle: Lifecycle, stableIds: Boolean = false) :
    BaseAppAdapter(items, lifecycle, stableIds) {

    /** The ids are stable or not from the start (see BaseAppAdapter); setting them again as they are changes nothing. */
    override fun setHasStableIds(hasStableIds: Boolean) {
        if (hasStableIds != hasStableIds()) {
            super.setHasStableIds(hasStableIds)
        }
    }

    /** The number of main items after each update of the list. */
    val itemCountChanges: Subject<Int> = PublishSubject.create()
    var isEmptyViewEnabled = false
    var isAcceptedTab = false

    fun setItems(items: List<AbstractFlexibleItem<*>>, animate: Boolean) = updateDataSet(items, animate)

    fun onItemRemoved(position: Int) = removeItem(position)

    fun clearItems() = clear()

    override fun onPostUpdate() {
        super.onPostUpdate()
        itemCountChanges.onNext(mainItemCount)
    }
}
