/*
 * Serializable holder of one on/off feature flag, with equality and hash taken from that flag
 * alone.
 */
package com.miroro.sparkdriver.data.model;

import java.io.Serializable;

public final class FeatureDetails implements Serializable {
    private final boolean featureEnabled;

    /**
     * The constructor fixes the flag at false, and no method in the class changes it.
     */
    public FeatureDetails() {
        this.featureEnabled = false;
    }

    public boolean isFeatureEnabled() {
        return this.featureEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof FeatureDetails) {
                FeatureDetails details = (FeatureDetails)other;
                if (this.featureEnabled == details.featureEnabled) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash is 1 when enabled and 0 when disabled, which matches equals.
        byte enabledFlag = (byte)(this.featureEnabled ? 1 : 0);
        return enabledFlag != 0 ? 1 : enabledFlag;
    }

    @Override
    public String toString() {
        return "FeatureDetails(featureEnabled=" + this.featureEnabled + ")";
    }
}
