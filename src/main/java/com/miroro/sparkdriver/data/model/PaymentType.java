/*
 * Payment types; PAY_ON_DELIVERY is the only constant.
 */
package com.miroro.sparkdriver.data.model;

public enum PaymentType {
    PAY_ON_DELIVERY
}
