/*
 * Holds the feature flag sync and the onboarding preferences for the onboarding flow. It answers
 * two questions from those preferences: whether onboarding was already shown, and which cards the
 * stored config holds.
 */
package app.onboarding;

import app.featureflags.FeatureFlagSync;
import app.prefs.OnboardingPreferences;
import com.miroro.sparkdriver.data.model.featureflag.CardDetails;
import com.miroro.sparkdriver.data.model.featureflag.OnboardingConfig;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingRepositoryHolder {
    public final FeatureFlagSync featureFlagManager;
    public final OnboardingPreferences onBoardingConfigRepository;

    public OnboardingRepositoryHolder(FeatureFlagSync featureFlagSync, OnboardingPreferences onboardingPreferences) {
        Intrinsics.checkNotNullParameter(featureFlagSync, "featureFlagManager");
        Intrinsics.checkNotNullParameter(onboardingPreferences, "onBoardingConfigRepository");
        this.featureFlagManager = featureFlagSync;
        this.onBoardingConfigRepository = onboardingPreferences;
    }

    /** NextCardAction stores this flag when the last card is passed. */
    public final boolean isOnboardingAlreadyShown() {
        // Returns false when the key is absent.
        return onBoardingConfigRepository.sharedPreferences.getBoolean("isOnBaordingShown", false);
    }

    /** The cards of the onboarding config that SaveOnboardingConfig stored; null without one. */
    public final List<CardDetails> getOnBoardingCardDetails() {
        OnboardingConfig config = onBoardingConfigRepository.getOnboardingConfig();
        // Without a stored config the result is null, not an empty list, so callers must handle
        // both cases.
        return config != null ? config.getCardDetails() : null;
    }
}
