/*
 * Stand-in for the Electrode Native bridge's ElectrodeBridgeEventListener (see None): is told of
 * each event it was registered for.
 */
package com.lanletra.electrode.reactnative.bridge;

public interface ElectrodeBridgeEventListener<T> {
    void onEvent(T eventPayload);
}
