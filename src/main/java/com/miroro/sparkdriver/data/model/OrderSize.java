package com.miroro.sparkdriver.data.model;

/**
 * Size of a task's order. Stored and sent by name; the label of each follows the declaration order.
 */
public enum OrderSize {
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE
}
