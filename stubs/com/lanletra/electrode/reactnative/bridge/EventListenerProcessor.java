/*
 * Stand-in for the Electrode Native bridge's EventListenerProcessor (see None): registers a typed
 * listener for one event name; the listener gets each event's data as its type (None for an event
 * without data).
 */
package com.lanletra.electrode.reactnative.bridge;

import java.util.UUID;

public final class EventListenerProcessor<T> {
    private final String eventName;
    private final Class<T> eventPayloadClass;
    private final ElectrodeBridgeEventListener<T> eventListener;

    public EventListenerProcessor(String eventName, Class<T> eventPayloadClass, ElectrodeBridgeEventListener<T> eventListener) {
        this.eventName = eventName;
        this.eventPayloadClass = eventPayloadClass;
        this.eventListener = eventListener;
    }

    public UUID execute() {
        return ElectrodeBridgeHolder.addEventListener(eventName, event -> {
            Object data = event.getData();
            eventListener.onEvent(eventPayloadClass.cast(data == null && eventPayloadClass == None.class ? None.NONE : data));
        });
    }
}
