/*
 * Names the three outcomes a checked document state can carry.
 */
package app.model;

public enum DocumentStatus {
    VALID, EXPIRED, INVALID_AGE
}
