/*
 * Loads completed offers from OfferRepository and regroups each list into a map from shift day to
 * offers, newest day first. Each fetch method ends in groupOfferDesc and differs only in the
 * repository call. fetchCompletedOffers and fetchOffersWithRefresh call the repository's
 * fetchCompletedOffers with a false or true flag. fetchCompletedPage uses loadCompletedTrip and
 * attaches the repository's own consumers for that page.
 */
package app.offers.completed;

import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;

import app.offer.repository.CompletedOffersConsumer;
import app.offer.repository.CompletedOffersErrorConsumer;
import app.offer.repository.OfferRepository;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

public final class OfferHistoryInteractor {

    public OfferHistoryInteractor(OfferRepository offerRepository) {
        this.offerRepository = offerRepository;
    }

    /**
     * Passes the given page and true to the repository, where fetchCompletedOffers passes page 0
     * and false.
     */
    public final Single<SortedMap<Date, Collection<Offer>>> fetchOffersWithRefresh(int page) {
        Single groupedOffers = this.offerRepository.fetchCompletedOffers(page, true).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                List list = (List) o;
                return groupOfferDesc(OfferHistoryInteractor.this, list);
            }
        });
        return groupedOffers;
    }

    public final Single<SortedMap<Date, Collection<Offer>>> fetchCompletedOffers() {
        Single groupedOffers = this.offerRepository.fetchCompletedOffers(0, false).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                List list = (List) o;
                return groupOfferDesc(OfferHistoryInteractor.this, list);
            }
        });
        return groupedOffers;
    }

    public final Single<SortedMap<Date, Collection<Offer>>> fetchCompletedPage(int page) {
        OfferRepository repository = this.offerRepository;
        // doOnSuccess and doOnError sit before the flatMap, so the repository's consumers get the
        // raw list or error along with the page number, before any grouping.
        Single completedTrips = repository.loadCompletedTrip(page).doOnSuccess(new CompletedOffersConsumer<>(repository, page)).doOnError(new CompletedOffersErrorConsumer<>(repository, page));
        Single groupedOffers = completedTrips.flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                List list = (List) o;
                return groupOfferDesc(OfferHistoryInteractor.this, list);
            }
        });
        return groupedOffers;
    }

    // Groups the offers by shift day, newest day first.
    public static final Single groupOfferDesc(OfferHistoryInteractor interactor, List list) {
        // toMultimap collects into a HashMap of ArrayLists by default, so day order is lost until
        // DescendingDateMapper re-sorts the map; offers within a day keep their list order.
        // Example: offers a and c on Monday and b on Tuesday give {Tuesday:[b], Monday:[a, c]}. An
        // empty list gives an empty map.
        return new ObservableFromIterable<>(list).toMultimap(OfferDateExtractor.INSTANCE).map(DescendingDateMapper.INSTANCE);
    }

    public final OfferRepository offerRepository;
}
