/*
 * Holds one driver's profile, read from JSON by Gson field names, along with checks on contract
 * type, driver type, deactivation state and capability flags. The role checks never read
 * contractType, deactivationType or driverType directly. They go through getters that substitute
 * FREELANCER, NONE and REGULAR for null, so a driver with none of these set counts as an active
 * regular freelancer. The capability and task-provider checks return false when the nested object
 * is missing. The task-provider checks also require the driver to be active.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;
import com.miroro.sparkdriver.data.model.documents.Documents;
import com.miroro.sparkdriver.data.model.taskproviders.AssociatedTaskProviders;
import com.miroro.sparkdriver.data.model.version.AppOnBoardingStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable, so every non-transient field's runtime type must also be serializable for Java
 * serialization of a Driver to succeed.
 */
public final class Driver implements Serializable {

    private String driverUserId;
    private String firstName;
    private String lastName;
    private String market;
    private boolean isDriverFeedbackEnabled;
    private AssociatedTaskProviders associatedTaskProviders;
    private Contact contact;
    /**
     * Bound to the JSON key acceptedDocuments; callers should read it through
     * getAcceptedDocuments, which turns null into an empty list.
     */
    @SerializedName("acceptedDocuments")
    private List<Documents> _acceptedDocuments;
    /**
     * The constructor never assigns contractType, deactivationType or driverType, so they stay
     * null unless set reflectively or, for driverType, through setDriverType; callers see the
     * defaults only through the getters.
     */
    private ContractType contractType;
    private DeactivationType deactivationType;
    private DriverType driverType;
    private Capability capability;
    private Date onBoardedOn;
    private String emailId;
    private String phoneNo;

    /**
     * Only COMPLETED makes isOnboardingCompleted true; null or any other status counts as not
     * completed.
     */
    private AppOnBoardingStatus appOnboardingStatus;

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public Driver(String driverUserId,
                  String firstName,
                  String lastName,
                  String market,
                  boolean isDriverFeedbackEnabled,
                  AssociatedTaskProviders associatedTaskProviders,
                  Contact contact,
                  List<Documents> docs,
                  Capability capability,
                  Date onBoardedOn,
                  String emailId,
                  String phoneNo,
                  AppOnBoardingStatus appOnboardingStatus,
                  int defaultsMask) {
        // driverUserId is always taken as passed; no bit of defaultsMask touches it, so the masked
        // arguments start at 0x2 for firstName.
        this.driverUserId = driverUserId;
        // Example: defaultsMask 0x6 sets firstName and lastName to null and keeps every other
        // argument as passed.
        this.firstName = (defaultsMask & 0x2) != 0 ? null : firstName;
        this.lastName = (defaultsMask & 0x4) != 0 ? null : lastName;
        this.market = (defaultsMask & 0x8) != 0 ? null : market;
        // The default here is false rather than null because the field is a primitive.
        this.isDriverFeedbackEnabled = (defaultsMask & 0x10) != 0 ? false : isDriverFeedbackEnabled;
        this.associatedTaskProviders = (defaultsMask & 0x20) != 0 ? null : associatedTaskProviders;
        this.contact = (defaultsMask & 0x40) != 0 ? null : contact;
        this._acceptedDocuments = (defaultsMask & 0x80) != 0 ? null : docs;
        this.capability = (defaultsMask & 0x100) != 0 ? null : capability;
        this.onBoardedOn = (defaultsMask & 0x200) != 0 ? null : onBoardedOn;
        this.emailId = (defaultsMask & 0x400) != 0 ? null : emailId;
        this.phoneNo = (defaultsMask & 0x800) != 0 ? null : phoneNo;
        // Unlike the other masked fields, this one defaults to AppOnBoardingStatus.NONE rather
        // than null, so a defaulted driver is not onboarded.
        this.appOnboardingStatus = (defaultsMask & 0x1000) != 0 ? AppOnBoardingStatus.NONE : appOnboardingStatus;
    }

    public boolean isContractedFleet() {
        // A null contractType reads as FREELANCER, so a driver without one is never a contracted
        // fleet driver.
        return this.getContractType() == ContractType.CONTRACTED_FLEET;
    }

    public boolean isDeactivated() {
        // A null deactivationType counts as NONE, so such a driver is not deactivated.
        return !this.isActive();
    }

    public boolean isPrimaryCapabilityEnabled() {
        FeatureDetails f;
        // The assignment inside the condition runs only after capability is known to be non-null;
        // a missing capability or feature entry gives false.
        if (this.capability != null && (f = this.capability.getGardaVia()) != null) {
            return f.isFeatureEnabled();
        } else {
            return false;
        }
    }

