/*
 * Enumerates three contact channels: SMS, CALL and LEGACY_CALL.
 */
package app.analytics.events;

public enum ContactChannel {
    SMS,
    CALL,
    LEGACY_CALL
}
