package com.miroro.sparkdriver.features.trips.breakdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.trip.actions.BaseToolbarFragment
import com.miroro.sparkdriver.R

/**
 * Shown when installing the shopper module was cancelled: the trip can't go on without it, so
 * Install starts the installer again.
 */
class BreakdownFragment : BaseToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_breakdown, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.installButton).setOnClickListener { tripActivity?.launchShopperInstaller() }
    }
}
