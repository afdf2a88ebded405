/*
 * Response body wrapper whose reason list is filled from the JSON key "reasoncodes"; the list
 * stays null when that key is absent, and the getter casts it unchecked.
 */
package com.miroro.sparkdriver.data.model.reason;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ReasonsResponse implements Serializable {
    @SerializedName("reasoncodes")
    private List<? extends  ReturnReason> returnReasonCodes = null;

    public List<ReturnReason> getReturnReasonCodes() {
        return (List<ReturnReason>) returnReasonCodes;
    }
}
