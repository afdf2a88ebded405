/*
 * Immutable pair of a completion flag and a text message, both set once at construction.
 */
package com.altenia.api.impl.navigation;

public class RoutingResult {
    public final boolean isComplete;
    public final String message;

    public RoutingResult(boolean isComplete, String message) {
        this.isComplete = isComplete;
        this.message = message;
    }
}
