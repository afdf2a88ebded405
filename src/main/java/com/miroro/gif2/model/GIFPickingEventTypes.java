/*
 * Lists the three picking event kinds as plain constants, without error detail.
 */
package com.miroro.gif2.model;

public enum GIFPickingEventTypes {
    PICK_CANCEL, CONFIRM_CHECKOUT, ERROR
}