    public boolean isSecondaryCapabilityEnabled() {
        FeatureDetails f;
        // Same null-guarded pattern as isPrimaryCapabilityEnabled, reading the entry from
        // getDriverPerformance.
        if (this.capability != null && (f = this.capability.getDriverPerformance()) != null) {
            return f.isFeatureEnabled();
        } else {
            return false;
        }
    }

    public boolean isFreelancer() {
        // Also true when contractType is null, because getContractType falls back to FREELANCER.
        return this.getContractType() == ContractType.FREELANCER;
    }

    public boolean isTertiaryCapabilityEnabled() {
        FeatureDetails f;
        // Same null-guarded pattern as isPrimaryCapabilityEnabled, reading the entry from
        // getLocationTracking.
        if (this.capability != null && (f = this.capability.getLocationTracking()) != null) {
            return f.isFeatureEnabled();
        } else {
            return false;
        }
    }

    public boolean isOnboardingCompleted() {
        return AppOnBoardingStatus.COMPLETED == this.appOnboardingStatus;
    }

    public boolean isBelnerel() {
        return this.getDriverType() == DriverType.BELNEREL;
    }

    public boolean isAssociate() {
        // Both sides must be ASSOCIATE; with a null contractType the contract side reads as
        // FREELANCER, so the result is false.
        return this.getContractType() == ContractType.ASSOCIATE && this.getDriverType() == DriverType.ASSOCIATE;
    }

    public boolean isContractedRegular() {
        // Example: contractType CONTRACTED_FLEET with a null driverType gives true, since the
        // driver type falls back to REGULAR.
        return this.isContractedFleet() && this.getDriverType() == DriverType.REGULAR;
    }

    public boolean isFreelancerRegular() {
        // With contractType and driverType both null this is true, as the getters fall back to
        // FREELANCER and REGULAR.
        return this.isFreelancer() && this.getDriverType() == DriverType.REGULAR;
    }

    public void setDriverType(DriverType driverType) {
        // Passing null makes getDriverType report REGULAR again.
        this.driverType = driverType;
    }

    public List<Documents> getAcceptedDocuments() {
        // A new empty ArrayList is built on each call when the field is null, so items added to it
        // are not kept on the driver.
        return this._acceptedDocuments != null ? this._acceptedDocuments : new ArrayList<>();
    }

    public AssociatedTaskProviders getAssociatedTaskProviders() {
        return this.associatedTaskProviders;
    }

    public boolean hasAcceptedTaskProvider() {
        // A deactivated driver gets false even when the provider flag is set, and a missing
        // associatedTaskProviders also gives false.
        return this.isActive() && (this.associatedTaskProviders != null ? this.associatedTaskProviders.getShowAssociatedTasks() : false);
    }

    public boolean hasEarningsTaskProvider() {
        // Same active-and-flag rule as hasAcceptedTaskProvider, using getShowEarnings.
        return this.isActive() && (this.associatedTaskProviders != null ? this.associatedTaskProviders.getShowEarnings() : false);
    }

    public boolean hasPartnersTaskProvider() {
        // Same active-and-flag rule as hasAcceptedTaskProvider, using getShowPartners.
        return this.isActive() && (this.associatedTaskProviders != null ? this.associatedTaskProviders.getShowPartners() : false);
    }

    public Contact getContact() {
        return this.contact;
    }

    public ContractType getContractType() {
        ContractType type = this.contractType;
        // isFreelancer, isContractedFleet and isAssociate all depend on this null-to-FREELANCER
        // default.
        if (type == null) {
            type = ContractType.FREELANCER;
        }
        return type;
    }

    public DeactivationType getDeactivationType() {
        DeactivationType type = this.deactivationType;
        // isActive treats this NONE default as active.
        if (type == null) {
            type = DeactivationType.NONE;
        }
        return type;
    }

    public DriverType getDriverType() {
        DriverType type = this.driverType;
        // isContractedRegular and isFreelancerRegular rely on this REGULAR default.
        if (type == null) {
            type = DriverType.REGULAR;
        }
        return type;
    }

    public String getDriverUserId() {
        return this.driverUserId;
    }

