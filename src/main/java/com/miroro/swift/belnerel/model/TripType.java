/*
 * Defines four trip kinds; Gson reads and writes each under a name spelled exactly like its
 * constant.
 */
package com.miroro.swift.belnerel.model;

import com.google.gson.annotations.SerializedName;

public enum TripType {
    @SerializedName("SC_DDU")
    SC_DDU,
    @SerializedName("SC_XD")
    SC_XD,
    @SerializedName("XD_DDU")
    XD_DDU,
    @SerializedName("DDU_SC")
    DDU_SC,
}
