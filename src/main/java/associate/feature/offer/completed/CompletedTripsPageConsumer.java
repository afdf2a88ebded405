/*
 * Same handling as the Collection-typed initial page consumer, for streams whose date-grouped map
 * values are Lists; everything goes through CompletedTripsPresenter.showOffers.
 */
package associate.feature.offer.completed;

import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.Date;
import java.util.List;
import java.util.SortedMap;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedTripsPageConsumer<T> implements Consumer<SortedMap<Date, List<Offer>>> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsPageConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(SortedMap<Date, List<Offer>> it) {
        CompletedTripsPresenter completedTripsPresenter = this.presenter;
        // A null map throws here instead of reaching showOffers.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // An empty map leads to the no-results view without advancing pageIndex.
        CompletedTripsPresenter.showOffers(completedTripsPresenter, it);
    }
}
