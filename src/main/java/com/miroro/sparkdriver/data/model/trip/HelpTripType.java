/*
 * Two trip kinds, STORE and CUSTOMER, as plain enum constants.
 */
package com.miroro.sparkdriver.data.model.trip;

public enum HelpTripType {
    STORE,
    CUSTOMER
}
