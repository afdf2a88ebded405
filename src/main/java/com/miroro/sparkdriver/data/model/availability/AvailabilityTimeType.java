/*
 * Slot kinds for Gson: each constant is written using value and read from value or alternate
 * spelling.
 */
package com.miroro.sparkdriver.data.model.availability;

import com.google.gson.annotations.SerializedName;

public enum AvailabilityTimeType {
    @SerializedName(value = "Morning", alternate = {"MORNING"}) MORNING,
    @SerializedName(value = "Afternoon", alternate = {"AFTERNOON"}) AFTERNOON,
    @SerializedName(value = "Evening", alternate = {"EVENING"}) EVENING,
   /**
    * CUSTOM serializes as "CUSTOM" but also reads "CUSTOM_SLOT".
    */
   @SerializedName(value = "CUSTOM", alternate = {"CUSTOM_SLOT"}) CUSTOM;
}
