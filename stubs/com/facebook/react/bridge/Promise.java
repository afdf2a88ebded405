/*
 * Stand-in for React Native's Promise (see ReactMethod): how a module method hands its result back
 * to JavaScript (resolved with a value or rejected with an error). The host that calls the method passes one in.
 */
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable throwable);
}
