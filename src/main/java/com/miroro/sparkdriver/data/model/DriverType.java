/*
 * Driver categories for Gson. Annotated constants accept the listed spellings and are written as
 * their lowercase value; UNKNOWN and PICKER use their constant names.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;

public enum DriverType {
    UNKNOWN,
    @SerializedName(value = "regular",
            alternate = {"Regular", "REGULAR", "HOMEOFFICE", "HomeOffice"})
    REGULAR, //homeOffice, regular
    @SerializedName(value = "associate",
            alternate = {"Associate", "ASSOCIATE"})
    ASSOCIATE,
    @SerializedName(value = "belnerel",
            alternate = {"Belnerel", "BELNEREL"})
    BELNEREL,
    PICKER
}
