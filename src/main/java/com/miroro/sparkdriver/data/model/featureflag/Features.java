/*
 * Holds twelve boolean feature switches plus one nested OrderLineSupport, read through getters and
 * compared as a value. equals checks the booleans with == and orderLineSupport with
 * Intrinsics.areEqual, so a null support equals only another null. hashCode and toString walk the
 * fields in declaration order with orderLineSupport fifth, so reordering the fields changes the
 * hash values.
 */
package com.miroro.sparkdriver.data.model.featureflag;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Features implements Serializable {

    private boolean annualEvent;

    private boolean ozark;

    private boolean driverSMSConversationEnabled;

    private boolean onDemand;

    /**
     * The only non-boolean field and the only one that can be null; it takes part in equals and
     * hashCode through its own methods.
     */
    private OrderLineSupport orderLineSupport;

    private boolean drataNia;

    private boolean norroVo;

    private boolean daasOnboarding;

    private boolean zoneMigration;

    private boolean heatMap;

    private boolean docAcceptance;

    private boolean referral;

    private boolean elviRex;

    public final boolean getAnnualEvent() {
        return this.annualEvent;
    }

    public final boolean getDrataNia() {
        return this.drataNia;
    }

    public final boolean getDaasOnboarding() {
        return this.daasOnboarding;
    }

    public final boolean getNorroVo() {
        return this.norroVo;
    }

    public final boolean getDocAcceptance() {
        return this.docAcceptance;
    }

    public final boolean getDriverSMSConversationEnabled() {
        return this.driverSMSConversationEnabled;
    }

    public final boolean getHeatMap() {
        return this.heatMap;
    }

    public final boolean getOnDemand() {
        return this.onDemand;
    }

    public final OrderLineSupport getOrderLineSupport() {
        return this.orderLineSupport;
    }

    public final boolean getOzark() {
        return this.ozark;
    }

    public final boolean getElviRex() {
        return this.elviRex;
    }

    public final boolean getReferral() {
        return this.referral;
    }

    public final boolean getZoneMigration() {
        return this.zoneMigration;
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; null or any other type falls through to false.
        if (this != o) {
            if (o instanceof Features) {
                Features features = (Features) o;
                // The && chain stops at the first mismatch, so orderLineSupport's equals runs only
                // when the first four flags agree.
                if (this.annualEvent == features.annualEvent && this.ozark == features.ozark && this.driverSMSConversationEnabled == features.driverSMSConversationEnabled && this.onDemand == features.onDemand && Intrinsics.areEqual(this.orderLineSupport, features.orderLineSupport) && this.drataNia == features.drataNia && this.norroVo == features.norroVo && this.daasOnboarding == features.daasOnboarding && this.zoneMigration == features.zoneMigration && this.heatMap == features.heatMap && this.docAcceptance == features.docAcceptance && this.referral == features.referral && this.elviRex == features.elviRex) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each true flag is multiplied by 31 once for every field after it. Only elviRex
        // true gives 1, only referral true gives 31, and all false with a null orderLineSupport
        // gives 0.
        int result = (this.annualEvent ? 1 : 0) * 31;
        // Flags near the top are multiplied by 31 up to twelve times, so annualEvent true makes
        // the int overflow and wrap; wrapping is harmless for a hash.
        result = (result + (this.ozark ? 1 : 0)) * 31;
        result = (result + (this.driverSMSConversationEnabled ? 1 : 0)) * 31;
        result = (result + (this.onDemand ? 1 : 0)) * 31;
        // orderLineSupport is mixed in between onDemand and drataNia, and a null one adds 0.
        OrderLineSupport support = this.orderLineSupport;
        result = (result + (support != null ? support.hashCode() : 0)) * 31;
        result = (result + (this.drataNia ? 1 : 0)) * 31;
        result = (result + (this.norroVo ? 1 : 0)) * 31;
        result = (result + (this.daasOnboarding ? 1 : 0)) * 31;
        result = (result + (this.zoneMigration ? 1 : 0)) * 31;
        // Worked example: with only heatMap true, this line gives 31, docAcceptance and referral
        // raise it to 961 and then 29791, and elviRex false leaves 29791.
        result = (result + (this.heatMap ? 1 : 0)) * 31;
        result = (result + (this.docAcceptance ? 1 : 0)) * 31;
        result = (result + (this.referral ? 1 : 0)) * 31;
        return result + (this.elviRex ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Features(annualEvent=").append(this.annualEvent);
        builder.append(", ozark=").append(this.ozark);
        builder.append(", driverSMSConversationEnabled=").append(this.driverSMSConversationEnabled);
        builder.append(", onDemand=").append(this.onDemand);
        builder.append(", orderLineSupport=").append(this.orderLineSupport);
        builder.append(", drataNia=").append(this.drataNia);
        builder.append(", norroVo=").append(this.norroVo);
        builder.append(", daasOnboarding=").append(this.daasOnboarding);
        builder.append(", zoneMigration=").append(this.zoneMigration);
        builder.append(", heatMap=").append(this.heatMap);
        builder.append(", docAcceptance=").append(this.docAcceptance);
        builder.append(", referral=").append(this.referral);
        builder.append(", elviRex=").append(this.elviRex).append(")");
        return builder.toString();
    }
}
