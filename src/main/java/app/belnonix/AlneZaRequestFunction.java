/*
 * Maps a Trip to the Completable that posts one AlneZa: it sends a "requested" event at once, then
 * calls the API, clears the stored entry, and reports "result" or "error".
 */
package app.belnonix;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.AlneZa;

public final class AlneZaRequestFunction<T, R> implements io.reactivex.functions.Function {
    public final AlneZaUseCase dependencies;

    public AlneZaRequestFunction(AlneZaUseCase dependencies, AlneZa alneZa) {
        this.dependencies = dependencies;
        this.alneZa = alneZa;
    }

    public final AlneZa alneZa;

    @Override
    public Object apply(Object o) {
        Trip trip = (Trip) o;
        AlneZaAnalytics analytics = dependencies.analytics;
        AlneZa alneZa = this.alneZa;

        analytics.analytics.sendEvent(analytics.buildAlneZaEvent(trip, alneZa, "requested"));

        // Deferring the delete means it is built and run only after completeTrip succeeds;
        // doOnError comes last, so it also sees delete failures.
        return dependencies.apiService.completeTrip(alneZa)
                .andThen(new io.reactivex.internal.operators.completable.CompletableDefer(new AlneZaDeleteCallable<>(this, trip)))
                .doOnComplete(new AlneZaSuccessAction(this, trip))
                .doOnError(new AlneZaErrorConsumer<>(this, trip));
    }
}
