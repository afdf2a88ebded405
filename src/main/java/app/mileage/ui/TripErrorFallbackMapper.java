/*
 * Error fallback for loading the trip: whatever the throwable, it reloads the current trip and
 * pairs it with its planned mileage through TripWithOdometerMapper.
 */
package app.mileage.ui;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TripErrorFallbackMapper<T, R> implements Function {
    public final TripMileageInteractor $interactor;

    @Override
    public Object apply(Object o) {
        // Only the throwable's non-nullness is checked; its type does not change the fallback.
        Intrinsics.checkNotNullParameter((Throwable) o, "it");
        return this.$interactor.getCurrentTrip().flatMap(TripWithOdometerMapper.INSTANCE);
    }

    public TripErrorFallbackMapper(TripMileageInteractor interactor) {
        this.$interactor = interactor;
    }
}
