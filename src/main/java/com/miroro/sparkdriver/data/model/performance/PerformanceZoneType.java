/*
 * Three zone colours. Each SerializedName maps a JSON string with the same spelling for Gson.
 */
package com.miroro.sparkdriver.data.model.performance;

import com.google.gson.annotations.SerializedName;

public enum PerformanceZoneType {
  @SerializedName("GREEN") GREEN,
  @SerializedName("RED") RED,
  @SerializedName("ORANGE") ORANGE;
}
