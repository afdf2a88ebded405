/*
 * Saves the onboarding config from a feature flag response and emits it as a Single. Before
 * saving, it compares the stored config's version with the incoming one. A changed version, or no
 * stored config at all, resets the shown flag so that onboarding appears again.
 */
package app.onboarding;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.featureflag.FeatureFlagResponse;
import com.miroro.sparkdriver.data.model.featureflag.OnboardingConfig;

import java.util.Objects;

import app.prefs.OnboardingPreferences;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class SaveOnboardingConfig<T, R> implements Function {
    public final OnboardingRepositoryHolder this$0;

    public SaveOnboardingConfig(OnboardingRepositoryHolder onboardingRepositoryHolder) {
        this.this$0 = onboardingRepositoryHolder;
    }

    @Override // Function
    public final Object apply(Object o) {
        FeatureFlagResponse featureFlagResponse = (FeatureFlagResponse) o;
        Intrinsics.checkNotNullParameter(featureFlagResponse, "featureFlagResponse");
        OnboardingConfig onboardingConfig = this.this$0.onBoardingConfigRepository.getOnboardingConfig();
        if (onboardingConfig != null) {
            // Example: stored version 2 and incoming version 3 reset the flag, while equal
            // versions leave it as it was.
            if (onboardingConfig.getVersion() != featureFlagResponse.getOnboarding().getVersion()) {
                this.this$0.onBoardingConfigRepository.setOnboardingShown(false);
            }
        } else {
            this.this$0.onBoardingConfigRepository.setOnboardingShown(false);
        }
        OnboardingPreferences repository = this.this$0.onBoardingConfigRepository;
        OnboardingConfig config = featureFlagResponse.getOnboarding();
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(config, "config");
        SharedPreferences.Editor editor = repository.sharedPreferences.edit();
        // The config is written as JSON through the preferences' Gson, and apply saves it without
        // blocking.
        editor.putString("onBoardingConfig", repository.gson.toJson(config));
        editor.apply();
        // Single.just wraps the config that was already fetched, so the Single emits it at once
        // with no further work.
        return io.reactivex.Single.just(featureFlagResponse.getOnboarding());
    }
}
