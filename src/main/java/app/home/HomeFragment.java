/*
 * Runs the driver home screen as the view side of HomeTripsPresenter. The presenter calls the
 * HomeTripsView methods here to show or hide cards, the trip list, empty states, progress and
 * bottom sheets. In the other direction, this fragment passes taps, swipe refreshes, local
 * broadcasts and activity results back to the presenter. The lifecycle sets up in order: onAttach
 * stores the HomeActivity and listener, onCreate builds the presenter and loads the driver and any
 * saved trip, and onViewCreated attaches the view, subscribes to the presenter's subjects and
 * pushes the first screen state. Views are found through a per-view id cache that is cleared when
 * the view is destroyed.
 */
package app.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.associate.feature.trips.tripDetails.home.TripDetailsAssociateHomeActivity;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;
import com.miroro.sparkdriver.data.model.notification.NotificationType;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.version.ConfigVersionInfo;
import com.miroro.sparkdriver.data.model.version.VersionException;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;
import com.miroro.sparkdriver.features.home.ui.AppUpdateView;
import com.miroro.sparkdriver.features.home.ui.AvailabilityTextView;
import com.miroro.sparkdriver.features.home.ui.CompanyAlertView;
import com.miroro.sparkdriver.features.home.ui.HomeContainerButtons;
import com.miroro.sparkdriver.features.home.ui.HomeEmptyView;
import com.miroro.sparkdriver.features.home.ui.NotificationView;
import com.miroro.sparkdriver.features.home.ui.OfferNotificationView;
import com.miroro.sparkdriver.features.myZone.MyZoneActivity;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity;
import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsHomeActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.GardaViaView;
import com.miroro.sparkdriver.ui.view.HomeButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.EmptyEventTracker;
import app.analytics.events.PlainAnalytics;
import app.analytics.events.TripEventLogger;
import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.FragmentExtensionsKt;
import app.di2.AppComponent;
import app.featureflags.FeatureFlags;
import app.featureflags.FeatureKey;
import app.location2.BaseFragment;
import app.location2.TripLocationFragment;
import app.notification.AppNotificationManager;
import q.a.a.a.c.lanlefen.LanleFenBottomSheet;
import q.a.a.a.c.lanlefen.LanleFenBottomSheet$Companion$newInstance$1;
import app.ui.helpers.Helpers;

/**
 * The mapManager, tripLocationPresenter and analytics fields set in onCreate are inherited. So are
 * retrieveLastLocation, showBottomSheetSafely and the snackbar helper, which the location-based
 * actions below use.
 */
public final class HomeFragment extends TripLocationFragment implements HomeTripsView {
    public static final HomeFragment NONE = null;
    /**
     * Static pending post-pickup cancellation, shared by every instance. hideNoTrips replays it
     * from type, tripID, orderIds and reasonCode and then clears this flag. While it is true,
     * type, tripID and reasonCode must all be set, or hideNoTrips throws before it cancels
     * anything.
     */
    public static boolean postCancelPending;
    /**
     * Holds either a broadcast action name or a NotificationType name. hideNoTrips accepts both
     * spellings for trip and order cancellation. Any other value clears the pending flag without a
     * presenter call.
     */
    public static String type;
    public static String tripID;
    /**
     * Read only for the order-cancellation replay, where it may be empty. It starts as an empty
     * list, so unlike the other pending values it needs no initialization check.
     */
    public static ArrayList<String> orderIds = new ArrayList<>();
    public static String reasonCode;
    /**
     * Built fresh in onCreate. Any read through getPresenter or the explicit null checks below
     * throws an uninitialized-property exception if it comes before onCreate.
     */
    public HomeTripsPresenter presenter;
    /**
     * Tracker for taps on the app-update button, wired in showVersionError.
     */
    public EmptyEventTracker updateAnalyticsManager;
    /**
     * Tracker for taps on the company alert action button, wired in showVersionInfo.
     */
    public PlainAnalytics companyAlertAnalyticsManager;
    /**
     * Passed to showBottomSheetSafely together with the trip when a post-pickup cancellation sheet
     * is shown.
     */
    public TripEventLogger tripAnalyticsManager;
    /**
     * Set in onAttach only when the host is a HomeActivity. With any other host it stays null, and
     * every later access throws.
     */
    public HomeActivity activity;
    public HomeFragmentListener homeFragmentListener;
    public AppNotificationManager appNotificationManager;
    /**
     * Owned by the fragment, so it outlives each view. It is attached in onViewCreated and
     * detached in onDestroyView. showTripList refills it and hideSparkNowMessage empties it, and
     * onActivityResult reads its item count.
     */
    public final eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> tripAdapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(new ArrayList<>(), null);
    /**
     * Id-to-view map behind findViewCached. It is created lazily and cleared in onViewDestroyed,
     * so views from a destroyed layout are never returned.
     */
    public HashMap _$_findViewCache;

