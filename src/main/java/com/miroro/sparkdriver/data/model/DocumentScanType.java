/*
 * Whether a document was entered manually or captured by scanning.
 */
package com.miroro.sparkdriver.data.model;

public enum DocumentScanType {
    MANUAL,
    SCAN
}