    public String getEmailId() {
        return this.emailId;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getFullName() {
        // String.format prints a null part as the text null, so a first name Sam with a null last
        // name gives "Sam null".
        String format = "%s %s";
        Object[] args = new Object[]{this.firstName, this.lastName};
        String fullName = String.format(format, Arrays.copyOf(args, args.length));
        return fullName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMarket() {
        return this.market;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public boolean isDriverFeedbackEnabled() {
        return this.isDriverFeedbackEnabled;
    }

    public boolean isActive() {
        // Any deactivation type other than NONE makes the driver inactive, and each
        // has...TaskProvider check depends on this.
        return this.getDeactivationType() == DeactivationType.NONE;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the thirteen constructor fields with null-safe Intrinsics.areEqual.
        // contractType, deactivationType, driverType, navigationEnabled and showOrderPosition are
        // ignored, so drivers that differ only in those fields are equal.
        if (this == other) {
            return true;
        } else if (!(other instanceof Driver)) {
            return false;
        } else {
            Driver driver = (Driver) other;
            if (!Intrinsics.areEqual(this.driverUserId, driver.driverUserId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, driver.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, driver.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.market, driver.market)) {
                return false;
            } else if (this.isDriverFeedbackEnabled != driver.isDriverFeedbackEnabled) {
                return false;
            } else if (!Intrinsics.areEqual(this.associatedTaskProviders, driver.associatedTaskProviders)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contact, driver.contact)) {
                return false;
            } else if (!Intrinsics.areEqual(this._acceptedDocuments, driver._acceptedDocuments)) {
                return false;
            } else if (!Intrinsics.areEqual(this.capability, driver.capability)) {
                return false;
            } else if (!Intrinsics.areEqual(this.onBoardedOn, driver.onBoardedOn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.emailId, driver.emailId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneNo, driver.phoneNo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.appOnboardingStatus, driver.appOnboardingStatus);
            }
        }
    }

    @Override
    public int hashCode() {
        String userId = this.driverUserId;
        int statusHash = 0;
        // Each field's hash, with 0 for null, is added and the running total multiplied by 31. The
        // fields are the same ones equals checks, so equal drivers hash alike.
        int result = (userId != null ? userId.hashCode() : 0) * 31;
        String text = this.firstName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.lastName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.market;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        // The flag adds 1 when true and 0 when false; the if below leaves that value unchanged.
        byte feedbackFlag = (byte) (this.isDriverFeedbackEnabled ? 1 : 0);
        if (feedbackFlag != 0) {
            feedbackFlag = (byte) 1;
        }

        result = (result + feedbackFlag) * 31;
        AssociatedTaskProviders providers = this.associatedTaskProviders;
        result = (result + (providers != null ? providers.hashCode() : 0)) * 31;
        Contact contact = this.contact;
        result = (result + (contact != null ? contact.hashCode() : 0)) * 31;
        List documents = this._acceptedDocuments;
        result = (result + (documents != null ? documents.hashCode() : 0)) * 31;
        Capability capability = this.capability;
        result = (result + (capability != null ? capability.hashCode() : 0)) * 31;
        Date onBoardedOn = this.onBoardedOn;
        result = (result + (onBoardedOn != null ? onBoardedOn.hashCode() : 0)) * 31;
        text = this.emailId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.phoneNo;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        AppOnBoardingStatus status = this.appOnboardingStatus;
        if (status != null) {
            statusHash = status.hashCode();
        }

        // The last field is added without the trailing multiply by 31.
        return result + statusHash;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null documents list shows as null rather than as an empty
        // list, and the fields that equals skips are left out here too.
        return "Driver(driverUserId=" + this.driverUserId + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", market=" + this.market + ", isDriverFeedbackEnabled=" + this.isDriverFeedbackEnabled + ", associatedTaskProviders=" + this.associatedTaskProviders + ", contact=" + this.contact + ", _acceptedDocuments=" + this._acceptedDocuments + ", capability=" + this.capability + ", onBoardedOn=" + this.onBoardedOn + ", emailId=" + this.emailId + ", phoneNo=" + this.phoneNo + ", appOnboardingStatus=" + this.appOnboardingStatus + ")";
    }

    /**
     * Whether the customer map is given the customer's full address instead of the short one.
     * Missing in the JSON reads as false.
     */
    private boolean navigationEnabled;
    /**
     * Whether the order in progress is headed by its position among the trip's orders.
     */
    private boolean showOrderPosition;

    public boolean isNavigationEnabled() {
        // Not assigned by the constructor, and not part of equals, hashCode or toString.
        return this.navigationEnabled;
    }

    public boolean showsOrderPosition() {
        // showOrderPosition is not assigned by the constructor, so it stays false unless set
        // reflectively; it is not part of equals, hashCode or toString.
        return this.showOrderPosition;
    }
}
