/*
 * Pulls feature flags from the AuthApi service and writes each one into the FeatureFlags store,
 * which the rest of the app reads. syncAllFlags fetches the general user, menu and offers flags.
 * fetchFeatureFlags and refreshFeatureFlags fetch the flags of one market and both pass its
 * features block through applyFeatures; fetchFeatureFlags also stores the order-line flags and
 * hands the response on. Every request carries the featureFlagQuery given at construction. Nothing
 * is fetched or written until the returned Completable or Single is subscribed.
 */
package app.featureflags;

import com.miroro.sparkdriver.data.model.featureflag.FeatureFlagResponse;
import com.miroro.sparkdriver.data.model.featureflag.Features;
import com.miroro.sparkdriver.data.model.featureflag.MenuFlags;
import com.miroro.sparkdriver.data.model.featureflag.OffersFlags;
import com.miroro.sparkdriver.data.model.featureflag.OrderLineSupport;
import com.miroro.sparkdriver.data.model.featureflag.UserFlags;

import app.network.AuthApi;
import app.util2.RxTransformers;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlagSync {
    public final AuthApi service;
    public final FeatureFlags featureFlagStore;
    /**
     * Query string sent with every request, fixed for the life of this object.
     */
    public final String featureFlagQuery;

    public FeatureFlagSync(AuthApi authApi, FeatureFlags featureFlags, String featureFlagQuery) {
        Intrinsics.checkNotNullParameter(authApi, "service");
        Intrinsics.checkNotNullParameter(featureFlags, "featureFlagProvider");
        Intrinsics.checkNotNullParameter(featureFlagQuery, "featureFlagQuery");
        this.service = authApi;
        this.featureFlagStore = featureFlags;
        this.featureFlagQuery = featureFlagQuery;
    }

    /**
     * Copies twelve market features into the store, one separate write per flag. Some getters
     * differ in name from the key they feed: getNorroVo sets DIGITAL_DELIVERY and getElviRex sets
     * PROOF_OF_DELIVERY. If a getter throws partway through, the flags written before it stay
     * stored.
     */
    public static final void applyFeatures(FeatureFlagSync sync, Features features) {
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.ANNUAL_EVENT, features.getAnnualEvent());
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.OZARK, features.getOzark());
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.ON_DEMAND_OFFERS, features.getOnDemand());
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.DRIVER_SMS_CONVERSATION_ENABLED, features.getDriverSMSConversationEnabled());
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.BUSY_HOURS, features.getDrataNia());
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.DIGITAL_DELIVERY, features.getNorroVo());
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.DAAS_ONBOARDING, features.getDaasOnboarding());
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.ZONE_MIGRATION, features.getZoneMigration());
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.HEAT_MAP, features.getHeatMap());
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.DOC_ACCEPTANCE, features.getDocAcceptance());
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.REFERRAL, features.getReferral());
        sync.featureFlagStore.setFeatureEnabled(FeatureKey.PROOF_OF_DELIVERY, features.getElviRex());
    }

    public final Completable syncAllFlags() {
        // The mapping function runs when the response arrives and writes the user, menu and offers
        // flags one by one. An exception thrown here becomes the Completable's error, while
        // earlier writes remain. Returning an empty Completable makes the result complete as soon
        // as the writes finish. doOnError only observes a failure, so subscribers still get the
        // original error. subscribeOn starts the subscription on the IO scheduler, and observeOn
        // delivers completion or error on the main thread.
        Completable completable = this.service.getFeatureFlags(this.featureFlagQuery).flatMapCompletable(new Function() {
            @Override
            public Object apply(Object o) {
                FeatureFlagResponse response = (FeatureFlagResponse) o;
                Intrinsics.checkNotNullParameter(response, "it");
                UserFlags userFlags = response.getUser();
                featureFlagStore.setFeatureEnabled(FeatureKey.USER_SIGN_UP, userFlags.getSignUp());
                featureFlagStore.setFeatureEnabled(FeatureKey.USER_FORGOT_PASSWORD, userFlags.getForgotPassword());
                MenuFlags menuFlags = response.getMenu();
                featureFlagStore.setFeatureEnabled(FeatureKey.MENU_ABOUT, menuFlags.getAbout());
                featureFlagStore.setFeatureEnabled(FeatureKey.MENU_EARNINGS, menuFlags.getEarnings());
                featureFlagStore.setFeatureEnabled(FeatureKey.MENU_TRIPS, menuFlags.getTrips());
                featureFlagStore.setFeatureEnabled(FeatureKey.MENU_VIDEO_CENTER, menuFlags.getVideoCenter());
                featureFlagStore.setFeatureEnabled(FeatureKey.MENU_NOTIFICATION_CENTER, menuFlags.getNotificationCenter());
                featureFlagStore.setFeatureEnabled(FeatureKey.MENU_INCENTIVES, menuFlags.getIncentives());
                featureFlagStore.setFeatureEnabled(FeatureKey.MENU_ACCOUNT, menuFlags.getAccount());
                featureFlagStore.setFeatureEnabled(FeatureKey.PUSH_DIAGNOSTICS, menuFlags.getPushDiagnostics());
                OffersFlags offersFlags = response.getOffers();
                featureFlagStore.setFeatureEnabled(FeatureKey.OFFERS_AVAILABLE, offersFlags.getAvailable());
                featureFlagStore.setFeatureEnabled(FeatureKey.OFFERS_ACCEPTED, offersFlags.getAccepted());
                featureFlagStore.setFeatureEnabled(FeatureKey.OFFERS_COMPLETED, offersFlags.getCompleted());
                featureFlagStore.setFeatureEnabled(FeatureKey.OFFERS_ARRIVAL_INSTRUCTIONS, offersFlags.getArrivalInstructions());
                featureFlagStore.setFeatureEnabled(FeatureKey.OFFERS_CALL_ASSOCIATE, offersFlags.getCallAssociate());
                featureFlagStore.setFeatureEnabled(FeatureKey.OFFERS_CANCEL, offersFlags.getCancelOffer());
                // OFFERS_RANDOM_START is fed from getSortedStart and stored under
                // offers.sorted.start.
                featureFlagStore.setFeatureEnabled(FeatureKey.OFFERS_RANDOM_START, offersFlags.getSortedStart());
                featureFlagStore.setFeatureEnabled(FeatureKey.OFFERS_PRICE, offersFlags.getPrice());
                featureFlagStore.setFeatureEnabled(FeatureKey.OFFERS_RESCHEDULE, offersFlags.getReschedule());
                featureFlagStore.setFeatureEnabled(FeatureKey.OFFERS_CALL_CUSTOMER_ALERT, offersFlags.getCallCustomerAlert());
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            }
        }).doOnError(SettingsNotFoundHandler.INSTANCE).subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER);
        Intrinsics.checkNotNullExpressionValue(completable, "DefaultCompletable.creat…)\n            }\n        )");
        return completable;
    }

    /**
     * Adds neither schedulers nor an error observer, so the caller picks the threads and receives
     * failures unchanged.
     */
    public final Single<FeatureFlagResponse> fetchFeatureFlags(String market) {
        Intrinsics.checkNotNullParameter(market, "market");
        // Market features are stored first through applyFeatures, then the four order-line flags,
        // and only then is the response re-emitted with SingleJust. A subscriber that reads the
        // store in onSuccess therefore already sees the new values.
        Single<FeatureFlagResponse> single = this.service.getMarketFeatureFlags(this.featureFlagQuery, market).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                FeatureFlagResponse response = (FeatureFlagResponse) o;
                Intrinsics.checkNotNullParameter(response, "it");
                applyFeatures(FeatureFlagSync.this, response.getFeatures());
                OrderLineSupport support = response.getFeatures().getOrderLineSupport();
                featureFlagStore.setFeatureEnabled(FeatureKey.ORDER_LINE_AVAILABLE_OFFERS_SUPPORT, support.getAvailableOffers());
                featureFlagStore.setFeatureEnabled(FeatureKey.ORDER_LINE_PRETRIP_START_SUPPORT, support.getPreTripStart());
                featureFlagStore.setFeatureEnabled(FeatureKey.ORDER_LINE_PREDELIVERY_START_SUPPORT, support.getPreDeliveryStart());
                featureFlagStore.setFeatureEnabled(FeatureKey.ORDER_LINE_POSTDELIVERY_START_SUPPORT, support.getPostDeliveryStart());
                return new SingleJust<>(response);
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "service.getFeatureFlags(…le.just(it)\n            }");
        return single;
    }

    /**
     * Stores only what applyFeatures covers. Unlike fetchFeatureFlags, it leaves the order-line
     * flags untouched, emits no response and applies no schedulers.
     */
    public final Completable refreshFeatureFlags(String market) {
        Intrinsics.checkNotNullParameter(market, "market");
        // FeaturesNotFoundHandler is attached with doOnError, which observes but does not swallow,
        // so a failed request still fails the returned Completable.
        Completable completable = this.service.getMarketFeatureFlags(this.featureFlagQuery, market).flatMapCompletable(new Function() {
            @Override
            public Object apply(Object o) {
                FeatureFlagResponse response = (FeatureFlagResponse) o;
                Intrinsics.checkNotNullParameter(response, "it");
                applyFeatures(FeatureFlagSync.this, response.getFeatures());
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            }
        }).doOnError(FeaturesNotFoundHandler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(completable, "service.getFeatureFlags(…t found.\"))\n            }");
        return completable;
    }
}
