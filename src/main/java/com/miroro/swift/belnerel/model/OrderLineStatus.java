/*
 * Order line states for Gson: JSON "STAGED" reads as CLOSED, and CLOSED always writes as "CLOSED".
 */
package com.miroro.swift.belnerel.model;

import com.google.gson.annotations.SerializedName;

public enum OrderLineStatus {
   @SerializedName(
      alternate = {"STAGED"},
      value = "CLOSED"
   )
   CLOSED,
   @SerializedName("LOADED")
   LOADED,
   @SerializedName("DELIVERED")
   DELIVERED,
   @SerializedName("FAILED")
   FAILED;
}
