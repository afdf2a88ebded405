/*
 * Handles clicks for a SearchViewWithCheck, with the action picked by branch: close the search,
 * clear it, or toggle a checked text view and report its new state. Branch 2 works on the clicked
 * view itself, so it must be a CheckedTextView, and a branch outside 0..2 throws
 * NullPointerException.
 */
package unnamed

import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.earnings.ui.chart.SearchCheckRunnable
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.ui.view.SearchViewWithCheck

class SearchViewClickListener(@JvmField val branch: Int, @JvmField val searchView: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (branch) {
            0 -> with(searchView as SearchViewWithCheck) {
                // Closing marks the search inactive, posts SearchCheckRunnable to run later on the
                // root layout, and clears the start constraint of the search field before the
                // listener is told.
                isSearchActive = false
                (`_$_findCachedViewById`(R.id.search_root) as ConstraintLayout).post(SearchCheckRunnable(this))
                ConstraintSet().apply {
                    clone(`_$_findCachedViewById`(R.id.search_root) as ConstraintLayout)
                    clear((`_$_findCachedViewById`(R.id.et_search) as EditText).id, ConstraintSet.START)
                    applyTo(`_$_findCachedViewById`(R.id.search_root) as ConstraintLayout)
                }
                listener?.onSearchClosed()
            }
            1 -> with(searchView as SearchViewWithCheck) {
                clearSearch()
            }
            2 -> with(v as CheckedTextView) {
                // toggle runs first, so the listener receives the state after the click.
                toggle()
                (searchView as SearchViewWithCheck).listener?.onCheckedChanged(isChecked)
            }
            else -> throw NullPointerException()
        }
    }
}
