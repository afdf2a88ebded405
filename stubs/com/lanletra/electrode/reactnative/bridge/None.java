/*
 * Stand-in for the Electrode Native bridge's None (the React Native bridge library that the picking
 * mini app's events go through; no registry serves it): the payload type of an event that carries
 * no data.
 */
package com.lanletra.electrode.reactnative.bridge;

public final class None {
    public static final None NONE = new None();

    private None() {
    }
}
