/*
 * Stand-in for React Native's WritableMap (see ReactMethod): a map that native code fills to pass
 * to JavaScript, or that the host fills with a call's arguments.
 */
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);
}
