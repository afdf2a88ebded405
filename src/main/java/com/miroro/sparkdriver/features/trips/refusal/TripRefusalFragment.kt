package com.miroro.sparkdriver.features.trips.refusal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.trip.actions.BaseToolbarFragment
import com.miroro.sparkdriver.R

/**
 * Shown when the trip flow routes to the refusal step: the customer refused the delivery.
 */
class TripRefusalFragment : BaseToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_trip_refusal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.trip_refusal_title)
    }
}
