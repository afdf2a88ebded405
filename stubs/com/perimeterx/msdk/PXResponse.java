/*
 * Stand-in for the PerimeterX mobile SDK's com.perimeterx.msdk.PXResponse: the verdict that
 * PXManager.checkError gives on an error body (see PXManager).
 */
package com.perimeterx.msdk;

public class PXResponse {
    public enum EnforcementType {
        NOT_PX_BLOCK
    }

    private final EnforcementType enforcement;

    public PXResponse(EnforcementType enforcement) {
        this.enforcement = enforcement;
    }

    public EnforcementType enforcement() {
        return enforcement;
    }
}
