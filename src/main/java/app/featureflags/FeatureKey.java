/*
 * Catalogue of feature flags, each pairing the preference key that FeatureFlags stores it under
 * with the value read when nothing is stored. The three-argument constructor sets the default to
 * true whenever the mask has the value-2 bit set, and every such entry here passes 2. So
 * MENU_EARNINGS, written with false, actually defaults to true. Among two-argument entries, only
 * OFFERS_CALL_CUSTOMER_ALERT defaults to true.
 */
package app.featureflags;

public enum FeatureKey implements FeatureFlag {
    MENU_EARNINGS("menu.earnings", false, 2),
    MENU_ABOUT("menu.about", false, 2),
    MENU_NOTIFICATION_CENTER("menu.notification.center", false, 2),
    MENU_INCENTIVES("menu.incentives", false, 2),
    MENU_ACCOUNT("menu.account", false, 2),
    MENU_VIDEO_CENTER("menu.video.center", false, 2),
    MENU_TRIPS("menu.trips", false, 2),
    OFFERS_ACCEPTED("offers.accepted", false, 2),
    OFFERS_AVAILABLE("offers.available", false, 2),
    OFFERS_COMPLETED("offers.completed", false, 2),
    OFFERS_ARRIVAL_INSTRUCTIONS("offers.arrival.instructions", false, 2),
    OFFERS_CALL_ASSOCIATE("offers.call.associate", false, 2),
    OFFERS_CANCEL("offers.cancel", false, 2),
    /**
     * The key is offers.sorted.start, matching the getSortedStart field the sync reads.
     */
    OFFERS_RANDOM_START("offers.sorted.start", false),
    OFFERS_PRICE("offers.price", false, 2),
    OFFERS_RESCHEDULE("offers.reschedule", false),
    OFFERS_CALL_CUSTOMER_ALERT("offers.call.customer.alert", true),
    USER_SIGN_UP("user.signup", false, 2),
    USER_FORGOT_PASSWORD("user.forgot.password", false, 2),
    ANNUAL_EVENT("annualEvent", false),
    OZARK("ozark", false),
    DRIVER_SMS_CONVERSATION_ENABLED("driverSMSConversationEnabled", false),
    ON_DEMAND_OFFERS("onDemand", false),
    ORDER_LINE_AVAILABLE_OFFERS_SUPPORT("orderLineSupport.availableOffers", false),
    ORDER_LINE_PRETRIP_START_SUPPORT("orderLineSupport.preTripStart", false),
    ORDER_LINE_PREDELIVERY_START_SUPPORT("orderLineSupport.preDeliveryStart", false),
    ORDER_LINE_POSTDELIVERY_START_SUPPORT("orderLineSupport.postDeliveryStart", false),
    PUSH_DIAGNOSTICS("menu.pushDiagnostics", false),
    BUSY_HOURS("drataNia", false),
    DIGITAL_DELIVERY("digital.delivery", false),
    DAAS_ONBOARDING("daasOnboarding", false),
    ZONE_MIGRATION("zoneMigration", false),
    HEAT_MAP("heatMap", false),
    DOC_ACCEPTANCE("docAcceptance", false),
    REFERRAL("referral", false),
    PROOF_OF_DELIVERY("proof.of.delivery", false),
    MULTI_ORDER_DISPATCH("multiOrderDispatch", false);
    
    public final boolean defaultValue;
    /**
     * setFeatureEnabled writes under this field directly, and isEnabled reads it through getKey.
     * Renaming a string orphans any values already stored under the old key.
     */
    public final String key;

    private FeatureKey(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public boolean getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    // Bit 2 of the mask means the default value was omitted, which makes it true.
    private FeatureKey(String key, boolean defaultValue, int defaultsMask) {
        // Example: MENU_ABOUT passes false and 2; 2 & 2 is 2, so its default becomes true.
        boolean value = (defaultsMask & 2) != 0 ? true : defaultValue;
        this.key = key;
        this.defaultValue = value;
    }
}
