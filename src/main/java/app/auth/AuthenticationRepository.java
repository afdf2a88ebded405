/*
 * Combines a remote unauthenticated API repository with a local user store, token-validity
 * preferences and two analytics trackers to handle login and session state. Each remote call goes
 * through AppUtilsKt.captcha and comes back as an RxJava Single. Side effects are attached as
 * operators, so saving users, recording validity times and sending events happen only when a
 * caller subscribes and the call succeeds or fails. Picker login, credential login and OAuth
 * translation all end by storing the resulting user through saveUser. getUser, isLoggedIn and
 * getSessionToken read that stored user back, while logout and clearUserData both wipe it.
 */
package app.auth;

import app.analytics.events.AuthTokenAnalytics;
import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.PickerAuthTracker;
import login.local.LocalUserStore;
import login.unauthenticated.UnauthenticatedRepository;
import app.driver.error.DriverDataException;
import app.driver.error.DriverMessageException;
import app.service.error.GenericOfferException;
import app.prefs.TokenPreferences;

import com.miroro.sparkdriver.data.model.User;
import com.miroro.sparkdriver.data.model.exceptions.CurrentUserNotSet;
import com.miroro.sparkdriver.data.model.login.DriverUserId;
import com.miroro.sparkdriver.data.model.login.GuestUser;
import com.miroro.sparkdriver.data.model.login.LoginType;
import com.miroro.sparkdriver.data.model.login.OAuthTokenTranslationRequest;
import com.miroro.sparkdriver.data.model.login.PickerAuthRequestData;

