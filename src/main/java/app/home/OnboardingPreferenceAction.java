/*
 * Stateless RxJava Action that only writes an info log under "HomePresenter" when run; it changes
 * no preference itself.
 */
package app.home;

import io.reactivex.functions.Action;

public final class OnboardingPreferenceAction implements Action {
    public static final OnboardingPreferenceAction INSTANCE = new OnboardingPreferenceAction();

    public OnboardingPreferenceAction(){
    }

    @Override
    public final void run() {
        app.util.AppUtilsKt.logInfo("HomePresenter", "Setting onboarding screen preference");
    }
}
