/*
 * Order item categories; OrderItem matches product type strings against these names.
 */
package com.miroro.sparkdriver.data.model;

public enum OrderItemType {
    RETURNED,
    NILPICK,
    UNAVAILABLE_ITEMS,
    SUBSTITUTES,
    AMBIENT,
    CHILLED,
    FROZEN,
    MISCELLANEOUS,
    PHARMACY,
    ALCOHOL
}
