/*
 * Scan progress for a document: not started, succeeded or failed.
 */
package com.miroro.sparkdriver.data.model;

public enum DocumentScanStatus {
    NOT_STARTED,
    SUCCESS,
    FAILURE
}
