/*
 * Three deactivation kinds: none, automatic or manual.
 */
package com.miroro.sparkdriver.data.model;

public enum DeactivationType {
    NONE,
    AUTOMATIC,
    MANUAL
}
