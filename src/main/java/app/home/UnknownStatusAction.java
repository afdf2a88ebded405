/*
 * Action that, when run, writes OnboardingScreen.UNKNOWN through the AppStatePreferences in the
 * given HomeRepositories; it keeps no state of its own.
 */
package app.home;

import app.prefs.OnboardingScreen;

import io.reactivex.functions.Action;

/**
 * Resets the stored onboarding screen to UNKNOWN.
 */

public final class UnknownStatusAction implements Action {

    public final HomeRepositories dependencies;

    public UnknownStatusAction(final HomeRepositories dependencies){
        this.dependencies = dependencies;
    }

    @Override
    public final void run() {
        dependencies.settingsRepository.setOnboardingScreen(OnboardingScreen.UNKNOWN);
    }
}
