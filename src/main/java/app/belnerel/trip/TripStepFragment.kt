/*
 * Keeps a typed reference to the host activity and its completion callback between onAttach and
 * onDetach. It also gives subclasses toolbar helpers that do nothing while the fragment is
 * detached.
 */
package app.belnerel.trip

import android.content.Context
import app.location2.BaseFragment
import app.barcode.scan.TripCompletionCallback
import com.miroro.sparkdriver.R
import com.miroro.swift.belnerel.trips.sortcenter.SortCenterActivity

/**
 * Base for trip step screens. The host must be a SortCenterActivity that also implements
 * TripCompletionCallback, or the casts in onAttach throw ClassCastException.
 */
abstract class TripStepFragment : BaseFragment() {
    var sortCenterActivity: SortCenterActivity? = null
    @JvmField var listener: TripCompletionCallback? = null

    fun showBackArrow() {
        // Goes through the activity's setTitleResource with the back-arrow drawable; this is a
        // no-op when detached.
        sortCenterActivity?.setTitleResource(R.drawable.arrow_back)
    }

    fun showCloseIcon() {
        sortCenterActivity?.setTitleResource(R.drawable.close_white)
    }

    fun setToolbarTitle(resourceId: Int) {
        sortCenterActivity?.supportActionBar?.setTitle(resourceId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting after super.onAttach means subclasses that set fields before calling super still
        // run before this cast.
        sortCenterActivity = context as SortCenterActivity
        listener = sortCenterActivity as TripCompletionCallback
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing both references stops the fragment from holding the activity after detach and
        // turns the helpers into no-ops.
        sortCenterActivity = null
        listener = null
    }
}
