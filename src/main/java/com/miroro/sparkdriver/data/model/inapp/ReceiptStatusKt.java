/*
 * Declares an empty final class with no fields or methods.
 */
package com.miroro.sparkdriver.data.model.inapp;

public final class ReceiptStatusKt {
}
