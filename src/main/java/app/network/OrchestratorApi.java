package app.network;

import com.miroro.sparkdriver.data.model.OnBoardingRequest;

import io.reactivex.Completable;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit service of the orchestrator server (R.string.orchestrator_rest_server_url). Each part
 * adds the calls that its code makes.
 */
public interface OrchestratorApi {
    /** Home setup: marks the driver's onboarding as done (OnboardingStatusMapper). */
    @PUT("api/driver/{driverUserId}/onboarding")
    Completable updateOnboardingStatus(@Path("driverUserId") String driverUserId, @Body OnBoardingRequest request);

    /** Cold chain: the expiry details of a trip's orders (ColdChainExpiryCallable); the call of DriverApi2.fetchColdChainTimer. */
    @retrofit2.http.GET("api/dispatcher/coldChain/timer")
    io.reactivex.Single<com.miroro.sparkdriver.data.model.ColdChainDetails> getColdChainDetails(@retrofit2.http.Query("tripId") String tripId);
}
