package app.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api to refresh the auth token
 */

public interface RefreshTokenApi {

  /**
   * This is for refresh token call
   */

  @POST("app/refreshtoken")
  Call<String> refreshToken(@Body String refreshToken);
}
