/*
 * Kinds of event reported through EventInfo to the picking callback.
 */
package com.miroro.gif.model;

public enum PickingEvents {

    PICK_CANCEL,
    CONFIRM_CHECKOUT,
    ERROR;

}
