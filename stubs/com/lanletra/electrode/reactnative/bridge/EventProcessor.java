/*
 * Stand-in for the Electrode Native bridge's EventProcessor (see None): emits one event with its
 * data over the bridge; a model travels as its Bundle.
 */
package com.lanletra.electrode.reactnative.bridge;

public final class EventProcessor<T> {
    private final String eventName;
    private final T eventPayload;

    public EventProcessor(String eventName, T eventPayload) {
        this.eventName = eventName;
        this.eventPayload = eventPayload;
    }

    public void execute() {
        ElectrodeBridgeHolder.emitEvent(new ElectrodeBridgeEvent(eventName,
                eventPayload instanceof Bridgeable ? ((Bridgeable) eventPayload).toBundle() : eventPayload));
    }
}
