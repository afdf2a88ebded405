package com.miroro.sparkdriver.data.model.inapp;

/**
 * Enum describing the status of a notification receipt
 */
public enum ReceiptStatus {
    /**
     * Declaration order sets ordinal() and compareTo, so reordering the constants changes both.
     */
    PENDING,
    ACCEPTED,
    SENT,
    DELIVERED,
    RECEIVED,
    EXPIRED,
    FAILED,
    READ,
    CLICKED,
    REJECTED,
    UNKNOWN
}
