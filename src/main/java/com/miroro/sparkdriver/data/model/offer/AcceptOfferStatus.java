/*
 * Lists the outcome names an offer acceptance can report.
 */
package com.miroro.sparkdriver.data.model.offer;

public enum AcceptOfferStatus {
    OFFER_TAKEN,
    DRIVER_CAP_EXCEEDED,
    OFFER_EXPIRED
}
