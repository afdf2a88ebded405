/*
 * Stand-in for the Electrode Native bridge's ElectrodeBridgeEvent (see None): an event as it
 * travels the bridge, its name and its data.
 */
package com.lanletra.electrode.reactnative.bridge;

public final class ElectrodeBridgeEvent {
    private final String name;
    private final Object data;

    public ElectrodeBridgeEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }
}
