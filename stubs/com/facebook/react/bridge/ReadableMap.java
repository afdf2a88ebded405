/*
 * Stand-in for React Native's ReadableMap (see ReactMethod): a JavaScript object as a native
 * module reads it.
 */
package com.facebook.react.bridge;

public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);

    boolean getBoolean(String name);

    int getInt(String name);

    ReadableMap getMap(String name);
}
