/*
 * Holds a private comma-and-space separator constant.
 */
package com.miroro.sparkdriver.data.model.myzone;

public final class DeliveryStoreKt {
    private static final String COMMA_WITH_SPACE = ", ";
}
