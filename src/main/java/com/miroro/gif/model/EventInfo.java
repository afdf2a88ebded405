/*
 * Event passed to the picking callback. It holds a PickingEvents name and an ErrorMessages value,
 * and both stay null until set.
 */
package com.miroro.gif.model;

public class EventInfo {
    private ErrorMessages message;

    public PickingEvents getEventName() {
        return this.eventName;
    }

    public void setEventName(PickingEvents eventName) {
        this.eventName = eventName;
    }

    private PickingEvents eventName;


    public ErrorMessages getMessage() {
        return message;
    }

    public void setMessage(ErrorMessages message) {
        this.message = message;
    }


}
