package app.onboarding;

import app.featureflags.FeatureFlagSync;
import app.prefs.OnboardingPreferences;

import t1.m.c.Intrinsics;

/**
 * Groups the feature-flag sync with the onboarding preferences that SaveOnboardingConfig and the
 * onboarding presenter use.
 */
public final class OnboardingRepositoryHolder {
    public final FeatureFlagSync featureFlagManager;
    public final OnboardingPreferences onBoardingConfigRepository;

    public OnboardingRepositoryHolder(FeatureFlagSync featureFlagSync, OnboardingPreferences onboardingPreferences) {
        Intrinsics.e(featureFlagSync, "featureFlagManager");
        Intrinsics.e(onboardingPreferences, "onBoardingConfigRepository");
        this.featureFlagManager = featureFlagSync;
        this.onBoardingConfigRepository = onboardingPreferences;
    }
}
