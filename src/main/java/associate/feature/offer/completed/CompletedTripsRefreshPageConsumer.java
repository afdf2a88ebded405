/*
 * Passes a date-grouped page whose map values are Lists to CompletedTripsPresenter.showOffers,
 * with the same handling as the other completed-trips page consumers.
 */
package associate.feature.offer.completed;

import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.Date;
import java.util.List;
import java.util.SortedMap;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedTripsRefreshPageConsumer<T> implements Consumer<SortedMap<Date, List<Offer>>> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsRefreshPageConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(SortedMap<Date, List<Offer>> it) {
        CompletedTripsPresenter completedTripsPresenter = this.presenter;
        // A null map throws here before showOffers runs.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // showOffers counts date groups, shows no results when the map is empty, and otherwise
        // advances pageIndex and shows the built items.
        CompletedTripsPresenter.showOffers(completedTripsPresenter, it);
    }
}
