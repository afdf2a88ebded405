package com.miroro.sparkdriver.features.trips.retry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.trip.actions.BaseToolbarFragment
import com.miroro.sparkdriver.R

/**
 * Shown when the trip's status can't be routed or picking failed: Retry reloads the current trip,
 * which routes it again.
 */
class TripRetryFragment : BaseToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_trip_retry, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.retryButton).setOnClickListener { tripActivity?.refreshCurrentTrip() }
    }
}
