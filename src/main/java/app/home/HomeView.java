/*
 * Contract for the home screen that HomePresenter and its Rx callbacks drive. It adds banners,
 * prompts, cards, loading and refresh state, and driver details to TaskListCallback and
 * GardaViaView2. Callers hold it in a nullable field and skip each call when no view is present,
 * so each method may be called in any order or not at all.
 */
package app.home;

import android.content.Intent;

import app.obbefen.GardaViaView2;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.featureflag.CardDetails;

import java.util.Date;
import java.util.List;

public interface HomeView extends TaskListCallback, GardaViaView2 {
    /**
     * Called on every driver load, right after showLocationPermission and before any prompt.
     */
    void clearTrips();

    void hideBanner();

    void hideCards();

    void hideRatingPrompt();

    void hideRetry();

    void hideSubscriptionPrompt();

    void hideTaasOnboarding();

    void launchActivity(Intent intent);

    /**
     * Toggled on by HomeLoadingStartConsumer and off by HomeLoadingEndAction.
     */
    void setLoadingState(boolean isLoading);

    void setMapVisible(boolean isVisible);

    void setMenuEnabled(boolean enabled);

    void setOnlineToggle(boolean isOnline);

    void setRefreshing(boolean isRefreshing);

    void showAccountMenu();

    void showBannerText(String bannerText);

    void showBoosterPrompt();

    void showCards(List<CardDetails> cardList);

    void showDriverDetails(Driver driver, boolean isOnline);

    void showDriverHeader(Driver driver);

    void showDriverProfile(Driver driver);

    void showDriverScore(Driver driver, int rating);

    void showDriverStatus(Driver driver, boolean driverStatus, int status);

    void showDriverSummary(Driver driver);

    void showHelpScreen();

    void showLastUpdated(Date date);

    void showLocationPermission();

    /**
     * Shown when loading the driver fails, after the error has been logged and tracked.
     */
    void showLogoutPrompt();

    void showMarket(String market);

    void showMessageDialog(String title, String message);

    void showNoNetwork();

    void showOfflineBanner();

    void showOnboarding();

    void showPage(int page);

    void showPermissionDenied();

    void showProfileIncomplete();

    void showRatingPrompt();

    void showRetry();

    void showSessionExpired();

    void showSettings();

    void showSubscriptionPrompt();

    /**
     * Shown only for an active driver whose FIELD_AGENT provider asks for it, and while the stored
     * preference still allows it.
     */
    void showTaasOnboarding();

    void showTaskProviderBanner();

    void showTripsEmpty();

    void showTipsBanner();

    void showUnreadCount(int unread);

    void showVehicleInfo(Driver driver);

    void showWelcome(Driver driver);

    void showNotificationCenter();

    void showGardaViaBanner();

    void hideGardaViaBanner();

    void showDriverAvailable();
}
