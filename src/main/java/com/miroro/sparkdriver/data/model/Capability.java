/*
 * Serializable group of three FeatureDetails entries. The class exposes them through getters only
 * and never assigns them itself. equals, hashCode and toString all use the order locationTracking,
 * driverPerformance, gardaVia, with null-safe comparisons.
 */
package com.miroro.sparkdriver.data.model;

import java.io.Serializable;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class Capability implements Serializable {
    /**
     * Private with no setter or constructor argument, so it stays null unless it is filled from
     * outside normal Java code.
     */
    private FeatureDetails gardaVia;
    private FeatureDetails driverPerformance;
    private FeatureDetails locationTracking;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Capability) {
                Capability capability = (Capability) obj;
                // Equality is field by field through FeatureDetails.equals; two instances whose
                // three fields are all null are equal.
                if (!Intrinsics.areEqual(this.locationTracking, capability.locationTracking) || !Intrinsics.areEqual(this.driverPerformance, capability.driverPerformance) || !Intrinsics.areEqual(this.gardaVia, capability.gardaVia)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        FeatureDetails featureDetails = this.locationTracking;
        int i = 0;
        // Fold order is locationTracking, driverPerformance, gardaVia. Only gardaVia with
        // hash h gives h, only driverPerformance gives 31h, only locationTracking gives 961h, and
        // all null gives 0.
        int hashCode = (featureDetails != null ? featureDetails.hashCode() : 0) * 31;
        FeatureDetails featureDetails2 = this.driverPerformance;
        int hashCode2 = (hashCode + (featureDetails2 != null ? featureDetails2.hashCode() : 0)) * 31;
        FeatureDetails featureDetails3 = this.gardaVia;
        if (featureDetails3 != null) {
            i = featureDetails3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // With all fields null the result reads "Capability(locationTracking=null,
        // driverPerformance=null, gardaVia=null)".
        StringBuilder builder = Helpers.createBuilderFrom("Capability(locationTracking=");
        builder.append(this.locationTracking);
        builder.append(", driverPerformance=");
        builder.append(this.driverPerformance);
        builder.append(", gardaVia=");
        builder.append(this.gardaVia);
        builder.append(")");
        return builder.toString();
    }

    public final FeatureDetails getGardaVia() {
        return this.gardaVia;
    }

    public final FeatureDetails getDriverPerformance() {
        return this.driverPerformance;
    }

    public final FeatureDetails getLocationTracking() {
        return this.locationTracking;
    }
}
