package com.miroro.sparkdriver.data.model.trip;

import com.miroro.sparkdriver.R;

/**
 * Help questions listed for a store trip; each names its question text.
 */
public enum HelpStoreTripType implements HelpTrip {
    STORE_CLOSED(R.string.help_store_closed),
    ORDER_NOT_READY(R.string.help_store_order_not_ready);

    private final int tripType;

    HelpStoreTripType(int tripType) {
        this.tripType = tripType;
    }

    @Override
    public int getTripType() {
        return tripType;
    }
}
