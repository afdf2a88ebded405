package app.onboarding;

import app.featureflags.FeatureFlagSync;
import app.prefs.OnboardingPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Groups the feature-flag sync with the onboarding preferences that SaveOnboardingConfig and the
 * onboarding presenter use.
 */
public final class OnboardingRepositoryHolder {
    public final FeatureFlagSync featureFlagManager;
    public final OnboardingPreferences onBoardingConfigRepository;

    public OnboardingRepositoryHolder(FeatureFlagSync featureFlagSync, OnboardingPreferences onboardingPreferences) {
        Intrinsics.checkNotNullParameter(featureFlagSync, "featureFlagManager");
        Intrinsics.checkNotNullParameter(onboardingPreferences, "onBoardingConfigRepository");
        this.featureFlagManager = featureFlagSync;
        this.onBoardingConfigRepository = onboardingPreferences;
    }
}
