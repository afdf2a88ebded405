/*
 * Error-side hook for the onboarding chain. It reports the throwable to the interactor's analytics
 * manager under the partners-page event name; it only records the error, so the error still
 * reaches the subscriber's error handler.
 */
package app.partners.fieldagent;

public final class OnboardingErrorLogger<T> implements io.reactivex.functions.Consumer {
    public final PartnersInteractor partnersInteractor;

    public OnboardingErrorLogger(PartnersInteractor partnersInteractor) {
        this.partnersInteractor = partnersInteractor;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        this.partnersInteractor.taasAnalyticsManager.trackException(throwable, "TAASClickedPartnersPage", "Error while posting TAAS onboarding event");

    }
}
