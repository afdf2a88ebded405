/*
 * Stateless shared error handler for loading onboarding cards. It only logs the error's localized
 * message under the presenter tag and changes no view state.
 */
package app.home;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class OnboardingErrorLogger<T> implements Consumer<Throwable> {
    public static final OnboardingErrorLogger INSTANCE = new OnboardingErrorLogger();


    OnboardingErrorLogger() {
    }

    @Override
    public final void accept(Throwable error) {
        AppUtilsKt.logInfo("HomePresenter", "Error on getting getOnBoardingCardDetails: " + error.getLocalizedMessage());
    }
}
