package com.miroro.sparkdriver.data.model.trip;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity class for Classification Of Trip.
 * This class used for Unique Contact Details Per Tenant.
 */
public final class TenantDetails implements Serializable {

    /**
     * The Tenant Id.
     */
    private final int tenantId;

    /**
     * Getter method to get Tenant Id.
     *
     * @return the tenant id
     */
    public final int getTenantId() {
        return tenantId;
    }

    /**
     * The Tenant Name.
     */
    private String name;

    /**
     * Getter method to get the Tenant Name.
     * @return the tenant name
     */
    public final String getName() {
        return name;
    }

    /**
     * Logo for Tenant.
     */
    private final String logo;

    /**
     * Getter method to get the Logo.
     * @return the logo image url
     */
    public final String getLogo() {
        return logo;
    }

    /**
     * The Call Center Telephone Number.
     */
    private final String callCenterNumber;

    /**
     * Getter method to get the Call Center Number.
     * @return the call center customer care number
     */
    public final String getCallCenterNumber() {
        return callCenterNumber;
    }

    /**
     * 0 means no tenant id; any other value, negatives included, counts as present.
     */
    public final boolean hasTenantId() {
        return tenantId != 0;
    }

    /**
     * Instantiates a new Tenant details.
     *  @param tenantId         the tenant id
     * @param name             the tenant name
     * @param logo             the tenant logo
     * @param callCenterNumber the call center customer care number
     */
    public TenantDetails(int tenantId, String name, String logo, String callCenterNumber) {
        // No argument is checked; name, logo and callCenterNumber may all be null.
        this.tenantId = tenantId;
        this.name = name;
        this.logo = logo;
        this.callCenterNumber = callCenterNumber;
    }

    /**
     * All four fields take part, so two tenants with the same id but a different logo are not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TenantDetails) {
                TenantDetails details = (TenantDetails) o;
                if (tenantId == details.tenantId && Intrinsics.areEqual(name, details.name)
                        && Intrinsics.areEqual(logo, details.logo)
                        && Intrinsics.areEqual(callCenterNumber, details.callCenterNumber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Base-31 fold with null strings as 0; id 1 with all strings null gives ((1*31)*31)*31 =
        // 29791.
        int result = tenantId * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String logo = this.logo;
        result = (result + (logo != null ? logo.hashCode() : 0)) * 31;
        String callCenterNumber = this.callCenterNumber;
        return result + (callCenterNumber != null ? callCenterNumber.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("TenantDetails(tenantId=").append(tenantId).append(", name=").append(name)
                .append(", logo=").append(logo).append(", callCenterNumber=").append(callCenterNumber).append(")")
                .toString();
    }

    /**
     * Whether the tenant's stores show the delivery-area banner.
     */
    private boolean bannerEnabled;

    public final boolean isBannerEnabled() {
        return bannerEnabled;
    }
}
