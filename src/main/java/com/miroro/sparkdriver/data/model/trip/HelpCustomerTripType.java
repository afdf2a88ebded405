package com.miroro.sparkdriver.data.model.trip;

import com.miroro.sparkdriver.R;

/**
 * Help questions listed for a customer trip; each names its question text.
 */
public enum HelpCustomerTripType implements HelpTrip {
    CUSTOMER_NOT_HOME(R.string.help_customer_not_home),
    WRONG_ADDRESS(R.string.help_customer_wrong_address);

    private final int tripType;

    HelpCustomerTripType(int tripType) {
        this.tripType = tripType;
    }

    @Override
    public int getTripType() {
        return tripType;
    }
}
