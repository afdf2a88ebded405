package com.miroro.sparkdriver.features.trips.nocustomer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.trip.actions.BaseToolbarFragment
import com.miroro.sparkdriver.R

/**
 * Shown when the customer can't be reached: from the trip toolbar's navigation button and from
 * the contact step.
 */
class NoCustomerFragment : BaseToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_no_customer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.no_customer_title)
    }
}
