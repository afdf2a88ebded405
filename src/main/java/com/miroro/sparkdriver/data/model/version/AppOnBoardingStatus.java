/*
 * Onboarding states read from JSON by Gson, each holding a string value that getLowercaseName
 * returns.
 */
package com.miroro.sparkdriver.data.model.version;

import com.google.gson.annotations.SerializedName;

public enum AppOnBoardingStatus {

    NONE(""),
    /**
     * Both spellings deserialize to COMPLETED, and serializing writes "Completed".
     */
    @SerializedName(value = "Completed", alternate = { "COMPLETED" })
    COMPLETED("Completed");

    private final String lowercaseName;

    AppOnBoardingStatus(String lowercaseName) {
        this.lowercaseName = lowercaseName;
    }

    public final String getLowercaseName() {
        return lowercaseName;
    }
}
