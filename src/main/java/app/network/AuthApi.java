/*
 * Declares the authentication and configuration endpoints as a Retrofit interface returning RxJava
 * types. Calls wrapped in Response<...> hand back the HTTP status and body without treating error
 * codes as failures. Bare Single calls yield only the parsed body, and Completable calls report
 * only success or failure.
 */
package app.network;

import com.miroro.sparkdriver.data.model.User;
import com.miroro.sparkdriver.data.model.featureflag.FeatureFlagResponse;
import com.miroro.sparkdriver.data.model.login.DriverUserId;
import com.miroro.sparkdriver.data.model.login.GuestUser;
import com.miroro.sparkdriver.data.model.login.LoginType;
import com.miroro.sparkdriver.data.model.login.OAuthTokenTranslationRequest;
import com.miroro.sparkdriver.data.model.login.PickerAuthRequestData;
import com.miroro.sparkdriver.data.model.reset_password_using_code.ResetPasswordUsingCodeRequest;
import com.miroro.sparkdriver.data.model.version.ConfigResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthApi {

    @POST("auth/login")
    Single<Response<User>> login(@Body User user);

    @POST("auth/guest/login")
    Single<Response<GuestUser>> guestLogin(@Body PickerAuthRequestData guestUser);

    /**
     * The Cache-Control header lets a cache answer with a response up to 3600 seconds old, or up
     * to another 3600 seconds past its expiry. The same header is on getFeatureFlags and
     * getCcmConfig.
     */
    @GET("configure/featureflags")
    @Headers("Cache-Control: public, max-age=3600, max-stale=3600")
    Single<FeatureFlagResponse> getMarketFeatureFlags(
            @Query("config") String config,
            @Query("market") String market
    );

    @GET("configure/featureflags")
    @Headers("Cache-Control: public, max-age=3600, max-stale=3600")
    Single<FeatureFlagResponse> getFeatureFlags(@Query("config") String config);

    /**
     * The email is substituted into the URL path, where Retrofit percent-encodes it as a path
     * segment.
     */
    @GET("auth/resetpasswordcode/{email}")
    Completable getResetPasswordCode(@Path("email") String email);

    @POST("auth/resetpasswordusingcode")
    Completable resetPassword(@Body ResetPasswordUsingCodeRequest loginObject);

    //  Configuration api.  We expect this response to be cached!
    @GET("configure/ccm")
    @Headers("Cache-Control: public, max-age=3600, max-stale=3600")
    Single<ConfigResponse> getCcmConfig(@Query("config") String config);

    @POST("auth/type")
    Single<Response<LoginType>> getLoginType(@Body DriverUserId loginObject);

    @POST("auth/oAuthTokenTranslation")
    Single<Response<User>> translateOAuthToken(@Body OAuthTokenTranslationRequest body);

    @POST("app/refreshtoken")
    Single<String> refreshToken(@Body String body);

}
