package com.miroro.sparkdriver.data.model.inapp;

/**
 * There are only two values, so a switch over this enum should handle both.
 */
public enum MessageType {
    PUSH,
    UNDEFINED
}
