/*
 * Lists five association choices, ending with UNKNOWN, and holds no other state.
 */
package com.miroro.sparkdriver.data.model.taskproviders;

public enum AssociationType {
    OPT_IN,
    OPT_OUT,
    NOT_NOW,
    KNOW_MORE,
    UNKNOWN
}
