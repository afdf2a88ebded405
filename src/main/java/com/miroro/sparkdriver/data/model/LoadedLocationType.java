/*
 * Two loading location constants, INSIDE and TRUNK, with no extra state.
 */
package com.miroro.sparkdriver.data.model;

public enum LoadedLocationType {
    INSIDE,
    TRUNK;
    private LoadedLocationType() {
    }
}
