/*
 * Stand-in for the Honeywell AIDC SDK's com.honeywell.aidc.BarcodeReadEvent: one decoded barcode
 * (its data, Honeywell code id and AIM id). Only the members that the app calls.
 */
package com.honeywell.aidc;

import java.util.EventObject;

public final class BarcodeReadEvent extends EventObject {
    private final String barcodeData;
    private final String codeId;
    private final String aimId;

    public BarcodeReadEvent(Object source, String barcodeData, String codeId, String aimId) {
        super(source);
        this.barcodeData = barcodeData;
        this.codeId = codeId;
        this.aimId = aimId;
    }

    public String getBarcodeData() {
        return barcodeData;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getAimId() {
        return aimId;
    }
}
