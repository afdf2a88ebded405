/*
 * Immutable request body pairing who made an update with an onboarding status, where the
 * constructor can put in a default updater from a bitmask; equality, hashing and the string form
 * cover both fields.
 */
package com.miroro.sparkdriver.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingRequest {
    private final String updatedBy;

    private final String appOnboardingStatus;

    // Bit 0 of defaultMask selects the default "app" for updatedBy.
    public OnBoardingRequest(String updatedBy, String appOnboardingStatus, int defaultMask) {
        // Only bit 0 counts: a mask of 1 or 3 stores "app" whatever updatedBy holds, while 0 or 2
        // keeps the caller's value.
        String updatedByValue = (defaultMask & 1) != 0 ? "app" : updatedBy;
        // The null check runs on the chosen value, so a null updatedBy is accepted when bit 0 is
        // set but throws otherwise; appOnboardingStatus is always required.
        Intrinsics.checkNotNullParameter(updatedByValue, "updatedBy");
        Intrinsics.checkNotNullParameter(appOnboardingStatus, "appOnboardingStatus");
        this.updatedBy = updatedByValue;
        this.appOnboardingStatus = appOnboardingStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OnBoardingRequest)) {
                return false;
            }
            OnBoardingRequest onBoardingRequest = (OnBoardingRequest) obj;
            if (!Intrinsics.areEqual(this.updatedBy, onBoardingRequest.updatedBy) || !Intrinsics.areEqual(this.appOnboardingStatus, onBoardingRequest.appOnboardingStatus)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String updatedBy = this.updatedBy;
        int i = 0;
        // The result is 31 times the updatedBy hash plus the status hash, matching the two fields
        // equals compares.
        int hashCode = (updatedBy != null ? updatedBy.hashCode() : 0) * 31;
        String appOnboardingStatus = this.appOnboardingStatus;
        if (appOnboardingStatus != null) {
            i = appOnboardingStatus.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OnBoardingRequest(updatedBy=");
        builder.append(this.updatedBy);
        builder.append(", appOnboardingStatus=");
        builder.append(this.appOnboardingStatus);
        builder.append(")");
        return builder.toString();
    }
}
