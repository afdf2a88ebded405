/*
 * Stand-in for the Electrode Native bridge's EventListenerProcessor (see None): registers a typed
 * listener for one event name; the listener gets each event's data as its type (None for an event
 * without data; a model is built again from the Bundle it travelled as).
 */
package com.lanletra.electrode.reactnative.bridge;

import android.os.Bundle;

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
            if (data instanceof Bundle && !eventPayloadClass.isInstance(data)) {
                try {
                    data = eventPayloadClass.getConstructor(Bundle.class).newInstance(data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(eventPayloadClass.getName() + " has no Bundle constructor", e);
                }
            }
            eventListener.onEvent(eventPayloadClass.cast(data == null && eventPayloadClass == None.class ? None.NONE : data));
        });
    }
}
