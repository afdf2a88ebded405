/*
 * Stand-in for the Electrode Native bridge's Bridgeable (the React Native bridge library that the
 * picking models are sent through; no registry serves it). A model that the bridge carries turns
 * itself into a Bundle. Only the member that the models implement.
 */
package com.lanletra.electrode.reactnative.bridge;

import android.os.Bundle;

public interface Bridgeable {
    Bundle toBundle();
}
