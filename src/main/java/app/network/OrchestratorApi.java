package app.network;

import com.miroro.sparkdriver.data.model.ColdChainDetails;
import com.miroro.sparkdriver.data.model.OnBoardingRequest;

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

    /** Cold chain expiry of a trip's orders (ColdChainExpiryCallable); the call of DriverApi2.fetchColdChainTimer. */
    @GET("api/dispatcher/coldChain/timer")
    Single<ColdChainDetails> getColdChainDetails(@Query("tripId") String tripId);
}
