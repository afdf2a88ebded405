/*
 * Drives the login screen: it authenticates a username and password through the login flow, can
 * save the credentials, and then picks a post-login screen from the returned driver. Every view
 * call is skipped when no view is attached, and each RxJava subscription is handed to
 * addDisposable. A successful login writes the driver and contractType fields, and
 * navigateAfterLogin and handleLoginError later read them, so those methods depend on an earlier
 * login. A separate path looks up the login type for a user id and either launches an AppAuth
 * browser authorization or shows the regular post-login options, while checkVersion reports a
 * stored config version problem.
 */
package com.miroro.sparkdriver.features.login.login;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

import app.analytics.events.DriverAnalytics;
import app.analytics.events.MapTracker;
import app.auth.credentials.AuthServiceProvider;
import app.auth.credentials.CredentialRepository;
import app.auth.credentials.UrlLauncher;
import app.featureflags.FeatureFlags;
import app.driver.error.DriverDataException;
import app.driver.error.DriverMessageException;
import app.login.ui.DriverCheckConsumer;
import app.login.ui.DriverNavigationConsumer;
import app.login.ui.LoginFailureConsumer;
import app.login.ui.LoginFlow;
import app.login.ui.LoginView;
import app.login.ui.StoreCompleteListener;
import app.login.ui.TermsNavigationConsumer;
import app.login.ui.UserLoginSuccessConsumer;
import app.onboarding.declinetnc.TermsConditionsUseCase;
import app.service.error.GenericOfferException;
import app.service.error.ThrowableMessageException;
import anivia.tracker.core.AnalyticsEvent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.ContractType;
import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverType;
import com.miroro.sparkdriver.data.model.User;
import com.miroro.sparkdriver.data.model.login.DriverUserId;
import com.miroro.sparkdriver.data.model.login.LoginType;
import com.miroro.sparkdriver.data.model.login.OauthDetails;
import com.miroro.sparkdriver.data.model.version.ConfigVersionInfo;
import com.miroro.sparkdriver.data.model.version.VersionException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.browser.CustomTabManager;
import net.openid.appauth.internal.Logger;

public final class LoginPresenter extends LifecyclePresenter<LoginView> {
  /**
   * Null until a login succeeds; navigateAfterLogin does nothing while it is null.
   */
  public Driver driver;
  /**
   * Starts as UNKNOWN and is replaced by the contract type of the driver from the last successful
   * login; handleLoginError uses it to choose between id and email wording for bad-credential
   * errors.
   */
  public ContractType contractType = ContractType.UNKNOWN;

  public final LoginFlow interactor;
  public final CredentialRepository credentialsManager;
  public final UrlLauncher sparkLinkManager;
  public final MapTracker uiAnalyticsManager;
  public final AuthServiceProvider authManager;
  public final FeatureFlags featureFlagProvider;
  public final TermsConditionsUseCase termsConditionsInteractor;

  /**
   * The login method's parameters of the same names shadow these fields; the two credential-save
   * callbacks read the fields, not the login arguments.
   */
  public String username = "";
  public String password = "";

  public LoginPresenter(LoginFlow interactor,
      CredentialRepository credentialsManager,
      UrlLauncher sparkLinkManager,
      MapTracker uiAnalyticsManager,
      AuthServiceProvider authManager,
      FeatureFlags featureFlagProvider,
      TermsConditionsUseCase termsConditionsInteractor) {
    this.interactor = interactor;
    this.credentialsManager = credentialsManager;
    this.sparkLinkManager = sparkLinkManager;
    this.uiAnalyticsManager = uiAnalyticsManager;
    this.authManager = authManager;
    this.featureFlagProvider = featureFlagProvider;
    this.termsConditionsInteractor = termsConditionsInteractor;
  }

  /**
   * A null credential is ignored and a missing password becomes an empty string; the login runs
   * silently with rememberUser false, so a restored credential is not saved again.
   */
  public final void onCredentialRetrieved(Credential credential) {
    if (credential != null) {
      String id = credential.getId();
      String storedPassword = credential.getPassword();
      login(id, storedPassword == null ? "" : storedPassword, false, true);
    }
  }

