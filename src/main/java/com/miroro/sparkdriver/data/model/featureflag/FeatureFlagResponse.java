/*
 * Groups five flag sections (user, offers, menu, features and onboarding) into one response value
 * with read-only getters. equals hands each section to its own equals through Intrinsics.areEqual,
 * and a null section equals only another null one. hashCode folds the five section hashes with the
 * 31 multiplier in the same order, adding 0 for a null section.
 */
package com.miroro.sparkdriver.data.model.featureflag;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlagResponse implements Serializable {

    private UserFlags user;

    private OffersFlags offers;

    private MenuFlags menu;

    private Features features;

    private OnboardingConfig onboarding;

    public final Features getFeatures() {
        return this.features;
    }

    public final MenuFlags getMenu() {
        return this.menu;
    }

    public final OffersFlags getOffers() {
        return this.offers;
    }

    public final OnboardingConfig getOnboarding() {
        return this.onboarding;
    }

    public final UserFlags getUser() {
        return this.user;
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; null or any other type falls through to false.
        if (this != o) {
            if (o instanceof FeatureFlagResponse) {
                FeatureFlagResponse response = (FeatureFlagResponse) o;
                if (Intrinsics.areEqual(this.user, response.user) && Intrinsics.areEqual(this.offers, response.offers) && Intrinsics.areEqual(this.menu, response.menu) && Intrinsics.areEqual(this.features, response.features) && Intrinsics.areEqual(this.onboarding, response.onboarding)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        UserFlags selfInstance = this.user;
        int result = (selfInstance != null ? selfInstance.hashCode() : 0) * 31;
        OffersFlags offers = this.offers;
        result = (result + (offers != null ? offers.hashCode() : 0)) * 31;
        MenuFlags menu = this.menu;
        result = (result + (menu != null ? menu.hashCode() : 0)) * 31;
        Features features = this.features;
        result = (result + (features != null ? features.hashCode() : 0)) * 31;
        OnboardingConfig onboarding = this.onboarding;
        // With only menu set and every MenuFlags flag false, menu hashes to 0, so the whole
        // response hashes to 0, the same as when all sections are null.
        return result + (onboarding != null ? onboarding.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FeatureFlagResponse(user=").append(this.user);
        builder.append(", offers=").append(this.offers);
        builder.append(", menu=").append(this.menu);
        builder.append(", features=").append(this.features);
        builder.append(", onboarding=").append(this.onboarding).append(")");
        return builder.toString();
    }
}
