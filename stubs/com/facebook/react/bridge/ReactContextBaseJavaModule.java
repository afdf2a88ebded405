/*
 * Stand-in for React Native's ReactContextBaseJavaModule (see ReactMethod): a native module that
 * keeps the ReactApplicationContext the host created it with; JavaScript finds it by getName().
 */
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    public abstract String getName();

    public final Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }

    public final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }
}
