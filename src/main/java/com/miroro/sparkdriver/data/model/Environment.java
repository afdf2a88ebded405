/*
 * Six environment constants; the private constructor adds no state beyond the enum's own.
 */
package com.miroro.sparkdriver.data.model;

public enum Environment {
    DEV,
    TEFLON,
    STG,
    MOCK,
    LOCAL,
    PROD;

    private Environment() {
    }
}
