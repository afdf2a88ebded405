/*
 * Two outcomes for a document: accepted or rejected.
 */
package com.miroro.sparkdriver.data.model;

public enum DocumentAcceptanceStatus {
    ACCEPTED,
    REJECTED
}
