/*
 * Starts the password recovery network request and attaches analytics to its outcome, reporting an
 * error event on failure and a success event on completion.
 */
package q.a.a.a.r.recovery;

import java.util.Objects;

import app.analytics.events.StatusTracker;
import app.network.AuthApi;
import app.util2.RxTransformers;
import io.reactivex.Completable;

public class RecoveryPasswordInteractor {
    public final StatusTracker analytics;
    public final AuthApi service;

    public RecoveryPasswordInteractor(AuthApi authApi, StatusTracker statusTracker) {
        this.service = authApi;
        this.analytics = statusTracker;
    }

    public Completable recoverPassword(String email) {
        Completable completable = RxTransformers.applyCompletableSchedulers(this.service.getResetPasswordCode(email.trim())).doOnError(new RecoveryErrorConsumer(this));
        StatusTracker statusTracker = this.analytics;
        Objects.requireNonNull(statusTracker);
        return completable.doOnComplete(new RecoveryCompleteAction(statusTracker));
    }
}
