/*
 * Stand-in for React Native's ReactApplicationContext (see ReactMethod): the ReactContext around
 * the application context, handed to each native module when the host creates it.
 */
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
