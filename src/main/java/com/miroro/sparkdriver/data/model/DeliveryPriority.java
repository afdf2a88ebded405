/*
 * Two delivery priorities; Gson also reads "DELIVERY_TODAY" as REGULAR.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;

public enum DeliveryPriority {
    @SerializedName(value = "REGULAR", alternate = {"DELIVERY_TODAY"})
    REGULAR,

    EXPRESS
}
