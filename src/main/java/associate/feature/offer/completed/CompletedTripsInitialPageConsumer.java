/*
 * Hands a date-grouped page of completed offers to CompletedTripsPresenter.showOffers, which the
 * refresh listener uses for page 0 after resetting the page index.
 */
package associate.feature.offer.completed;

import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.Date;
import java.util.Collection;
import java.util.SortedMap;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedTripsInitialPageConsumer<T> implements Consumer<SortedMap<Date, Collection<Offer>>> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsInitialPageConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(SortedMap<Date, Collection<Offer>> it) {
        CompletedTripsPresenter completedTripsPresenter = this.presenter;
        // A null map throws here before showOffers can count or build anything.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // showOffers sets the count, shows no results on an empty map, and otherwise advances
        // pageIndex and shows the built items.
        CompletedTripsPresenter.showOffers(completedTripsPresenter, it);
    }
}
