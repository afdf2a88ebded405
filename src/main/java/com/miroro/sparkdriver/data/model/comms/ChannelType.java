/*
 * Kinds of contact channel, with UNKNOWN alongside SMS, EMAIL and PHONE.
 */
package com.miroro.sparkdriver.data.model.comms;

public enum ChannelType {
    UNKNOWN,
    SMS,
    EMAIL,
    PHONE
}