    /**
     * Registered in onStart and unregistered in onStop, so offer and version events are handled
     * only while the fragment is started.
     */
    public final BroadcastReceiver appEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
            String action = intent.getAction();
            // A broadcast without an action throws here instead of being ignored.
            Objects.requireNonNull(action);
            // Switches on the action's hash, then confirms with equals. An unrelated action with a
            // colliding hash therefore falls through without effect.
            switch (action.hashCode()) {
                case -272553247:
                    if (action.equals("NotificationType.NOTIFICATION_REFRESH_OFFERS_EVENT")) {
                        HomeFragment.this.getPresenter().fetchAvailableOffers();
                    }
                    break;
                case 284279228:
                    if (action.equals("NotificationType.NOTIFICATION_NEW_OFFERS_EVENT")) {
                        // A broadcast that lacks the count extra is treated as zero new offers.
                        int offersCount = intent.getIntExtra("NEW_OFFERS_NUMBER_OF_OFFERS", 0);
                        HomeFragment.this.getPresenter().updateOffersCount(offersCount);
                    }
                    break;
                case 306366775:
                    if (action.equals("HomeFragment.NEW_APP_VERSION_EVENT")) {
                        HomeTripsPresenter presenter = HomeFragment.this.getPresenter();
                        // Reads the current version exception straight from the presenter's
                        // repository and hands it to the attached view, which is this fragment's
                        // showVersionError. While no view is attached, nothing happens.
                        VersionException versionException = presenter.interactor.configVersionRepository.getVersionConfigException();
                        HomeTripsView view = presenter.view;
                        if (view != null) {
                            view.showVersionError(versionException);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Registered with appEventReceiver in onStart. Each of the five trip-change actions forces a
     * full reload through loadHomeTrips(true, true), whatever the extras hold.
     */
    public final BroadcastReceiver tripStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
            String action = intent.getAction();
            Objects.requireNonNull(action);
            switch (action) {
                case "NotificationType.NOTIFICATION_CANCELLED_ORDER_EVENT":
                case "NotificationType.NOTIFICATION_CANCELLED_TRIP_EVENT":
                case "NotificationType.NOTIFICATION_CHANGE_DRIVER_EVENT":
                case "NotificationType.NOTIFICATION_NEW_TRIP_EVENT":
                case "NotificationType.NOTIFICATION_TASK_REASSIGNED_EVENT":
                    HomeFragment.this.getPresenter().loadHomeTrips(true, true);
                    break;
                default:
                    return;
            }
        }
    };

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it lives as long as the
     * view. It still drops events whenever FragmentExtensionsKt.isNotVisible reports the fragment
     * as hidden.
     */
    public final BroadcastReceiver postPickupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
            // The action is read twice, and both reads must be non-null before any extras are
            // looked at.
            if (intent.getAction() != null && !FragmentExtensionsKt.isNotVisible(HomeFragment.this)) {
                String action = intent.getAction();
                if (action != null) {
                    switch (action.hashCode()) {
                        case 890599468:
                            if (action.equals("NotificationType.NOTIFICATION_CANCELLED_ORDER_POST_PICKUP_EVENT")) {
                                // The extras TRIP_ID, ORDERS_IDS and REASON_CODE are the only
                                // inputs. Nothing from the fragment's own state is used.
                                String tripIdExtra = intent.getStringExtra("TRIP_ID");
                                ArrayList<String> orderIdsExtra = intent.getStringArrayListExtra("ORDERS_IDS");
                                String reasonCodeExtra = intent.getStringExtra("REASON_CODE");
                                // The trip ID and reason code must be non-null and pass the
                                // StringsKt.isBlank check. The order list must be non-null but may be
                                // empty. Any other combination ignores the broadcast without
                                // notice.
                                if (tripIdExtra != null && !kotlin.text.StringsKt.isBlank(tripIdExtra) && orderIdsExtra != null
                                        && reasonCodeExtra != null && !kotlin.text.StringsKt.isBlank(reasonCodeExtra)) {
                                    // Read through the field rather than getPresenter, with the
                                    // same uninitialized-property failure.
                                    HomeTripsPresenter presenter = HomeFragment.this.presenter;
                                    if (presenter == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                                        throw null;
                                    }
                                    presenter.cancelOrdersForTrip(tripIdExtra, orderIdsExtra, reasonCodeExtra);
                                }
                            }
                            break;
                        case 1343695605:
                            if (action.equals("NotificationType.NOTIFICATION_CANCELLED_TRIP_POST_PICKUP_EVENT")) {
                                String tripIdExtra = intent.getStringExtra("TRIP_ID");
                                String reasonCodeExtra = intent.getStringExtra("REASON_CODE");
                                // Same validation as the order case, minus the list. A blank
                                // TRIP_ID such as "  " drops the broadcast, and so does a missing
                                // REASON_CODE.
                                if (tripIdExtra != null && !kotlin.text.StringsKt.isBlank(tripIdExtra)
                                        && reasonCodeExtra != null && !kotlin.text.StringsKt.isBlank(reasonCodeExtra)) {
                                    HomeTripsPresenter presenter = HomeFragment.this.presenter;
                                    if (presenter == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                                        throw null;
                                    }
                                    presenter.cancelTrip(tripIdExtra, reasonCodeExtra);
                                }
                            }
                            break;
                    }
                }
            }
        }
    };

    /**
     * Static accessor used by the inner callbacks. It never returns null: it throws when onAttach
     * never stored a HomeActivity.
     */
    public static final HomeActivity activityOf(HomeFragment fragment) {
        HomeActivity activity = fragment.activity;
        if (activity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        return activity;
    }

    /**
     * Builds an ACTION_VIEW intent for uri and asks the activity's package manager whether
     * anything can handle it. If so, the intent is launched from this fragment. Otherwise the
     * no_web_app snackbar is shown on the swipe layout.
     */
    public static final void openWebUrl(HomeFragment fragment, String uri) {
        Objects.requireNonNull(fragment);
        Uri parsedUri = Uri.parse(uri);
        Intent intent = new Intent("android.intent.action.VIEW", parsedUri);
        Activity activity = fragment.activity;
        if (activity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        PackageManager packageManager = activity.getPackageManager();
        if (intent.resolveActivity(packageManager) != null) {
            fragment.startActivity(intent);
        } else {
            // The snackbar is anchored on the cached swipe layout, so it relies on the fragment's
            // current view.
            Snackbar.make((SwipeRefreshLayout) fragment.findViewCached(R.id.swipeRefreshLayout), R.string.no_web_app, Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Swaps the trip list for the deactivation card. Both deactivation methods set the message
     * text first and then call this.
     */
    public final void showDeactivatedUserView() {
        CardView deactivatedUserCard = (CardView) this.findViewCached(R.id.deactivatedUserCard);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deactivatedUserCard, "deactivatedUserCard");
        app.util.AppUtilsKt.setVisible(deactivatedUserCard);
        RecyclerView tripList = (RecyclerView) this.findViewCached(R.id.tripList);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripList, "tripList");
        app.util.AppUtilsKt.setGone(tripList);
    }

    /**
     * Clears both progress indicators: the full-screen loader and the spinner that a pull on the
     * swipe layout starts.
     */
    @Override
    public void hideProgress() {
        ConstraintLayout loadingProgressBar = (ConstraintLayout) this.findViewCached(R.id.loadingProgressBar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingProgressBar, "loadingProgressBar");
        app.util.AppUtilsKt.setGone(loadingProgressBar);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findViewCached(R.id.swipeRefreshLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows only the full-screen loader. The swipe spinner starts from the user's pull, not from
     * here.
     */
    @Override
    public void showProgress() {
        ConstraintLayout loadingProgressBar = (ConstraintLayout) this.findViewCached(R.id.loadingProgressBar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingProgressBar, "loadingProgressBar");
        app.util.AppUtilsKt.setVisible(loadingProgressBar);
    }

    /**
     * This only forwards the flag to the availability button through AppUtilsKt.changeVisibility.
     * The swipe layout is not touched.
     */
    @Override
    public void setAvailabilityButtonVisible(boolean enabled) {
        HomeButton availabilityButton = (HomeButton) this.findViewCached(R.id.availabilityButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(availabilityButton, "availabilityButton");
        app.util.AppUtilsKt.changeVisibility(availabilityButton, enabled);
    }

    /**
     * onViewCreated calls this for regular freelancers. The listener is the host stored in
     * onAttach.
     */
    @Override
    public void disableMenu() {
        HomeFragmentListener listener = this.homeFragmentListener;
        if (listener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homeFragmentListener");
            throw null;
        }

        listener.setMenuEnabled(false);
    }

    @Override
    public void showManualDeactivation() {
        // The manual message is a fixed string. Compare showAutomaticDeactivation, which uses a
        // plural.
        TextView deactivatedUserMsg = (TextView) this.findViewCached(R.id.deactivatedUserMsg);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deactivatedUserMsg, "deactivatedUserMsg");
        deactivatedUserMsg.setText(this.getString(R.string.manually_deactivated_user_msg));
        this.showDeactivatedUserView();
    }

    /**
     * Prepares the heat-map proximity card and then shows both it and the my-zone button.
     * onViewCreated reaches this only for freelancers when the HEAT_MAP flag is on.
     */
    @Override
    public void showSparkNowOffline() {
        final NotificationView heatMapProximityView = (NotificationView) this.findViewCached(R.id.heatMapProximityView);
        // A debounced tap opens MyZoneActivity with a slide-in transition and then hides the card,
        // so the card disappears once it has been used.
        app.util.AppUtilsKt.setClickListenerWithDebounce(heatMapProximityView, new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                HomeActivity context = HomeFragment.activityOf(HomeFragment.this);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                HomeFragment.this.startActivity(new Intent(context, MyZoneActivity.class));
                // overridePendingTransition applies to the activity just started, so it has to
                // follow startActivity directly.
                HomeFragment.activityOf(HomeFragment.this).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                app.util.AppUtilsKt.setGone(heatMapProximityView);
                return kotlin.Unit.INSTANCE;
            }
        });
        app.util.AppUtilsKt.setVisible(heatMapProximityView);
        HomeButton myZoneButton = (HomeButton) this.findViewCached(R.id.myZoneButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(myZoneButton, "myZoneButton");
        app.util.AppUtilsKt.setVisible(myZoneButton);
    }

    /**
     * Lets AppUpdateView lay itself out from the exception, which may be null. The update button
     * then logs appUpdateButtonTapped and opens the exception's button URI.
     */
    @Override
    public void showVersionError(final VersionException versionException) {
        ((AppUpdateView) this.findViewCached(R.id.appUpdateView)).setupLayout(versionException);
        Button updateButton = (Button) this.findViewCached(R.id.updateButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(updateButton, "updateButton");
        // The click listener captures the exception passed to this call. Each call replaces the
        // earlier listener with one bound to the newer exception.
        app.util.AppUtilsKt.setClickListenerWithDebounce(updateButton, new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                BaseAnalyticsEvents analytics = HomeFragment.this.updateAnalyticsManager;
                String uri = null;
                if (analytics == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("updateAnalyticsManager");
                    throw null;
                }

                analytics.sendEvent(analytics.buildEvent2("buttonTap", "appUpdateButtonTapped"));
                HomeFragment fragment = HomeFragment.this;
                // A null exception or a null config info leaves uri null before it reaches
                // openWebUrl.
                if (versionException != null) {
                    ConfigVersionInfo info = versionException.getConfigVersionInfo();
                    if (info != null) {
                        uri = info.getButtonActionUri();
                    }
                }

                HomeFragment.openWebUrl(fragment, uri);
                return kotlin.Unit.INSTANCE;
            }
        });
    }

    @Override
    public void showTripsForDriver(int offersCount, Driver driver, boolean showNoAvailabilityText) {
        // Hands the offer count, the driver and the no-availability flag to the offer notification
        // view.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        ((OfferNotificationView) this.findViewCached(R.id.offersNotificationView)).updateOffers(offersCount, driver, showNoAvailabilityText);
    }

    @Override
    public void showMarketMessage(String marketMessage, Driver driver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        AvailabilityTextView availabilityTextView = (AvailabilityTextView) this.findViewCached(R.id.availabilityTextView);
        Objects.requireNonNull(availabilityTextView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        // Only the first branch changes visibility. For example, a regular freelancer with message
        // "9-17" gets availability_today formatted with that text. With a null or empty message
        // the same driver gets no_availability_today. A driver who is not a regular freelancer has
        // the view hidden.
        if (!driver.isFreelancerRegular()) {
            app.util.AppUtilsKt.setGone(availabilityTextView);
        } else if (marketMessage == null || marketMessage.length() == 0) {
            ((TextView) availabilityTextView.findCachedView(R.id.availabilityText))
                    .setText(R.string.no_availability_today);
        } else {
            TextView availabilityText = (TextView) availabilityTextView.findCachedView(R.id.availabilityText);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(availabilityText, "availabilityText");
            availabilityText.setText(app.util.AppUtilsKt.getStringFromViewArgs(availabilityTextView, R.string.availability_today, marketMessage));
        }
    }

    @Override
    public void hideAvailabilityText() {
        AvailabilityTextView availabilityTextView = (AvailabilityTextView) this.findViewCached(R.id.availabilityTextView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(availabilityTextView, "availabilityTextView");
        app.util.AppUtilsKt.setGone(availabilityTextView);
    }

    /**
     * Formats welcome_text with the driver's first name into the welcome title.
     */
    @Override
    public void showDriverName(Driver driver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        ((TextView) this.findViewCached(R.id.welcomeTitle))
                .setText(this.getString(R.string.welcome_text, driver.getFirstName()));
    }

    @Override
    public void showGardaVia(int offersCount, Driver driver, boolean showNoAvailabilityText, GardaViaDriverStatus gardaViaDriverStatus) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gardaViaDriverStatus, "gardaViaDriverStatus");
        // All changes go to HomeEmptyView and its children. The offers notification and the trip
        // list are left alone.
        HomeEmptyView emptyView = (HomeEmptyView) this.findViewCached(R.id.noOrderLayout);
        Objects.requireNonNull(emptyView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gardaViaDriverStatus, "gardaViaDriverStatus");
        // An inactive driver gets the same I0 call as a driver for whom AppUtilsKt.isZero(offersCount) is
        // false. Only active drivers reach the three-way choice between no availability, no trips
        // and no orders.
        if (driver.isActive()) {
            if (app.util.AppUtilsKt.isZero(offersCount)) {
                // Worked cases where isZero holds. A regular freelancer not ONLINE gets
                // updateEmptyState with the flag unchanged. An ONLINE regular freelancer gets
                // updateEmptyState with true when the flag is false, or sees only the no-trips
                // child when it is true. Every other driver sees only the no-orders child, showing
                // no_trips_available.
                if (driver.isFreelancerRegular() && gardaViaDriverStatus != GardaViaDriverStatus.ONLINE) {
                    emptyView.updateEmptyState(showNoAvailabilityText, driver, gardaViaDriverStatus);
                } else if (driver.isFreelancerRegular() && gardaViaDriverStatus == GardaViaDriverStatus.ONLINE) {
                    if (!showNoAvailabilityText) {
                        // In this branch showNoAvailabilityText is false, so the negation always
                        // passes true.
                        emptyView.updateEmptyState(!showNoAvailabilityText, driver, gardaViaDriverStatus);
                    } else {
                        // Hides the two sibling children first, so only noTripsView is left
                        // visible inside the empty view.
                        Helpers.hideEmptyViewChild(emptyView, R.id.noAvailabilityView, "noAvailabilityView");
                        Helpers.hideEmptyViewChild(emptyView, R.id.noOrdersView, "noOrdersView");
                        View noTripsView = emptyView.findCachedView(R.id.noTripsView);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(noTripsView, "noTripsView");
                        app.util.AppUtilsKt.setVisible(noTripsView);
                    }
                } else {
                    // Shown for an active driver who is not a regular freelancer. The text is set
                    // here, so it replaces whatever noOrdersText held before.
                    Helpers.hideEmptyViewChild(emptyView, R.id.noAvailabilityView, "noAvailabilityView");
                    Helpers.hideEmptyViewChild(emptyView, R.id.noTripsView, "noTripsView");
                    View noOrdersView = emptyView.findCachedView(R.id.noOrdersView);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(noOrdersView, "noOrdersView");
                    app.util.AppUtilsKt.setVisible(noOrdersView);
                    TextView noOrdersText = (TextView) emptyView.findCachedView(R.id.noOrdersText);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(noOrdersText, "noOrdersText");
                    noOrdersText.setText(app.util.AppUtilsKt.getStringFromView(emptyView, R.string.no_trips_available));
                }
                // Each branch in which isZero held ends here, so the empty view is always made
                // visible after its children are arranged.
                app.util.AppUtilsKt.setVisible(emptyView);
            } else {
                app.util.AppUtilsKt.setGone(emptyView);
            }
        } else {
            app.util.AppUtilsKt.setGone(emptyView);
        }
    }

    /**
     * Toggles only the visibility of the home container buttons. No badge view is touched here.
     */
    @Override
    public void showBadge(int offersCount, Driver driver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        HomeContainerButtons buttons = (HomeContainerButtons) this.findViewCached(R.id.homeContainerButtons);
        Objects.requireNonNull(buttons);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        // The container is passed to h2 only for active, regular-freelancer drivers for whom
        // AppUtilsKt.isZero(offersCount) holds. Every other case passes it to I0.
        if (driver.isActive()) {
            if (app.util.AppUtilsKt.isZero(offersCount) && driver.isFreelancerRegular()) {
                app.util.AppUtilsKt.setVisible(buttons);
            } else {
                app.util.AppUtilsKt.setGone(buttons);
            }
        } else {
            app.util.AppUtilsKt.setGone(buttons);
        }
    }

    @Override
    public void showEstimatedArrival(EstimatedArrivalTimeResponse estimatedArrivalTime, Trip trip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(estimatedArrivalTime, "estimatedArrivalTime");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(estimatedArrivalTime, "estimatedArrivalTime");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        // The estimate and trip go into the sheet's arguments under ESTIMATE_ARRIVAL_TIME and
        // TRIP, so the sheet can read them again after it is recreated.
        TooEarlyBottomSheet estimatedArrivalTimeSheet = new TooEarlyBottomSheet();
        Bundle arguments = new Bundle();
        arguments.putSerializable("ESTIMATE_ARRIVAL_TIME", estimatedArrivalTime);
        arguments.putSerializable("TRIP", trip);
        estimatedArrivalTimeSheet.setArguments(arguments);
        FragmentExtensionsKt.showDialog(this, estimatedArrivalTimeSheet);
    }

    /**
     * Shows a snackbar whose OK action clicks the activity's gardaViaView for the user, so the
     * same handler runs as for a real tap. If that view is absent, OK does nothing.
     */
    @Override
    public void showSparkNowMessage() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findViewCached(R.id.swipeRefreshLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        String message = this.getString(R.string.spark_now_go_online_message);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.spark_now_go_online_message)");
        final class OnlineMessageAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object it) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) it, "it");
                HomeActivity homeActivity = HomeFragment.activityOf(HomeFragment.this);
                if (homeActivity != null) {
                    View gardaViaView = (GardaViaView) homeActivity.findViewById(R.id.gardaViaView);
                    if (gardaViaView != null) {
                        gardaViaView.callOnClick();
                    }
                }

                return kotlin.Unit.INSTANCE;
            }

            OnlineMessageAction() {
                super(1);
            }
        }

        // The snackbar is anchored on the swipe layout and its action label is R.string.ok.
        BaseFragment.showSnackbarWithText(this, swipeRefreshLayout, message, R.string.ok, null, new OnlineMessageAction(), 8, null);
    }

    /**
     * Makes the list visible and replaces the adapter's whole data set. The cast only changes the
     * element type the adapter sees.
     */
    @Override
    public void showTripList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> tripListItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripListItems, "tripListItems");
        RecyclerView tripList = (RecyclerView) this.findViewCached(R.id.tripList);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripList, "tripList");
        app.util.AppUtilsKt.setVisible(tripList);
        this.tripAdapter.updateDataSet((List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>) (List) tripListItems);
    }

    @Override
    public void showAutomaticDeactivation() {
        TextView deactivatedUserMsg = (TextView) this.findViewCached(R.id.deactivatedUserMsg);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deactivatedUserMsg, "deactivatedUserMsg");
        // The same quantity, 16, chooses the plural form and is passed as the format argument.
        deactivatedUserMsg.setText(FragmentExtensionsKt.getPlural(this, R.plurals.automatically_deactivated_user_msg, 16, Integer.valueOf(16)));
        this.showDeactivatedUserView();
    }

    /**
     * Re-enables the activity's gardaViaView, which onViewCreated disabled. No view inside this
     * fragment is changed.
     */
    @Override
    public void showEmptyState() {
        HomeActivity homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        GardaViaView gardaViaView = (GardaViaView) homeActivity.findViewById(R.id.gardaViaView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gardaViaView, "activity.gardaViaView");
        app.util.AppUtilsKt.enable(gardaViaView);
    }

    @Override
    public void hideDeactivatedCard() {
        CardView deactivatedUserCard = (CardView) this.findViewCached(R.id.deactivatedUserCard);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deactivatedUserCard, "deactivatedUserCard");
        app.util.AppUtilsKt.setGone(deactivatedUserCard);
    }

    @Override
    public void hideNoTrips() {
        // Replays a post-pickup cancellation that arrived while the screen was not shown
        if (postCancelPending) {
            HomeTripsPresenter presenter = this.presenter;
            if (presenter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }

            // A required value that is still unset throws here, before any presenter call. The
            // pending flag then stays set.
            String postCancellationType = type;
            if (postCancellationType == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("type");
                throw null;
            }

            String tripId = tripID;
            if (tripId == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tripID");
                throw null;
            }

            ArrayList<String> pendingOrderIds = orderIds;
            String pendingReasonCode = reasonCode;
            if (pendingReasonCode == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("reasonCode");
                throw null;
            }

            Objects.requireNonNull(presenter);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postCancellationType, "postCancellationType");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripId, "tripId");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pendingOrderIds, "orderIds");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pendingReasonCode, "reasonCode");
            // Worked cases: the trip post-pickup action name, or POST_PICKUP_CANCEL_TRIP's name,
            // cancels the whole trip with the saved reason. The order action name, or
            // POST_PICKUP_CANCEL_ORDER's name, cancels only the saved orderIds. Any other type
            // matches neither branch.
            if (kotlin.jvm.internal.Intrinsics.areEqual(postCancellationType, "NotificationType.NOTIFICATION_CANCELLED_TRIP_POST_PICKUP_EVENT")
                    || kotlin.jvm.internal.Intrinsics.areEqual(postCancellationType, NotificationType.POST_PICKUP_CANCEL_TRIP.name())) {
                presenter.cancelTrip(tripId, pendingReasonCode);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(postCancellationType, "NotificationType.NOTIFICATION_CANCELLED_ORDER_POST_PICKUP_EVENT")
                    || kotlin.jvm.internal.Intrinsics.areEqual(postCancellationType, NotificationType.POST_PICKUP_CANCEL_ORDER.name())) {
                presenter.cancelOrdersForTrip(tripId, pendingOrderIds, pendingReasonCode);
            }

            // Cleared whether a branch ran or not, so a pending cancellation is replayed at most
            // once.
            postCancelPending = false;
        }

    }

    /**
     * Empties the adapter as well as hiding the list, so the list holds no stale trips while it is
     * hidden.
     */
    @Override
    public void hideSparkNowMessage() {
        this.tripAdapter.clear();
        RecyclerView tripList = (RecyclerView) this.findViewCached(R.id.tripList);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripList, "tripList");
        app.util.AppUtilsKt.setGone(tripList);
    }

    /**
     * Opens TripDetailsHomeActivity with the trip, driver, in-progress and can-start extras, then
     * applies the push-left transition.
     */
    @Override
    public void showTripDetails(Trip trip, boolean anyTripInProgress, boolean canStartTrip, Driver driver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        HomeActivity context = this.activity;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        Intent intent = (new Intent(context, TripDetailsHomeActivity.class)).putExtra("TripDetailsActivity.INTENT_TRIP_EXTRA", trip).putExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA", driver).putExtra("TripDetailsActivity.INTENT_ANY_TRIP_IN_PROGRESS_EXTRA", anyTripInProgress).putExtra("TripDetailsActivity.INTENT_CAN_START_TRIP_EXTRA", canStartTrip);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "with(Intent(context, Tri\u2026nStartTrip)\n            }");
        this.startActivity(intent);
        Activity homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        homeActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Same launch as showTripDetails, but it opens TripDetailsAssociateHomeActivity and sends no
     * can-start extra.
     */
    @Override
    public void showTripStatus(Trip trip, boolean anyTripInProgress, Driver driver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        HomeActivity context = this.activity;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        Intent intent = (new Intent(context, TripDetailsAssociateHomeActivity.class)).putExtra("TripDetailsActivity.INTENT_TRIP_EXTRA", trip).putExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA", driver).putExtra("TripDetailsActivity.INTENT_ANY_TRIP_IN_PROGRESS_EXTRA", anyTripInProgress);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "with(Intent(context, Tri\u2026InProgress)\n            }");
        this.startActivity(intent);
        Activity homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        homeActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Cancels the default notification, then opens NewTripActivity for a result under request code
     * 200, the code onActivityResult matches.
     */
    @Override
    public void dismissDialog() {
        AppNotificationManager notificationManager = this.appNotificationManager;
        if (notificationManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appNotificationManager");
            throw null;
        }

        notificationManager.cancelDefaultNotification();
        HomeActivity homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        this.startActivityForResult(NewTripActivity.Companion.createIntent(homeActivity), 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or data-less results are ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            String tripStatus = data.getStringExtra("NewTripActivity.INTENT_TRIP_STATUS");
            // Only a COMPLETED status continues. Any other status, or a missing one, leaves the
            // list and the count untouched.
            if (tripStatus != null && TripStatus.fromName(tripStatus) == TripStatus.COMPLETED) {
                String completedTripId = data.getStringExtra("NewTripActivity.INTENT_TRIP_ID");
                // Without a trip id nothing is removed, but the trip count below is still
                // refreshed.
                if (completedTripId != null) {
                    HomeTripsPresenter presenter = this.presenter;
                    if (presenter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }

                    // The presenter's own items list is edited in place, so it must be mutable for
                    // either removal path.
                    List items = presenter.items;
                    kotlin.jvm.functions.Function1 matcher = new TripIdMatcher(completedTripId);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "$this$removeAll");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matcher, "predicate");
                    // Removes the completed trip: iterator removal for plain lists, in-place compaction for random-access lists
                    if (!(items instanceof RandomAccess)) {
                        // A read-only Kotlin collection fails here with a ClassCastException
                        // before any element is removed.
                        if (items instanceof kotlin.jvm.internal.markers.KMappedMarker) {
                            kotlin.jvm.internal.TypeIntrinsics.throwCce(items, "kotlin.collections.MutableIterable");
                            throw null;
                        }

                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            if ((Boolean) matcher.invoke(iterator.next())) {
                                iterator.remove();
                            }
                        }
                    } else {
                        // In-place compaction, which treats CollectionsKt.getLastIndex(items) as the last index.
                        // With items [A, B, C] and B matching, A stays at slot 0 and C is copied
                        // to slot 1, so writeIndex ends at 2. The tail from the last slot down to
                        // slot 2 is then removed, which leaves [A, C].
                        int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(items);
                        int index = 0;
                        // On an empty list the last index is -1. index then stays 0, which equals
                        // the size, so no tail is removed.
                        if (lastIndex >= 0) {
                            int writeIndex = 0;
                            while (true) {
                                Object item = items.get(index);
                                if (!(Boolean) matcher.invoke(item)) {
                                    if (writeIndex != index) {
                                        items.set(writeIndex, item);
                                    }

                                    writeIndex++;
                                }

                                if (index == lastIndex) {
                                    // index is reused here to mark the first slot after the kept
                                    // items, where the tail removal below starts.
                                    index = writeIndex;
                                    break;
                                }

                                index++;
                            }
                        }

                        if (index < items.size()) {
                            // Removes from the end down to index, so the positions still to be
                            // removed never shift during the loop.
                            int removeIndex = kotlin.collections.CollectionsKt.getLastIndex(items);
                            if (removeIndex >= index) {
                                while (true) {
                                    items.remove(removeIndex);
                                    if (removeIndex == index) {
                                        break;
                                    }

                                    removeIndex--;
                                }
                            }
                        }
                    }

                    // Sends the filtered list to the attached view, which refills tripAdapter,
                    // before the count is read below.
                    HomeTripsView view = presenter.view;
                    if (view != null) {
                        view.showTripList(presenter.items);
                    }
                }

                HomeTripsPresenter presenter = this.presenter;
                if (presenter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }

                // Runs for every COMPLETED result and reports the adapter's item count as it
                // stands after any showTripList update.
                presenter.updateTripCountView(this.tripAdapter.getItemCount());
            }
        }

    }

    /**
     * Gives the driver and config info to CompanyAlertView. The action button then logs
     * companyAlertButtonTapped and opens the config's button URI, or passes null when there is no
     * config info.
     */
    @Override
    public void showVersionInfo(Driver driver, final ConfigVersionInfo configVersionInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        ((CompanyAlertView) this.findViewCached(R.id.companyAlertView)).updateForDriver(driver, configVersionInfo);
        MaterialButton actionButton = (MaterialButton) this.findViewCached(R.id.actionButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actionButton, "actionButton");
        app.util.AppUtilsKt.setClickListenerWithDebounce(actionButton, new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                BaseAnalyticsEvents analytics = HomeFragment.this.companyAlertAnalyticsManager;
                String uri = null;
                if (analytics == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("companyAlertAnalyticsManager");
                    throw null;
                }

                analytics.sendEvent(analytics.buildEvent2("buttonTap", "companyAlertButtonTapped"));
                HomeFragment fragment = HomeFragment.this;
                HomeFragment.openWebUrl(fragment, configVersionInfo != null ? configVersionInfo.getButtonActionUri() : uri);
                return kotlin.Unit.INSTANCE;
            }
        });
    }

    @Override
    public void showTripAlert(Trip trip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        HomeActivity homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        // The start-trip flow only runs when AppUtilsKt.checkPlayServices accepts the activity. Otherwise the call
        // does nothing.
        if (app.util.AppUtilsKt.checkPlayServices(homeActivity)) {
            final class StartTripAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                @Override
                public Object invoke(Object it) {
                    // Receives the last known location from retrieveLastLocation. It works from
                    // presenter.selectedTrip, not from the trip argument, so selectedTrip must
                    // already be set or this throws.
                    Location location = (Location) it;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "it");
                    HomeTripsPresenter presenter = HomeFragment.this.getPresenter();
                    Objects.requireNonNull(presenter);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
                    TripEventLogger tripEvents = presenter.tripAnalyticsManager;
                    Trip selectedTrip = presenter.selectedTrip;
                    if (selectedTrip == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectedTrip");
                        throw null;
                    }

                    Objects.requireNonNull(tripEvents);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedTrip, "trip");
                    // The start event is logged before the request is built, so it is recorded
                    // even when fetching the current trip fails.
                    tripEvents.logStartOrResumeTrip(selectedTrip, "home");
                    // Loading is shown when the request is subscribed. A current trip goes to
                    // TripLocationConsumer along with the location, and any error falls back to
                    // beginTripAtLocation at that same location. The presenter owns the
                    // disposable.
                    io.reactivex.disposables.Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(presenter.interactor.tripRepository.getCurrentTrip())
                            .doOnSubscribe(new TripsLoadingConsumer<>(presenter))
                            .subscribe(new TripLocationConsumer<>(presenter, location), error -> presenter.beginTripAtLocation(location));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "interactor.currentTrip\n \u2026eedStartTrip(location) })");
                    presenter.addDisposable(disposable);
                    return kotlin.Unit.INSTANCE;
                }

                StartTripAction() {
                    super(1);
                }
            }

            // The trip is passed to retrieveLastLocation, which calls StartTripAction only once it
            // has a location.
            this.retrieveLastLocation(new StartTripAction(), trip);
        }

    }

    /**
     * After a location is found, rejects the presenter's selectedTask on selectedTrip with
     * rejectReasonCode. All three must be set beforehand, or the callback throws before any
     * request is made.
     */
    @Override
    public void showCustomerLoading(Trip trip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        final class CancelPostPickupOrdersAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object it) {
                Location location = (Location) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "it");
                HomeTripsPresenter presenter = HomeFragment.this.getPresenter();
                Objects.requireNonNull(presenter);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
                HomeTripsInteractor interactor = presenter.interactor;
                Trip selectedTrip = presenter.selectedTrip;
                if (selectedTrip == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectedTrip");
                    throw null;
                }

                Task selectedTask = presenter.selectedTask;
                if (selectedTask == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectedTask");
                    throw null;
                }

                String rejectReasonCode = presenter.rejectReasonCode;
                if (rejectReasonCode == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rejectReasonCode");
                    throw null;
                }

                // Progress shows on subscribe and is hidden after the request ends in success or
                // failure. The result and error go to fixed logger instances.
                io.reactivex.Single request = app.util.AppUtilsKt.applySchedulersSingle(interactor.rejectPostPickupTask(selectedTrip, selectedTask, rejectReasonCode, location))
                        .doOnSubscribe(new TripsLoadingConsumer<>(presenter)).doAfterTerminate(new TripsHideAction(presenter));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(request, "interactor.cancelPostPic\u2026view?.hideProgressBar() }");
                presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(request, HomeErrorLogger2.INSTANCE, CancelledTaskLogger.INSTANCE));
                return kotlin.Unit.INSTANCE;
            }

            CancelPostPickupOrdersAction() {
                super(1);
            }
        }

        this.retrieveLastLocation(new CancelPostPickupOrdersAction(), trip);
    }

    /**
     * After a location is found, rejects every delivery task of selectedTrip that is already
     * marked cancelled, using the presenter's rejectReasonCode, then emits the trip.
     */
    @Override
    public void showCustomerCalled(Trip trip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        final class CancelPostPickupTripAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object it) {
                Location location = (Location) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "it");
                HomeTripsPresenter presenter = HomeFragment.this.getPresenter();
                Objects.requireNonNull(presenter);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
                Trip selectedTrip = presenter.selectedTrip;
                if (selectedTrip == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectedTrip");
                    throw null;
                }

                // Keeps only the tasks for which DeliveryExtensionsKt.isCancelled holds, added to
                // the ArrayList that Helpers.createEmptyList returns.
                List<Task> deliveryTasks = selectedTrip.getDeliveryTasks();
                ArrayList cancelledTasks = Helpers.createEmptyList(deliveryTasks, "selectedTrip.deliveryTasks");
                Iterator<Task> iterator = deliveryTasks.iterator();
                while (iterator.hasNext()) {
                    Task task = iterator.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task, "it");
                    if (DeliveryExtensionsKt.isCancelled(task)) {
                        cancelledTasks.add(task);
                    }
                }

                HomeTripsInteractor interactor = presenter.interactor;
                // selectedTrip is read a second time, and this read must also find it set.
                Trip tripToCancel = presenter.selectedTrip;
                if (tripToCancel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectedTrip");
                    throw null;
                }

                String rejectReasonCode = presenter.rejectReasonCode;
                if (rejectReasonCode == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rejectReasonCode");
                    throw null;
                }

                Objects.requireNonNull(interactor);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripToCancel, "trip");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancelledTasks, "cancelledTasks");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rejectReasonCode, "reasonCode");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
                // Cancels every cancelled task one by one, then emits the trip
                io.reactivex.Single cancelTasks = new io.reactivex.internal.operators.observable.ObservableFromIterable<>(cancelledTasks)
                        .concatMapSingle(new RejectTaskFunction<>(interactor, tripToCancel, rejectReasonCode, location))
                        .toList().map(new TripPassthrough<>(tripToCancel));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancelTasks, "Observable.fromIterable(\u2026            .map { trip }");
                // Same progress handling as showCustomerLoading. The presenter keeps the
                // subscription so it can dispose of it.
                io.reactivex.Single request = app.util.AppUtilsKt.applySchedulersSingle(cancelTasks).doOnSubscribe(new TripsLoadingConsumer<>(presenter)).doAfterTerminate(new TripsHideAction(presenter));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(request, "interactor.cancelPostPic\u2026view?.hideProgressBar() }");
                presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(request, TripsErrorLogger.INSTANCE, TripLocationLogger.INSTANCE));
                return kotlin.Unit.INSTANCE;
            }

            CancelPostPickupTripAction() {
                super(1);
            }
        }

        this.retrieveLastLocation(new CancelPostPickupTripAction(), trip);
    }

    @Override
    public void showOrderCancelled(Trip trip, String orderId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderId, "orderId");
        // The notice is shown only while the fragment is resumed. At any other time it is dropped,
        // not queued.
        if (this.isResumed()) {
            String title = this.getString(R.string.post_pickup_order_cancel_header);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.post_\u2026ckup_order_cancel_header)");
            // The body is formatted with orderId, so the driver sees which order was cancelled.
            String description = this.getString(R.string.post_pickup_order_cancel_body, orderId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.post_\u2026der_cancel_body, orderId)");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
            LanleFenBottomSheet bottomSheet = new LanleFenBottomSheet(0, null, 3);
            FragmentExtensionsKt.withArgs(bottomSheet, new LanleFenBottomSheet$Companion$newInstance$1(title, description));
            bottomSheet.onOkClick = null;
            TripEventLogger tripEvents = this.tripAnalyticsManager;
            if (tripEvents == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tripAnalyticsManager");
                throw null;
            }

            this.showBottomSheetSafely(bottomSheet, tripEvents, trip);
        }

    }

    @Override
    public void showTripCancelled(Trip trip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        // Same flow as showOrderCancelled, but with the trip-level header and a body that takes no
        // argument.
        if (this.isResumed()) {
            String title = this.getString(R.string.post_pickup_trip_cancel_header);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.post_pickup_trip_cancel_header)");
            String description = this.getString(R.string.post_pickup_trip_cancel_body);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.post_pickup_trip_cancel_body)");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
            LanleFenBottomSheet bottomSheet = new LanleFenBottomSheet(0, null, 3);
            FragmentExtensionsKt.withArgs(bottomSheet, new LanleFenBottomSheet$Companion$newInstance$1(title, description));
            bottomSheet.onOkClick = null;
            TripEventLogger tripEvents = this.tripAnalyticsManager;
            if (tripEvents == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tripAnalyticsManager");
                throw null;
            }

            this.showBottomSheetSafely(bottomSheet, tripEvents, trip);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        HomeTripsPresenter presenter = this.presenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        // Refreshes the driver with refreshDriver(true, true) on every resume, including the first
        // one after onViewCreated.
        presenter.refreshDriver(true, true);
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Stores the host as activity, and clears its title, only if it is a HomeActivity.
        if (context instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) context;
            this.activity = homeActivity;
            homeActivity.setTitle("");
        }

        // Every host must implement HomeFragmentListener. Any other host fails attachment here,
        // after activity may already have been set.
        if (!(context instanceof HomeFragmentListener)) {
            throw new RuntimeException(context + " must implement HomeFragmentListener");
        }

        this.homeFragmentListener = (HomeFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pulls all collaborators from the application's AppComponent. Each onCreate builds a new
        // presenter, so only the driver and selected trip set below carry over.
        SparkDriverApplication application = SparkDriverApplication.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent component = (AppComponent) application.appComponent;
        this.mapManager = component.getMapIntentLauncher();
        this.mapAnalyticsManager = component.getMapErrorAnalytics();
        this.uiAnalyticsManager = component.getUiAnalyticsManager();
        this.tripLocationPresenter = component.getCheckTripLocationPresenter();
        this.locationAnalyticsManager = component.getLocationEventTracker();
        // Two separate trackers are built from the same analytics providers: one for update taps
        // and one for company alert taps.
        this.updateAnalyticsManager = new EmptyEventTracker(component.analyticsClientProvider.get(), component.analyticsStoreProvider.get(), component.analyticsSessionProvider.get(), component.analyticsConfigProvider.get(), component.getAnalyticsContext());
        this.companyAlertAnalyticsManager = new PlainAnalytics(component.analyticsClientProvider.get(), component.analyticsStoreProvider.get(), component.analyticsSessionProvider.get(), component.analyticsConfigProvider.get(), component.getAnalyticsContext());
        this.tripAnalyticsManager = component.tripEventLoggerProvider.get();
        this.appNotificationManager = component.appNotificationManagerProvider.get();
        this.presenter = new HomeTripsPresenter(component.getDriverAvailabilityUseCase(), component.featureFlagProvider.get(), component.tripEventLoggerProvider.get(), component.getCancellationTracker(), component.getAppStatePreferences());
        Bundle arguments = this.getArguments();
        // When an arguments bundle is present it must contain the driver, or creation fails. With
        // no bundle at all, presenter.driver is not set here, and onViewCreated reads it.
        if (arguments != null) {
            Serializable driverArgument = arguments.getSerializable("HomeFragment.ARGUMENT_DRIVER");
            if (driverArgument == null) {
                throw new IllegalStateException("Driver must be initialized before using it");
            }

            HomeTripsPresenter presenter = this.presenter;
            if (presenter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }

            Driver driver = (Driver) driverArgument;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "<set-?>");
            presenter.driver = driver;
        }

        if (savedInstanceState != null) {
            // Restores the trip saved by onSaveInstanceState, so callbacks that read
            // presenter.selectedTrip still work after recreation.
            Serializable savedTrip = savedInstanceState.getSerializable("HomeFragment.STATE_SELECTED_TRIP");
            if (savedTrip != null) {
                HomeTripsPresenter presenter = this.presenter;
                if (presenter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }

                Trip trip = (Trip) savedTrip;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "<set-?>");
                presenter.selectedTrip = trip;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        HomeActivity homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        homeActivity.setStatusBarColor(R.color.sw_blue_100);
        homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        GardaViaView gardaViaView = (GardaViaView) homeActivity.findViewById(R.id.gardaViaView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gardaViaView, "activity.gardaViaView");
        // The gardaViaView stays disabled until showEmptyState enables it again.
        app.util.AppUtilsKt.disable(gardaViaView);
        RecyclerView tripList = (RecyclerView) this.findViewCached(R.id.tripList);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripList, "tripList");
        // The adapter and layout manager are set before the presenter is attached, so the list is
        // ready before any trips are pushed to it.
        tripList.setAdapter(this.tripAdapter);
        tripList = (RecyclerView) this.findViewCached(R.id.tripList);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripList, "tripList");
        tripList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findViewCached(R.id.swipeRefreshLayout);
        // A pull on the swipe layout is handled by HomeSwipeRefreshListener, which receives this
        // fragment.
        swipeRefreshLayout.setOnRefreshListener(new HomeSwipeRefreshListener(this));
        int[] refreshColors = swipeRefreshLayout.getResources().getIntArray(R.array.swipe_refresh_colors);
        swipeRefreshLayout.setColorSchemeColors(Arrays.copyOf(refreshColors, refreshColors.length));
        HomeFragmentListener listener = this.homeFragmentListener;
        if (listener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homeFragmentListener");
            throw null;
        }

        HomeButton myZoneButton = (HomeButton) this.findViewCached(R.id.myZoneButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(myZoneButton, "myZoneButton");
        // Each debounced button gets a HomeClickAction with its own index. Indexes 0 to 4 receive
        // the listener, while the dispatcher button at index 5 receives this fragment.
        app.util.AppUtilsKt.setClickListenerWithDebounce(myZoneButton, new unnamed.HomeClickAction(0, listener));
        HomeButton availabilityButton = (HomeButton) this.findViewCached(R.id.availabilityButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(availabilityButton, "availabilityButton");
        app.util.AppUtilsKt.setClickListenerWithDebounce(availabilityButton, new unnamed.HomeClickAction(1, listener));
        HomeButton offersButton = (HomeButton) this.findViewCached(R.id.offersButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(offersButton, "offersButton");
        app.util.AppUtilsKt.setClickListenerWithDebounce(offersButton, new unnamed.HomeClickAction(2, listener));
        HomeButton earningsButton = (HomeButton) this.findViewCached(R.id.earningsButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(earningsButton, "earningsButton");
        app.util.AppUtilsKt.setClickListenerWithDebounce(earningsButton, new unnamed.HomeClickAction(3, listener));
        OfferNotificationView offersNotificationView = (OfferNotificationView) this.findViewCached(R.id.offersNotificationView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(offersNotificationView, "offersNotificationView");
        app.util.AppUtilsKt.setClickListenerWithDebounce(offersNotificationView, new unnamed.HomeClickAction(4, listener));
        Button callDispatcher = (Button) this.findViewCached(R.id.callDispatcher);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callDispatcher, "callDispatcher");
        app.util.AppUtilsKt.setClickListenerWithDebounce(callDispatcher, new unnamed.HomeClickAction(5, this));
        IntentFilter postPickupFilter = new IntentFilter("NotificationType.NOTIFICATION_CANCELLED_TRIP_POST_PICKUP_EVENT");
        postPickupFilter.addAction("NotificationType.NOTIFICATION_CANCELLED_ORDER_POST_PICKUP_EVENT");
        homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        // Registered here rather than in onStart, so post-pickup events still reach the fragment
        // while it is stopped, as long as its view exists.
        LocalBroadcastManager.getInstance(homeActivity).registerReceiver(this.postPickupReceiver, postPickupFilter);
        HomeTripsPresenter presenter = this.presenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycle, "viewLifecycle");
        // attachView must come before the calls below, because each of them goes through
        // presenter.view and is skipped while that is null.
        presenter.attachView(this, lifecycle);
        io.reactivex.Observable startTripObserver = presenter.tripSubject;
        SelectedTripConsumer startTripConsumer = new SelectedTripConsumer<>(presenter);
        TripsErrorLogger2 startTripErrorLogger = TripsErrorLogger2.INSTANCE;
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer<Object> onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
        // tripSubject emissions go to SelectedTripConsumer and tripPositionSubject emissions to
        // TripSelectionConsumer. Errors go to loggers, and both disposables are handed to the
        // presenter.
        io.reactivex.disposables.Disposable startTripDisposable = startTripObserver.subscribe(startTripConsumer, startTripErrorLogger, onComplete, onSubscribe);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(startTripDisposable, "startTripObserver\n      \u2026printErrorLog(TAG, it) })");
        presenter.addDisposable(startTripDisposable);
        io.reactivex.disposables.Disposable openTripDetailsDisposable = presenter.tripPositionSubject.subscribe(new TripSelectionConsumer<>(presenter), TripsFetchErrorLogger.INSTANCE, onComplete, onSubscribe);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(openTripDetailsDisposable, "openTripDetailsObserver\n\u2026g(TAG, it)\n            })");
        presenter.addDisposable(openTripDetailsDisposable);
        // The first screen state is pushed in this order: version error, driver name, menu,
        // availability button, then heat-map card.
        VersionException versionException = presenter.interactor.configVersionRepository.getVersionConfigException();
        HomeTripsView tripsView = presenter.view;
        if (tripsView != null) {
            tripsView.showVersionError(versionException);
        }

        tripsView = presenter.view;
        if (tripsView != null) {
            Driver driver = presenter.driver;
            if (driver == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }

            tripsView.showDriverName(driver);
        }

        Driver driver = presenter.driver;
        if (driver == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }

        // Only regular freelancers have the menu disabled. Other drivers' menus are left as they
        // were.
        if (driver.isFreelancerRegular()) {
            tripsView = presenter.view;
            if (tripsView != null) {
                tripsView.disableMenu();
            }
        }

        tripsView = presenter.view;
        if (tripsView != null) {
            Driver currentDriver = presenter.driver;
            if (currentDriver == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }

            // The setAvailabilityButtonVisible flag is false only for regular freelancers when on-demand
            // offers are enabled.
            tripsView.setAvailabilityButtonVisible(!(currentDriver.isFreelancerRegular() && presenter.featureFlagProvider.isOnDemandOffersEnabled()));
        }

        driver = presenter.driver;
        if (driver == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }

        // For example, a freelancer with HEAT_MAP enabled sees the proximity card and the my-zone
        // button. A driver who is not a freelancer never reaches that call from here.
        if (driver.isFreelancer()) {
            FeatureFlags featureFlags = presenter.featureFlagProvider;
            Objects.requireNonNull(featureFlags);
            if (featureFlags.isEnabled(FeatureKey.HEAT_MAP)) {
                tripsView = presenter.view;
                if (tripsView != null) {
                    tripsView.showSparkNowOffline();
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers the two receivers that onStop removes. Start and stop come in pairs, so
        // neither receiver is registered twice.
        IntentFilter appEventFilter = new IntentFilter("HomeFragment.NEW_APP_VERSION_EVENT");
        appEventFilter.addAction("NotificationType.NOTIFICATION_NEW_OFFERS_EVENT");
        appEventFilter.addAction("NotificationType.NOTIFICATION_REFRESH_OFFERS_EVENT");
        HomeActivity homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        LocalBroadcastManager.getInstance(homeActivity).registerReceiver(this.appEventReceiver, appEventFilter);
        IntentFilter filter = new IntentFilter("NotificationType.NOTIFICATION_NEW_TRIP_EVENT");
        filter.addAction("NotificationType.NOTIFICATION_TASK_REASSIGNED_EVENT");
        filter.addAction("NotificationType.NOTIFICATION_CHANGE_DRIVER_EVENT");
        filter.addAction("NotificationType.NOTIFICATION_CANCELLED_TRIP_EVENT");
        filter.addAction("NotificationType.NOTIFICATION_CANCELLED_ORDER_EVENT");
        homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        LocalBroadcastManager.getInstance(homeActivity).registerReceiver(this.tripStatusReceiver, filter);
    }

    @Override
    public void onStop() {
        // Unregisters the onStart receivers before calling super. The post-pickup receiver stays
        // registered until onDestroyView.
        HomeActivity homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        LocalBroadcastManager.getInstance(homeActivity).unregisterReceiver(this.appEventReceiver);
        homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        LocalBroadcastManager.getInstance(homeActivity).unregisterReceiver(this.tripStatusReceiver);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        HomeActivity homeActivity = this.activity;
        if (homeActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        // Removes the receiver that onViewCreated registered, before the view goes away.
        LocalBroadcastManager.getInstance(homeActivity).unregisterReceiver(this.postPickupReceiver);
        RecyclerView tripList = (RecyclerView) this.findViewCached(R.id.tripList);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripList, "tripList");
        // Detaches the fragment-owned adapter so it no longer references the old RecyclerView.
        // onViewDestroyed then clears the cached views after super returns.
        tripList.setAdapter(null);
        super.onDestroyView();
        this.onViewDestroyed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        HomeTripsPresenter presenter = this.presenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        Trip selectedTrip = presenter.selectedTrip;
        // Saves only the selected trip, and only when one is set. onCreate restores it from the
        // same key.
        if (selectedTrip != null) {
            outState.putSerializable("HomeFragment.STATE_SELECTED_TRIP", selectedTrip);
        }

    }

    @Override
    public void onViewDestroyed() {
        // Clears the cache so findViewCached looks up views again in the next layout.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the cached view for id, or looks it up under the current root and caches the result.
     * With no root it returns null and caches nothing. A lookup that finds nothing stores null, so
     * the next call searches again.
     */
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Used by the receivers and callbacks. It throws when called before onCreate.
     */
    public final HomeTripsPresenter getPresenter() {
        HomeTripsPresenter presenter = this.presenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        return presenter;
    }

    /**
     * Must be implemented by the host, as onAttach enforces. In this file only setMenuEnabled is
     * called directly. HomeClickAction receives the listener for the home buttons.
     */
    public interface HomeFragmentListener {
        void onAllTripsCompleted();

        void onHomeOpened();

        void onOnlineStatusChanged(boolean isOnline);

        void onOffersRequested();

        void onAvailabilityRequested();

        void onEarningsRequested();

        void setMenuEnabled(boolean enabled);
    }
}