  /**
   * Subscribes to the NDA acceptance state and passes the result, with the driver, to
   * DriverCheckConsumer. Errors are only logged under the LoginPresenter tag, so a failure leaves
   * the view unchanged. The subscription belongs to the given presenter's disposables.
   */
  public static final void checkNda(LoginPresenter presenter, Driver driver) {
    Disposable subscribe = app.util.AppUtilsKt.applySchedulersSingle(presenter.termsConditionsInteractor.observeAcceptance(DocumentType.NDA))
        .subscribe(new DriverCheckConsumer<>(presenter, driver), new Consumer<Throwable>() {
          @Override
          public void accept(Throwable t) {
            app.util.AppUtilsKt.logError("LoginPresenter", t, null);
          }
        });
    presenter.addDisposable(subscribe);
  }

  /**
   * Runs one login attempt: the user record is updated with the entered credentials, the login
   * flow turns it into a Driver, and on success the driver is stored. With rememberUser the
   * credentials are saved and the save result goes to StoreCompleteListener instead of navigating
   * here; otherwise navigateAfterLogin runs at once. silentLogin is passed to both the flow and
   * the failure consumer.
   */
  public final void login(String username, String password,
      final boolean rememberUser, final boolean silentLogin) {
    final LoginFlow loginFlow = interactor;
    Single<User> userLoginSingle = loginFlow.authenticationRepository.updateUser(new User(username, password))
        .doOnSuccess(new UserLoginSuccessConsumer<>(loginFlow));
    // doOnError runs the failure side effect before the same error reaches handleLoginError in the
    // subscriber.
    Single<Driver> login = loginFlow.login(userLoginSingle, username, silentLogin)
        .doOnError(new LoginFailureConsumer<>(loginFlow, username, silentLogin));
    Disposable subscribe2 = app.util.AppUtilsKt.applySchedulersSingle(login)
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            LoginView loginView = LoginPresenter.this.view;
            if (loginView != null) {
              loginView.showLoginForm();
            }
          }
        })
        .doAfterTerminate(new Action() {
          @Override
          public final void run() {
            LoginView loginView = LoginPresenter.this.view;
            if (loginView != null) {
              loginView.hideProgress();
            }
          }
        })
        .subscribe(new Consumer<Driver>() {
          @Override
          public void accept(Driver driverObject) {
            Driver driver = driverObject;
            LoginPresenter presenter = LoginPresenter.this;
            presenter.driver = driver;
            presenter.contractType = driver.getContractType();
            String market = driver.getMarket();
            // Flags are refreshed per market only for drivers who have not finished onboarding.
            // onErrorComplete turns a refresh failure into completion so it never reaches the
            // login result, and navigation does not wait for the refresh.
            if (market != null && !driver.isOnboardingCompleted()) {
              Completable completable = presenter.interactor.featureFlagManager.refreshFeatureFlags(market).onErrorComplete();
              Disposable subscribe = app.util.AppUtilsKt.applySchedulersCompletable(completable).subscribe();
              presenter.addDisposable(subscribe);
            }
            if (rememberUser) {
              CredentialRepository credentialRepository = presenter.credentialsManager;
              StoreCompleteListener header = new StoreCompleteListener(presenter);
              // The credential id is the login username, and the password is stored with it.
              Credential build = new Credential.Builder(username).setPassword(password).build();
              credentialRepository.client.save(build).addOnCompleteListener(header);
              return;
            }
            presenter.navigateAfterLogin();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) {
            LoginPresenter.this.handleLoginError(e);
          }
        });
    addDisposable(subscribe2);
  }

  /**
   * Maps a login failure to a view message, returning Unit.INSTANCE when a view was updated or
   * null when no view is attached. Checks run in order, so a throwable matching several types
   * takes the first branch. Example: a DriverMessageException while contractType is ASSOCIATE
   * shows wrong_id_or_password; with UNKNOWN it shows wrong_email_or_password.
   */
  public final Unit handleLoginError(Throwable e) {
    if (e instanceof GenericOfferException) {
      LoginView loginView = view;
      if (loginView != null) {
        loginView.showRetryPrompt();
        return Unit.INSTANCE;
      }
      return null;
    }
    if (e instanceof DriverMessageException) {
      if (contractType == ContractType.ASSOCIATE) {
        LoginView loginView2 = view;
        if (loginView2 != null) {
          loginView2.showErrorCode(R.string.wrong_id_or_password);
          return Unit.INSTANCE;
        }
        return null;
      }
      LoginView loginView3 = view;
      if (loginView3 != null) {
        loginView3.showErrorCode(R.string.wrong_email_or_password);
        return Unit.INSTANCE;
      }
      return null;
    }
    if (e instanceof DriverDataException) {
      LoginView loginView4 = view;
      if (loginView4 != null) {
        loginView4.showStatusCode(R.string.error_user_locked);
        return Unit.INSTANCE;
      }
      return null;
    }
    // This branch also hides progress before showing the retry text; the fallback below shows the
    // same text without hiding progress.
    if (e instanceof ThrowableMessageException) {
      LoginView loginView5 = view;
      if (loginView5 != null) {
        loginView5.hideProgress();
      }
      LoginView loginView6 = view;
      if (loginView6 != null) {
        loginView6.showStatusCode(R.string.error_try_again);
        return Unit.INSTANCE;
      }
      return null;
    }
    // Any other throwable ends here with the generic retry message.
    LoginView loginView7 = view;
    if (loginView7 != null) {
      loginView7.showStatusCode(R.string.error_try_again);
      return Unit.INSTANCE;
    }
    return null;
  }

  /**
   * Reports a failed credential save with the username field and the error message. Removing the
   * errorMessage key when the throwable has no message ensures the event carries no such entry.
   * Nothing here navigates.
   */
  public final void onSaveCredentialError(Throwable throwable) {
    String currentUsername = username;
    DriverAnalytics analytics = credentialsManager.credentialsAnalytics;
    AnalyticsEvent event = analytics.buildErrorEvent2(throwable, "credentials", "saveCredentialError");
    event.params.put("username", currentUsername);
    String message = throwable.getMessage();
    if (message != null) {
      event.params.put("errorMessage", message);
    } else {
      event.params.remove("errorMessage");
    }
    analytics.sendEvent(event);
  }

  /**
   * Enables silent login for later starts, reports the save with the username field, and then
   * navigates with the stored driver.
   */
  public final void onSaveCredentialSuccess() {
    credentialsManager.setSilentLogin(true);
    String currentUsername = username;
    DriverAnalytics analytics = credentialsManager.credentialsAnalytics;
    AnalyticsEvent event = analytics.buildEvent2("credentials", "saveCredentialSuccess");
    event.params.put("username", currentUsername);
    analytics.sendEvent(event);
    navigateAfterLogin();
  }

  /**
   * Does nothing while driver is null. Order matters: belnerel or onboarded drivers go home
   * first, then associates, then the TnC check, then the default flow.
   */
  public final void navigateAfterLogin() {
    Driver driverLocal = driver;
    if (driverLocal != null) {
      if (driverLocal.isBelnerel() || driverLocal.isOnboardingCompleted()) {
        DriverType driverType = driverLocal.getDriverType();
        // Compares by enum position: the DriverType constant at ordinal 3 gets driver selection,
        // and any other type, or a null type, gets the driver warning.
        if (driverType != null && driverType.ordinal() == 3) {
          LoginView loginView = view;
          if (loginView != null) {
            loginView.showDriverSelection(driverLocal);
          }
        } else {
          LoginView loginView2 = view;
          if (loginView2 != null) {
            loginView2.showDriverWarning(driverLocal);
          }
        }
      } else if (driverLocal.isAssociate()) {
        LoginView loginView3 = view;
        if (loginView3 != null) {
          loginView3.showDriverDetails(driverLocal);
        }
      } else if (featureFlagProvider.isDocAcceptanceEnabled()) {
        Disposable subscribe =
            app.util.AppUtilsKt.applySchedulersSingle(termsConditionsInteractor.observeAcceptance(DocumentType.TNC))
                .subscribe(new DriverNavigationConsumer<>(this, driverLocal),
                    new TermsNavigationConsumer<>(this, driverLocal));
        addDisposable(subscribe);
      } else {
        LoginView loginView4 = view;
        if (loginView4 != null) {
          // With document acceptance off, the default driver flag step runs only when a view is
          // attached.
          app.util.AppUtilsKt.setDriverFlagDefault(loginView4, driverLocal);
        }
      }
    }
  }

  /**
   * Fallback used whenever no federated browser login is started: progress is hidden, the terms
   * prompt shown, and the hint added only when the forgot-password flag is on.
   */
  public final void showPostLoginOptions() {
    LoginView loginView = view;
    if (loginView != null) {
      loginView.hideProgress();
    }
    LoginView loginView2 = view;
    if (loginView2 != null) {
      loginView2.showTermsPrompt();
    }
    if ((Boolean) featureFlagProvider.forgotPasswordEnabled$delegate.getValue()) {
      LoginView loginView3 = view;
      if (loginView3 != null) {
        loginView3.showHint();
      }
    }
  }

  /**
   * Fetches the login type for a user id. A federated type with OAuth details launches a browser
   * authorization request; a non-federated type, a missing browser or a lookup error falls back to
   * showPostLoginOptions. Schedulers are applied before doOnSubscribe, so the form is shown on
   * subscription.
   */
  public final void loginByUserId(final String userId) {
    Single<LoginType> loginType =
        app.util.AppUtilsKt.applySchedulersSingle(interactor.authenticationRepository.fetchLoginType(new DriverUserId(userId)));
    Disposable d = loginType.doOnSubscribe(new Consumer<Disposable>() {
      @Override
      public void accept(Disposable disposable) {
        LoginView loginView = LoginPresenter.this.view;
        if (loginView != null) {
          loginView.showLoginForm();
        }
      }
    })
        .subscribe(new Consumer<LoginType>() {
          @Override
          public void accept(LoginType it) {
            LoginPresenter presenter =
                LoginPresenter.this;
            OauthDetails oauthDetails = it.getOauthDetails();
            // Both conditions are needed: a federated type without OAuth details takes the
            // fallback.
            if (it.isFederated() && oauthDetails != null) {
              // Builds the browser intent for the federated authorization request
              AuthServiceProvider authServiceProvider = presenter.authManager;
              // The authorization and token endpoints come straight from the fetched OAuth
              // details, so no discovery request is made.
              AuthorizationServiceConfiguration configuration = new AuthorizationServiceConfiguration(
                  Uri.parse(oauthDetails.getAuthUrl()),
                  Uri.parse(oauthDetails.getTokenUrl()));
              AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(configuration,
                  oauthDetails.getClientId(), oauthDetails.getResponseType(),
                  Uri.parse(oauthDetails.getRedirectUri()));
              net.openid.appauth.Preconditions.checkNullOrNotEmpty("login", "prompt must be null or non-empty");
              // The OpenID Connect prompt value login asks the authorization server to show its
              // login screen again even when a session already exists.
              authRequestBuilder.setPrompt("login");
              AuthorizationService location = (AuthorizationService) authServiceProvider.authService$delegate.getValue();
              AuthorizationRequest request = authRequestBuilder.build();
              // The library builds the browser intent (a custom tab when the browser supports one)
              // and wraps it for AuthorizationManagementActivity. Without a usable browser it throws
              // ActivityNotFoundException.
              Intent intent3;
              try {
                intent3 = location.getAuthorizationRequestIntent(request);
              } catch (ActivityNotFoundException e) {
                presenter.showPostLoginOptions();
                return;
              }
              // The intent is handed to the view to start; nothing is launched when no view is
              // attached.
              LoginView loginView = presenter.view;
              if (loginView != null) {
                loginView.startIntent(intent3);
              }
              return;
            }
            presenter.showPostLoginOptions();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable t) {
            // A failed lookup is logged and then handled like a non-federated account.
            LoginPresenter presenter = LoginPresenter.this;
            app.util.AppUtilsKt.logError("LoginPresenter", t, null);
            presenter.showPostLoginOptions();
          }
        });
    addDisposable(d);
  }

  /**
   * Only reports a version problem the config version repository already holds; it does not fetch.
   * The Type constant at ordinal 0 shows the config version info, ordinal 1 shows the update
   * prompt, and any other type, a null type or no exception leaves the view untouched.
   */
  public final void checkVersion() {
    VersionException versionException = interactor.configVersionRepository.getVersionConfigException();
    if (versionException != null) {
      VersionException.Type type = versionException.getType();
      if (type != null) {
        int ordinal = type.ordinal();
        if (ordinal == 0) {
          LoginView loginView = view;
          if (loginView != null) {
            loginView.showConfigVersion(versionException.getConfigVersionInfo());
          }
        } else if (ordinal == 1) {
          LoginView loginView2 = view;
          if (loginView2 != null) {
            loginView2.showConfigUpdate(versionException.getConfigVersionInfo());
          }
        }
      }
    }
  }
}
