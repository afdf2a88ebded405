/*
 * Names the two checkpoints at which a fraud check can be raised.
 */
package app.fraud.sheets;

public enum FraudCheckSource {
    STORE_ARRIVAL,
    ARRIVED_AT_CUSTOMER_LOCATION
}
