/*
 * Clears the onboarding preferences store each time the Completable is subscribed, then signals
 * completion.
 */
package app.prefs;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class ClearPreferencesOnSubscribe implements CompletableOnSubscribe {
  public final OnboardingPreferences onboardingPreferences;

  public ClearPreferencesOnSubscribe(OnboardingPreferences onboardingPreferences) {
    this.onboardingPreferences = onboardingPreferences;
  }

  @Override
  public final void subscribe(CompletableEmitter emitter) {
    // clear() uses apply, so completion is signaled without waiting for the disk write.
    onboardingPreferences.clear();
    emitter.onComplete();
  }
}
