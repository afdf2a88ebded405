package app.network;

import com.miroro.sparkdriver.data.model.OnBoardingRequest;
import com.miroro.sparkdriver.data.model.offer.AvailableOffersCount;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service of the orchestrator server (R.string.orchestrator_rest_server_url). Each part
 * adds the calls that its code makes.
 */
public interface OrchestratorApi {
    /** Home setup: marks the driver's onboarding as done (OnboardingStatusMapper). */
    @PUT("api/driver/{driverUserId}/onboarding")
    Completable updateOnboardingStatus(@Path("driverUserId") String driverUserId, @Body OnBoardingRequest request);

    /** Offers: accepts an available offer for the driver (OfferRepository.acceptOffer). */
    @retrofit2.http.POST("api/offer/accept")
    io.reactivex.Single<com.miroro.sparkdriver.data.model.offer.AcceptOfferResponse> acceptOffer(@Body com.miroro.sparkdriver.data.model.offer.AcceptOfferRequest request);

    /** Offers: rejects an available offer for the driver (OfferRepository.rejectOffer). */
    @retrofit2.http.POST("api/offer/reject")
    io.reactivex.Single<com.miroro.sparkdriver.data.model.offer.RejectOfferResponse> rejectOffer(@Body com.miroro.sparkdriver.data.model.offer.RejectOfferRequest request);
    /** Home: the number of offers the driver can still accept (HomeTripsPresenter.fetchAvailableOffers). */
    @GET("api/aos/offers/driver/offercount")
    Single<AvailableOffersCount> fetchAvailableOffersCount(@Query("driverId") String driverUserId);
    /** Cold chain: the expiry details of a trip's orders (ColdChainExpiryCallable); the call of DriverApi2.fetchColdChainTimer. */
    @retrofit2.http.GET("api/dispatcher/coldChain/timer")
    io.reactivex.Single<com.miroro.sparkdriver.data.model.ColdChainDetails> getColdChainDetails(@retrofit2.http.Query("tripId") String tripId);
}
