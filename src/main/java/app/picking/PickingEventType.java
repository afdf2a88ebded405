/*
 * Outcomes a picking session reports back to the subscriber of observeEvents.
 */
package app.picking;

public enum PickingEventType {
    PICK_CANCEL,
    CONFIRM_CHECKOUT,
    ERROR
}
