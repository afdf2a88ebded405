/*
 * Declares six screen constants, whose declaration order fixes each ordinal.
 */
package app.analytics.events;

public enum AppScreen {
    HOME,
    AVAILABLE_OFFER,
    ACCEPTED_OFFER,
    AT_STORE,
    AT_CUSTOMER_LOCATION,
    ENROUTE_CUSTOMER,
}
