/*
 * Lazy initializer that maps an index from 0 to 18 onto one FeatureKey and reads that key through
 * FeatureFlags.isEnabled, returning a boxed Boolean. FeatureFlags builds one of these per cached
 * getter and passes itself in. The index chosen there therefore decides which preference the
 * cached getter reads, once, on first access.
 */
package app.featureflags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Reads one feature flag, chosen by index, from the given FeatureFlags. */
public final class FeatureFlagSupplier extends Lambda implements Function0 {
    public final int index;
    /**
     * Typed as Object but cast to FeatureFlags on every invoke, so any other object fails with
     * ClassCastException when the lazy value is first read.
     */
    public final Object featureFlags;

    public FeatureFlagSupplier(int index, Object featureFlags) {
        super(0);
        this.index = index;
        this.featureFlags = featureFlags;
    }

    @Override
    public final Object invoke() {
        // Example: index 12 reads OFFERS_PRICE under the key offers.price. With nothing stored
        // this gives true, because that key is declared with mask 2. Indexes do not follow enum
        // order, so a new case must match the index passed in FeatureFlags.
        switch (this.index) {
            case 0:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.MENU_ABOUT));
            case 1:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.OFFERS_ACCEPTED));
            case 2:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.OFFERS_ARRIVAL_INSTRUCTIONS));
            case 3:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.OFFERS_AVAILABLE));
            case 4:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.OFFERS_CALL_ASSOCIATE));
            case 5:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.OFFERS_CALL_CUSTOMER_ALERT));
            case 6:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.OFFERS_CANCEL));
            case 7:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.OFFERS_COMPLETED));
            case 8:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.MENU_EARNINGS));
            case 9:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.USER_FORGOT_PASSWORD));
            case 10:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.MENU_INCENTIVES));
            case 11:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.MENU_NOTIFICATION_CENTER));
            case 12:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.OFFERS_PRICE));
            case 13:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.OFFERS_RESCHEDULE));
            case 14:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.PUSH_DIAGNOSTICS));
            case 15:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.OFFERS_RANDOM_START));
            case 16:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.USER_SIGN_UP));
            case 17:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.MENU_TRIPS));
            case 18:
                return Boolean.valueOf(((FeatureFlags) this.featureFlags).isEnabled(FeatureKey.MENU_VIDEO_CENTER));
            default:
                // Any index outside 0 to 18 ends here, and throw null raises a
                // NullPointerException.
                throw null;
        }
    }
}