import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationRepository implements AuthRepository {
    /**
     * Source of every network call here; its unauthenticatedApiService and analytics manager field
     * are read directly rather than through methods.
     */
    public final UnauthenticatedRepository remoteAuthenticationData;
    /**
     * Holds the current user: written by saveUser, read by getUser, isLoggedIn and
     * getSessionToken, and cleared by logout and clearUserData.
     */
    public final LocalUserStore localAuthenticationData;
    /**
     * Receives the validity value from guest-login and credential-login responses.
     */
    public final TokenPreferences refreshTimeRepository;
    /**
     * Sends the refreshToken event after a successful credential login.
     */
    public final AuthTokenAnalytics tokenAnalytics;
    /**
     * Sends the error event when picker login fails.
     */
    public final PickerAuthTracker cspAnalytics;

    /**
     * Each null check throws before any field is assigned, so every dependency must be present.
     */
    public AuthenticationRepository(UnauthenticatedRepository remoteAuthenticationData, LocalUserStore localAuthenticationData, TokenPreferences refreshTimeRepository, AuthTokenAnalytics tokenAnalytics, PickerAuthTracker cspAnalytics) {
        Intrinsics.checkNotNullParameter(remoteAuthenticationData, "remoteAuthenticationData");
        Intrinsics.checkNotNullParameter(localAuthenticationData, "localAuthenticationData");
        Intrinsics.checkNotNullParameter(refreshTimeRepository, "refreshTimeRepository");
        Intrinsics.checkNotNullParameter(tokenAnalytics, "tokenAnalyticsManager");
        Intrinsics.checkNotNullParameter(cspAnalytics, "cspAnalyticsManager");
        this.remoteAuthenticationData = remoteAuthenticationData;
        this.localAuthenticationData = localAuthenticationData;
        this.refreshTimeRepository = refreshTimeRepository;
        this.tokenAnalytics = tokenAnalytics;
        this.cspAnalytics = cspAnalytics;
    }

    @Override
    public Single<GuestUser> loginWithPicker(final PickerAuthRequestData pickerAuthRequestData) {
        Intrinsics.checkNotNullParameter(pickerAuthRequestData, "pickerAuthRequestData");
        UnauthenticatedRepository unauthenticatedRepository = this.remoteAuthenticationData;
        Objects.requireNonNull(unauthenticatedRepository);
        Intrinsics.checkNotNullParameter(pickerAuthRequestData, "pickerAuthRequestData");
        // doOnError sees the raw API error first, and onErrorResumeNext then swaps it for the type
        // chosen by ErrorTypeMapper. Analytics therefore records the original throwable, while
        // subscribers receive the mapped one.
        Single onErrorResumeNext = app.util.AppUtilsKt.captcha(unauthenticatedRepository.unauthenticatedApiService.guestLogin(pickerAuthRequestData), unauthenticatedRepository.perimeterXAnalyticsManager).doOnError(new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable throwable = (Throwable) obj;
                PickerAuthTracker pickerAuthTracker = AuthenticationRepository.this.cspAnalytics;
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                Objects.requireNonNull(pickerAuthTracker);
                Intrinsics.checkNotNullParameter(pickerAuthRequestData, "pickerAuthRequestData");
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                // The event carries the failure plus the request's parameters under
                // cspLoginRequest, so a failed login can be matched to what was sent.
                anivia.tracker.core.AnalyticsEvent event = pickerAuthTracker.buildErrorEvent2(throwable, "cspLogin", "error");
                event.putValue("cspLoginRequest", pickerAuthTracker.toAuthParams(pickerAuthRequestData));
                Intrinsics.checkNotNullExpressionValue(event, "buildErrorEvent(throwabl…p(pickerAuthRequestData))");
                pickerAuthTracker.sendEvent(event);
            }
        }).onErrorResumeNext(ErrorTypeMapper.INSTANCE).doOnSuccess(new Consumer() {
            @Override
            public void accept(Object obj) {
                User guestUser = (GuestUser) obj;
                TokenPreferences tokenPreferences = AuthenticationRepository.this.refreshTimeRepository;
                Intrinsics.checkNotNullExpressionValue(guestUser, "guestUser");
                // Validity is stored first, then the user; both happen only on success, so a
                // failed guest login leaves the stored user and validity as they were.
                tokenPreferences.setTokenValidityTime(guestUser.getValidity());
                AuthenticationRepository.this.saveUser(guestUser);
            }
        });
        Intrinsics.checkNotNullExpressionValue(onErrorResumeNext, "remoteAuthenticationData…(guestUser)\n            }");
        return onErrorResumeNext;
    }

    @Override
    public Single<LoginType> fetchLoginType(DriverUserId driverUserId) {
        Intrinsics.checkNotNullParameter(driverUserId, "driverUserId");
        UnauthenticatedRepository unauthenticatedRepository = this.remoteAuthenticationData;
        Objects.requireNonNull(unauthenticatedRepository);
        Intrinsics.checkNotNullParameter(driverUserId, "driverUserId");
        // No local state changes here; the login type is returned exactly as the API gives it,
        // with no error mapping.
        return app.util.AppUtilsKt.captcha(unauthenticatedRepository.unauthenticatedApiService.getLoginType(driverUserId), unauthenticatedRepository.perimeterXAnalyticsManager);
    }

    @Override
    public Single<User> updateUser(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        UnauthenticatedRepository unauthenticatedRepository = this.remoteAuthenticationData;
        Objects.requireNonNull(unauthenticatedRepository);
        Intrinsics.checkNotNullParameter(user, "user");
        // Sends the given user to the login endpoint. The chain below then checks the response,
        // saves it and logs it, in that order.
        Single login = app.util.AppUtilsKt.captcha(unauthenticatedRepository.unauthenticatedApiService.login(user), unauthenticatedRepository.perimeterXAnalyticsManager);

        // Function reference to throwErrorFromSuccess: turns flagged login responses into errors.
        final class ThrowErrorFromSuccess extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object obj) {
                try {
                    User loggedInUser = (User) obj;
                    Intrinsics.checkNotNullParameter(loggedInUser, "p1");
                    AuthenticationRepository repository = (AuthenticationRepository) this.receiver;
                    Objects.requireNonNull(repository);
                    // The checks run in a fixed order. A response that needs a password change is
                    // stored and fails with GenericOfferException, even if it is also locked or
                    // unsuccessful. Next, a locked account fails with DriverDataException, and any
                    // other unsuccessful result fails with DriverMessageException carrying the
                    // server message.
                    if (loggedInUser.isPasswordChangeRequired()) {
                        // The user is stored even though the Single errors right after, and the
                        // later save and validity steps are skipped on this path.
                        repository.localAuthenticationData.storeUser(loggedInUser);
                        throw new GenericOfferException();
                    }
                    if (loggedInUser.isLocked()) {
                        throw new DriverDataException(loggedInUser.getAuthenticationResultMsg());
                    }
                    if (!loggedInUser.isAuthenticationSuccess()) {
                        throw new DriverMessageException(loggedInUser.getAuthenticationResultMsg());
                    }
                    return loggedInUser;
                } catch (Throwable thrown) {
                    // The throwable is rethrown as is through the generic cast, not wrapped, so
                    // map hands subscribers the original exception type.
                    throw sneakyThrow(thrown);
                }
            }

            public ThrowErrorFromSuccess(AuthenticationRepository authenticationRepository) {
                // Function-reference metadata: arity 1 with this repository as the receiver, which
                // invoke reads back.
                super(1, authenticationRepository, AuthenticationRepository.class, "throwErrorFromSuccess",
                        "throwErrorFromSuccess(Lcom/miroro/sparkdriver/data/model/User;)Lcom/miroro/sparkdriver/data/model/User;",
                        0);
            }

            // Rethrows checked exceptions without declaring them.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        // map throws for flagged responses, so only authenticated users reach flatMap. flatMap
        // saves each user on subscription through UserSaveOnSubscribe and passes it on unchanged.
        Single doOnSuccess = login.map(new FunctionMapper(new ThrowErrorFromSuccess(this))).flatMap(new Function() {
            @Override // io.reactivex.functions.Function
            public final Object apply(Object obj) {
                User savedUser = (User) obj;
                Intrinsics.checkNotNullParameter(savedUser, "it");
                AuthenticationRepository authenticationRepository = AuthenticationRepository.this;
                Objects.requireNonNull(authenticationRepository);
                Intrinsics.checkNotNullParameter(savedUser, "user");
                Single create = Single.create(new UserSaveOnSubscribe(authenticationRepository, savedUser));
                Intrinsics.checkNotNullExpressionValue(create, "Single.create {\n        … it.onSuccess(user)\n    }");
                return create;
            }
        }).doOnSuccess(new Consumer() {
            @Override
            public void accept(Object obj) {
                User updatedUser = (User) obj;
                BaseAnalyticsEvents baseAnalyticsEvents = AuthenticationRepository.this.tokenAnalytics;
                Intrinsics.checkNotNullExpressionValue(updatedUser, "it");
                String username = updatedUser.getUsername();
                Intrinsics.checkNotNullExpressionValue(username, "it.username");
                Objects.requireNonNull(baseAnalyticsEvents);
                Intrinsics.checkNotNullParameter(username, "username");
                // The event is tagged with the username of the user who just logged in.
                anivia.tracker.core.AnalyticsEvent event = baseAnalyticsEvents.buildEvent2("refreshToken", "refreshTokenHash");
                event.params.put("username", username);
                baseAnalyticsEvents.sendEvent(event);
                // Validity is updated last, after the user has been saved and the event sent.
                AuthenticationRepository.this.refreshTimeRepository.setTokenValidityTime(updatedUser.getValidity());
            }
        });
        Intrinsics.checkNotNullExpressionValue(doOnSuccess, "remoteAuthenticationData…me(it.validity)\n        }");
        return doOnSuccess;
    }

    @Override
    public User getUser() {
        // May return null: isLoggedIn and getSessionToken both treat a null result as no current
        // user.
        return this.localAuthenticationData.loadUser();
    }

    @Override
    public void logout() {
        // Clears at once on the calling thread, unlike clearUserData, which waits for
        // subscription.
        this.localAuthenticationData.clear();
    }

    @Override
    public Single<String> getSessionToken() {
        // The stored user is read when this method is called, not when the Single is subscribed,
        // so a user saved afterwards is not seen by an already built Single.
        User loadUser = this.localAuthenticationData.loadUser();
        if (loadUser != null) {
            UnauthenticatedRepository unauthenticatedRepository = this.remoteAuthenticationData;
            Objects.requireNonNull(unauthenticatedRepository);
            Intrinsics.checkNotNullParameter(loadUser, "user");
            String userRefreshToken = loadUser.getRefreshToken();
            Intrinsics.checkNotNullExpressionValue(userRefreshToken, "user.refreshToken");
            // The stored user's refresh token is sent, and each successful response string is
            // written to preferences through AuthTokenSetter and FunctionConsumer before it
            // reaches the subscriber.
            Single refreshToken = unauthenticatedRepository.unauthenticatedApiService.refreshToken(userRefreshToken);
            AuthTokenSetter authTokenSetter = new AuthTokenSetter(this.localAuthenticationData);
            Single doOnSuccess = refreshToken.doOnSuccess(new FunctionConsumer(authTokenSetter));
            Intrinsics.checkNotNullExpressionValue(doOnSuccess, "remoteAuthenticationData…cationData::setAuthToken)");
            return doOnSuccess;
        }
        // With no stored user, no request is built and subscribers receive CurrentUserNotSet.
        Single<String> error = Single.error(new CurrentUserNotSet());
        Intrinsics.checkNotNullExpressionValue(error, "Single.error(CurrentUserNotSet())");
        return error;
    }

    @Override
    public boolean isLoggedIn() {
        User loadUser = this.localAuthenticationData.loadUser();
        // Example: with no stored user the expression gives null, so the result is false; a stored
        // user whose auth token is null also gives false.
        return (loadUser != null ? loadUser.getAuthToken() : null) != null;
    }

    @Override
    public Completable clearUserData() {
        // Deferred: nothing is cleared until the Completable is subscribed, and each new
        // subscription clears again.
        Completable fromAction = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                AuthenticationRepository.this.localAuthenticationData.clear();
            }
        });
        Intrinsics.checkNotNullExpressionValue(fromAction, "Completable.fromAction {…deleteCurrentUser()\n    }");
        return fromAction;
    }

    @Override
    public void saveUser(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        // Credential login, picker login and OAuth translation all store their user through this
        // method, either directly or through UserSaveOnSubscribe.
        this.localAuthenticationData.storeUser(user);
    }

    @Override
    public Single<User> translateOAuthToken(OAuthTokenTranslationRequest oAuthTokenTranslationRequest) {
        Intrinsics.checkNotNullParameter(oAuthTokenTranslationRequest, "tokenTranslationRequest");
        UnauthenticatedRepository unauthenticatedRepository = this.remoteAuthenticationData;
        Objects.requireNonNull(unauthenticatedRepository);
        Intrinsics.checkNotNullParameter(oAuthTokenTranslationRequest, "tokenTranslationRequest");
        // Unlike the other login paths, this one only saves the user. It does not update token
        // validity or send analytics, and errors pass through without ErrorTypeMapper.
        Single flatMap = app.util.AppUtilsKt.captcha(unauthenticatedRepository.unauthenticatedApiService.translateOAuthToken(oAuthTokenTranslationRequest), unauthenticatedRepository.perimeterXAnalyticsManager).flatMap(new Function() {
            @Override // io.reactivex.functions.Function
            public final Object apply(Object obj) {
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(user, "it");
                AuthenticationRepository authenticationRepository = AuthenticationRepository.this;
                Objects.requireNonNull(authenticationRepository);
                Intrinsics.checkNotNullParameter(user, "user");
                Single create = Single.create(new UserSaveOnSubscribe(authenticationRepository, user));
                Intrinsics.checkNotNullExpressionValue(create, "Single.create {\n        … it.onSuccess(user)\n    }");
                return create;
            }
        });
        Intrinsics.checkNotNullExpressionValue(flatMap, "remoteAuthenticationData… { saveUserAsSingle(it) }");
        return flatMap;
    }
}
