/*
 * Contract kinds read from JSON by Gson, with each kind accepting several spellings of its name.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;

public enum ContractType {
    /**
     * Has no annotation, so Gson matches it only by the constant name "UNKNOWN".
     */
    UNKNOWN,
    @SerializedName(alternate = {"Freelancer", "FREELANCER"}, value = "freelancer") FREELANCER,
    @SerializedName(alternate = {"Associate", "ASSOCIATE"}, value = "associate") ASSOCIATE,
    /**
     * Accepts five spellings: the primary "contractedFleet" and four alternates in camel, upper
     * and snake case.
     */
    @SerializedName(alternate = {"ContractedFleet", "CONTRACTEDFLEET", "contracted_fleet", "CONTRACTED_FLEET"}, value = "contractedFleet") CONTRACTED_FLEET;

    private ContractType() {
    }
}
