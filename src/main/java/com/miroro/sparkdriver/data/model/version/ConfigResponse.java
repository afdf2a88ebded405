/*
 * Version configuration read from JSON through Gson field annotations. It holds three integer
 * version thresholds, a wait-time message and four ConfigVersionInfo blocks, each with the text
 * and button for one kind of version prompt. The class has getters and no setters, so its values
 * come only from deserialization.
 */
package com.miroro.sparkdriver.data.model.version;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigResponse implements Serializable {

    public ConfigVersionInfo getAlert() {
        return alert;
    }

    public int getLatestPublishedVersion() {
        return latestPublishedVersion;
    }

    public int getMinOSVersion() {
        return minOSVersion;
    }

    public ConfigVersionInfo getNewReleaseAvailableInfo() {
        return newReleaseAvailableInfo;
    }

    public int getOldestSupportedVersion() {
        return oldestSupportedVersion;
    }

    public ConfigVersionInfo getUpgradeRequiredInfo() {
        return upgradeRequiredInfo;
    }

    public ConfigVersionInfo getUpgradeUnsupportedInfo() {
        return upgradeUnsupportedInfo;
    }

    public String getWaitTimeMessage() {
        return waitTimeMessage;
    }

    @SerializedName("alert")
    private ConfigVersionInfo alert;
    private int latestPublishedVersion;
    private int minOSVersion;
    @SerializedName("newReleaseAvailableInfo")
    private ConfigVersionInfo newReleaseAvailableInfo;
    private int oldestSupportedVersion;
    @SerializedName("upgradeRequiredInfo")
    private ConfigVersionInfo upgradeRequiredInfo;
    @SerializedName("upgradeUnsupportedInfo")
    private ConfigVersionInfo upgradeUnsupportedInfo;
    private String waitTimeMessage;

}
