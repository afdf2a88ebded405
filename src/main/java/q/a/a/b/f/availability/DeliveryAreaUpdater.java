/*
 * Takes an existing DeliveryArea, overwrites its stores with the given schedules and its area name
 * with deliveryAreaId, then returns the Single from saveDeliveryArea, which writes when
 * subscribed. The object is changed in place, so anyone holding the incoming instance sees the new
 * values even if saving never runs.
 */
package q.a.a.b.f.availability;

import com.miroro.sparkdriver.data.model.availability.DeliveryArea;

import java.util.List;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryAreaUpdater<T, R> implements Function<DeliveryArea, SingleSource<DeliveryArea>> {

    public final AvailabilityRepository repository;

    public final List schedules;

    public final String deliveryAreaId;

    /**
     * The arguments come in the order schedules, then id, which is the reverse of
     * DeliveryAreaFallback's constructor.
     */
    public DeliveryAreaUpdater(final AvailabilityRepository repository, final List schedules, final String deliveryAreaId) {
        super();
        this.repository = repository;
        this.schedules = schedules;
        this.deliveryAreaId = deliveryAreaId;
    }

    @Override
    public SingleSource apply(final DeliveryArea it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.setStores(schedules);
        it.setAreaName(deliveryAreaId);
        return this.repository.saveDeliveryArea(it);
    }
}
