/*
 * Debounced handler for the thanks screen's continue button. It starts the thank-customer chain,
 * branching on whether a trip is already loaded, and routes the resulting task to
 * TaskDeliveredHandler and errors to the thanks logger.
 */
package app.trip.thanks;

import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContinueClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final UserThanksFragment fragment;

    public ContinueClickAction(UserThanksFragment userThanksFragment) {
        super(0);
        this.fragment = userThanksFragment;
    }

    @Override
    public Unit invoke() {
        UserThanksPresenter userThanksPresenter = this.fragment.presenter;
        // The trip check is made at click time. If the trip is still null, for example because the
        // initial load has not finished, TripInitCheck loads it first.
        userThanksPresenter.addDisposable(Single.just(userThanksPresenter.trip != null).flatMap(new TripInitCheck<>(userThanksPresenter)).subscribe(new TaskDeliveredHandler<>(userThanksPresenter), ThanksErrorLogger.INSTANCE));
        return Unit.INSTANCE;
    }
}
