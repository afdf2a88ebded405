/*
 * Wraps the offer repository for available offers. acceptOffer forwards to the repository and,
 * once the acceptance succeeds, cancels the notification tied to the offer's trip.
 * fetchAvailableOffers turns the current driver into a request, then fetches, extracts and filters
 * the offers. It reports the result or the failure to analytics, then groups the offers into a map
 * from trip start day to offers, sorted by day. All five collaborators are required at
 * construction, and these methods only assemble chains that run when subscribed.
 */
package app.offers.available;

import com.miroro.sparkdriver.data.model.offer.AcceptOfferResponse;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.OfferEventTracker;
import app.driver.DriverUseCase;
import app.notification.AppNotificationManager;
import app.offer.repository.OfferFilter;
import app.offer.repository.OfferListExtractor;
import app.offer.repository.OfferRepository;
import app.offer.repository.OffersFetchMapper;
import app.offer.repository.OffersRequestMapper;
import app.prefs.AppStatePreferences;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableOffersInteractor {
    public final AppNotificationManager appNotificationManager;
    public final DriverUseCase driverUseCase;
    public final OfferEventTracker offerAnalyticsManager;
    public final OfferRepository offerRepository;
    public final AppStatePreferences settingsRepository;

    /**
     * Every dependency is checked for null here, so a missing one fails at construction rather
     * than inside a stream.
     */
    public AvailableOffersInteractor(OfferRepository offerRepository, AppStatePreferences appStatePreferences, OfferEventTracker offerEventTracker, DriverUseCase driverUseCase, AppNotificationManager appNotificationManager) {
        Intrinsics.checkNotNullParameter(offerRepository, "offerRepository");
        Intrinsics.checkNotNullParameter(appStatePreferences, "settingsRepository");
        Intrinsics.checkNotNullParameter(offerEventTracker, "offerAnalyticsManager");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(appNotificationManager, "appNotificationManager");
        this.offerRepository = offerRepository;
        this.settingsRepository = appStatePreferences;
        this.offerAnalyticsManager = offerEventTracker;
        this.driverUseCase = driverUseCase;
        this.appNotificationManager = appNotificationManager;
    }

    /**
     * The repository's result is returned unchanged, and the success side effect only adds
     * notification cleanup.
     */
    public final Single<AcceptOfferResponse> acceptOffer(AvailableOffer availableOffer) {
        Intrinsics.checkNotNullParameter(availableOffer, "offer");
        Single<AcceptOfferResponse> doOnSuccess = this.offerRepository.acceptOffer(availableOffer).doOnSuccess(new Consumer<AcceptOfferResponse>() {
            @Override
            public void accept(AcceptOfferResponse acceptOfferResponse) {
                AppNotificationManager manager = appNotificationManager;
                String tripId = availableOffer.getTrip().getTripId();
                Intrinsics.checkNotNullExpressionValue(tripId, "offer.trip.tripId");
                Objects.requireNonNull(manager);
                Intrinsics.checkNotNullParameter(tripId, "tripId");
                // the trip's notification id is the hash of its trip id
                int hashCode = tripId.hashCode();
                // This runs only on success, so a failed acceptance leaves the trip's notification
                // in place.
                manager.notificationManager.cancel(hashCode);
            }
        });
        Intrinsics.checkNotNullExpressionValue(doOnSuccess, "offerRepository.acceptOf\u2026              )\n        }");
        return doOnSuccess;
    }

    /**
     * The refreshing flag does not change the request. It only appears in the analytics event and
     * chooses the error message.
     */
    public final Single<SortedMap<Date, Collection<AvailableOffer>>> fetchAvailableOffers(boolean refreshing) {
        OfferRepository repository = this.offerRepository;
        // The steps run in order: get the driver, build a request from it, fetch, extract the list
        // from the response, then filter it.
        Single offers = repository.driverUseCase.getDriver().map(new OffersRequestMapper(repository)).flatMap(new OffersFetchMapper(repository)).map(OfferListExtractor.INSTANCE).map(new OfferFilter(repository));
        Intrinsics.checkNotNullExpressionValue(offers, "driverUseCase.driver\n   \u2026(offerAnalyticsManager) }");
        // This side effect sees the filtered list and leaves it unchanged for the steps below.
        Single<SortedMap<Date, Collection<AvailableOffer>>> flatMap = offers.doOnSuccess(new Consumer() {
            @Override
            public void accept(Object o) {
                List list = (List) o;
                OfferEventTracker tracker = offerAnalyticsManager;
                anivia.tracker.core.AnalyticsEvent event = tracker.buildEvent2("incomingOffers", "result");
                ArrayList offerMaps = new ArrayList<>();
                for (AvailableOffer offer : (List<AvailableOffer>) list) {
                    offerMaps.add(tracker.offerToMap(offer));
                }
                event.putValue("offers", offerMaps);
                int size = list.size();
                // total is the size of the filtered list, for example 3 for three offers, and the
                // same list is sent as offer maps.
                event.params.put("total", size);
                event.params.put("refreshing", refreshing);
                tracker.sendEvent(event);
                // With no offers left, all offer notifications are cleared. A non-empty list
                // leaves them as they are.
                if (list.isEmpty()) {
                    appNotificationManager.cancelOfferNotifications();
                }
            }
        }).doOnError(new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                BaseAnalyticsEvents analytics = offerAnalyticsManager;
                analytics.sendEvent(analytics.buildErrorEvent2(throwable, "incomingOffers",
                        refreshing ? "Error on refreshing available offers" : "Error on getting available offers:"));
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                List list = (List) o;
                Intrinsics.checkNotNullParameter(list, "it");
                Objects.requireNonNull(AvailableOffersInteractor.this);
                // groups the offers by the start day of their trip, sorted by day
                Single grouped = Observable.fromIterable(list).toMultimap(TripStartDateMapper.INSTANCE).map(TreeMapMapper.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(grouped, "Observable.fromIterable(\u2026     .map { TreeMap(it) }");
                return grouped;
            }
        });
        Intrinsics.checkNotNullExpressionValue(flatMap, "offerRepository.fetchAva\u2026latMap { groupOffer(it) }");
        return flatMap;
    }
}
