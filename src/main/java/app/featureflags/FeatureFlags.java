/*
 * Reads and writes boolean feature flags in a preference store held by RawPreferences, keyed by
 * each FeatureKey's string. Writers such as FeatureFlagSync call setFeatureEnabled. Readers either
 * call isEnabled, which reads the store on every call, or use getters backed by Kotlin lazy
 * delegates. Those getters read the store once per FeatureFlags instance and then return the
 * cached value, even after later writes.
 */
package app.featureflags;

import app.prefs.RawPreferences;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlags {
    /**
     * Each delegate wraps a FeatureFlagSupplier whose index picks the key. The lazy computes its
     * value on the first getValue and caches it.
     */
    public final Lazy aboutEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(0, this));
    public final Lazy arrivalInstructionsEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(2, this));
    public final Lazy callAssociateEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(4, this));
    public final Lazy callCustomerAlertEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(5, this));
    /**
     * Always false, and never reads the store.
     */
    public final Lazy defaultDisabled$delegate = kotlin.LazyKt.lazy(DefaultFalseSupplier.INSTANCE);
    public final Lazy earningsEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(8, this));
    public final Lazy forgotPasswordEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(9, this));
    public final Lazy incentivesEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(10, this));
    public final Lazy notificationCenterEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(11, this));
    public final Lazy offersAcceptedEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(1, this));
    public final Lazy offersAvailableEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(3, this));
    public final Lazy offersCancelEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(6, this));
    public final Lazy offersCompletedEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(7, this));
    public final Lazy offersPriceEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(12, this));
    public final Lazy pushDiagnosticsEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(14, this));
    public final Lazy randomStartEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(15, this));
    public final Lazy rescheduleEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(13, this));
    public final RawPreferences repository;
    public final Lazy signUpEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(16, this));
    public final Lazy tripsEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(17, this));
    public final Lazy videoCenterEnabled$delegate = kotlin.LazyKt.lazy(new FeatureFlagSupplier(18, this));

    public FeatureFlags(RawPreferences rawPreferences) {
        Intrinsics.checkNotNullParameter(rawPreferences, "featureFlagRepository");
        this.repository = rawPreferences;
    }

    public final boolean isNorroVoEnabled() {
        // Reads digital.delivery, which FeatureFlagSync fills from getNorroVo.
        return isEnabled(FeatureKey.DIGITAL_DELIVERY);
    }

    public final boolean isDocAcceptanceEnabled() {
        return isEnabled(FeatureKey.DOC_ACCEPTANCE);
    }

    public final boolean isDriverSmsConversationEnabled() {
        return isEnabled(FeatureKey.DRIVER_SMS_CONVERSATION_ENABLED);
    }

    public final boolean isEnabled(FeatureFlag featureFlag) {
        Intrinsics.checkNotNullParameter(featureFlag, "feature");
        // Falls back to the flag's own default when its key has no stored value. For example,
        // OFFERS_CALL_CUSTOMER_ALERT reads true until false is stored.
        return this.repository.preferences.getBoolean(featureFlag.getKey(), featureFlag.getDefaultValue());
    }

    public final boolean isOnDemandOffersEnabled() {
        return isEnabled(FeatureKey.ON_DEMAND_OFFERS);
    }

    public final boolean isOrderLinePostdeliveryStartSupportEnabled() {
        // Reads the post-delivery order-line flag, which fetchFeatureFlags writes and
        // refreshFeatureFlags does not.
        return isEnabled(FeatureKey.ORDER_LINE_POSTDELIVERY_START_SUPPORT);
    }

    public final void setFeatureEnabled(FeatureFlag featureFlag, boolean enabled) {
        Intrinsics.checkNotNullParameter(featureFlag, "feature");
        // Casts to FeatureKey and uses its key field, so another FeatureFlag implementation fails
        // here with ClassCastException even though isEnabled accepts it. Each call makes its own
        // edit for one key.
        this.repository.preferences.edit().putBoolean(((FeatureKey) featureFlag).key, enabled).apply();
    }

    public final boolean isArrivalInstructionsEnabled() {
        // Cached: the first call reads offers.arrival.instructions, and later syncs do not change
        // what this instance returns.
        return (Boolean) this.arrivalInstructionsEnabled$delegate.getValue();
    }

    public final boolean isOffersPriceEnabled() {
        return (Boolean) this.offersPriceEnabled$delegate.getValue();
    }

    public final boolean isRescheduleEnabled() {
        return (Boolean) this.rescheduleEnabled$delegate.getValue();
    }

    public final boolean isRandomStartEnabled() {
        return (Boolean) this.randomStartEnabled$delegate.getValue();
    }

    public final boolean isMultiOrderDispatchEnabled() {
        // Reads multiOrderDispatch, which is false until something stores true.
        return isEnabled(FeatureKey.MULTI_ORDER_DISPATCH);
    }

    /**
     * Reads the ozark flag, which the sync stores from the market features.
     */
    public final boolean isGroupedTaskListEnabled() {
        return isEnabled(FeatureKey.OZARK);
    }

    public final boolean isOffersAvailableEnabled() {
        return (Boolean) this.offersAvailableEnabled$delegate.getValue();
    }

    public final boolean isOffersAcceptedEnabled() {
        return (Boolean) this.offersAcceptedEnabled$delegate.getValue();
    }

    public final boolean isOffersCompletedEnabled() {
        return (Boolean) this.offersCompletedEnabled$delegate.getValue();
    }
}
