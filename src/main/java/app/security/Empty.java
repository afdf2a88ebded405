package app.security;

/**
 * Holds no state, so any two instances are interchangeable.
 */
public final class Empty {

}
