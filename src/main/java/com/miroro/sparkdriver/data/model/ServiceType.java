/*
 * Gson maps the JSON strings CSPD, CSP and CSD to these constants and back.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;

public enum ServiceType {
    @SerializedName("CSPD")
    PICKING_DELIVERY,
    @SerializedName("CSP")
    PICKING,
    @SerializedName("CSD")
    DELIVERY
}
