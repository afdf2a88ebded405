/*
 * Order type codes, with UNKNOWN as one of the four constants.
 */
package com.miroro.sparkdriver.data.model;

public enum OrderType {
    GRP,
    GRD,
    GRSP,
    UNKNOWN
}
