/*
 * Declares the contract for signing a driver in and managing the stored session. Token
 * translation, picker login, login-type lookup, user updates, clearing user data and session-token
 * retrieval return RxJava Single or Completable values. getUser, saveUser, isLoggedIn and logout
 * are plain synchronous calls.
 */
package app.auth;

import com.miroro.sparkdriver.data.model.User;
import com.miroro.sparkdriver.data.model.login.DriverUserId;
import com.miroro.sparkdriver.data.model.login.GuestUser;
import com.miroro.sparkdriver.data.model.login.LoginType;
import com.miroro.sparkdriver.data.model.login.OAuthTokenTranslationRequest;
import com.miroro.sparkdriver.data.model.login.PickerAuthRequestData;

import io.reactivex.Single;

public interface AuthRepository {
    Single<User> translateOAuthToken(OAuthTokenTranslationRequest OAuthTokenTranslationRequest);

    io.reactivex.Completable clearUserData();

    Single<User> updateUser(User user);

    User getUser();
    void saveUser(User user);
    Single<GuestUser> loginWithPicker(PickerAuthRequestData requestData);

    Single<LoginType> fetchLoginType(DriverUserId driverUserId);

    Single<String> getSessionToken();
    boolean isLoggedIn();
    void logout();
}
