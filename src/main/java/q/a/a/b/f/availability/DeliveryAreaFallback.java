/*
 * An error handler for a Single of DeliveryArea. It discards whatever Throwable arrives and saves
 * a new DeliveryArea built from the stored id and schedules. The stream then goes on with that
 * saved area instead of failing.
 */
package q.a.a.b.f.availability;

import com.miroro.sparkdriver.data.model.availability.DeliveryArea;

import java.util.List;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryAreaFallback<T, R> implements Function<Throwable, SingleSource<DeliveryArea>> {

    public final AvailabilityRepository repository;

    public final String deliveryAreaId;

    public final List schedules;

    /**
     * The arguments come in the order id, then schedules, which is the reverse of
     * DeliveryAreaUpdater's constructor.
     */
    public DeliveryAreaFallback(final AvailabilityRepository repository, final String deliveryAreaId, final List schedules) {
        super();
        this.repository = repository;
        this.deliveryAreaId = deliveryAreaId;
        this.schedules = schedules;
    }

    @Override
    public SingleSource apply(final Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.repository.saveDeliveryArea(new DeliveryArea(this.deliveryAreaId, this.schedules));
    }

}
