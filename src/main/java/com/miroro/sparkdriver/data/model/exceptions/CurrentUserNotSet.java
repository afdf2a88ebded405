package com.miroro.sparkdriver.data.model.exceptions;

/**
 * Thrown when a call needs the signed-in user and none is stored.
 */
public final class CurrentUserNotSet extends RuntimeException {

    public CurrentUserNotSet() {
        super("No user is stored");
    }
}
