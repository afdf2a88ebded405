/*
 * Exposes TripRepository as a one-argument Kotlin function over a trip list. invoke fetches the
 * config entry keyed "mx.android.appVersion" and maps the response through TripListUpdater.
 */
package app.data.trip;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AppConfigHandler extends FunctionReferenceImpl implements Function1 {
    public AppConfigHandler(TripRepository repository) {
        super(1, repository, TripRepository.class, "handleAppConfig", "handleAppConfig(Ljava/util/List;)Lio/reactivex/Single;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        List list2 = (List) obj;
        // TripListUpdater sets the wait-time message on the received trips in place and emits that
        // same list, so the next flatMap step gets these objects.
        return ((TripRepository) this.receiver).configVersionUseCase.configService.getCcmConfig("mx.android.appVersion").map(new TripListUpdater<>(list2));
    }
}
