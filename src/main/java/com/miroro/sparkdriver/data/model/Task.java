/*
 * Models one delivery task of a trip as Gson maps it from JSON: schedule times, customer and
 * billing data, order lines, totes, prices and handling flags. The class keeps the implicit
 * no-argument constructor, so fields with initializers hold defaults for keys the JSON omits.
 * Several getters normalise raw data: getEffectiveStatus prefers the delivery status, isFinished
 * classifies that status, and getPackageIdentifier, getOrderType and getContactPhone replace blank
 * or null values. Equality compares a long list of fields, while compareTo orders only by delivery
 * status.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.data.model.trip.BaseTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Task implements Serializable, Comparable, BaseTask {
    private long actualDeliveryTime;
    private long arrivedAtCustomerLocationTime;
    private BillingInfo billingInfo;
    private long customerEndTime;
    private Customer customerInfo;
    private String deliveryInstructions;
    private String deliveryStatus;
    private String dispatcherContactNo;
    private String doorStepTime;
    private int dropNumber;
    /**
     * Gson binds this field to the JSON key dropoffEta.
     */
    @SerializedName("dropoffEta")
    private long dropOffEta;
    private String estDeliveryTime;
    private TaskEventStatusType eventStatus;
    private String id;
    private LoadedLocationType loadedLocation;
    private String orderId;
    private OrderSize orderSize;
    private OrderType orderType;
    private String packageIdentifier;
    private long primaryKey;
    private String reasonCode;
    private String rejectedDescription;
    private RelatedInfo relatedInfo;
    private RestrictionInfo restrictionInfo;
    private String schedulerEndTime;
    private String schedulerStartTime;
    private String status;
    private String storeId;
    private int tenantId;
    private double totalCalculatedMileage;
    private double totalCalculatedTravelTime;
    private int totalOrderQty;
    private String tripId;
    /**
     * These empty-list defaults hold only until a setter or deserialisation replaces them, and the
     * setters accept null.
     */
    private List<OrderItem> orderLines = new ArrayList<>();
    /**
     * Starts as a fresh OrderPriceInfo, so getPriceInfo is non-null for tasks whose JSON has no
     * price block.
     */
    private OrderPriceInfo priceInfo = new OrderPriceInfo();
    private boolean isColdChainEnabled = false;
    /**
     * These are boxed Booleans, unlike the primitive flags around them, so they can hold null.
     * Their getters return the value unchanged, and signature defaults to required.
     */
    private Boolean unattendedEligibility = false;
    private Boolean signatureRequired = true;
    private boolean contactlessDelivery = false;
    /**
     * Defaults to REGULAR priority when the JSON omits it.
     */
    private DeliveryPriority deliveryPriority = DeliveryPriority.REGULAR;
    private boolean returnable = false;
    private boolean scanningAtPickup = false;
    /**
     * Gson binds this field to the JSON key scanningAtDropoff.
     */
    @SerializedName("scanningAtDropoff")
    private boolean scanningAtDropOff = false;
    private List<Tote> totes = new ArrayList();
    /**
     * Starts true, so order lines count as displayed unless setOrderlineDisplayed turns them off.
     */
    private boolean orderlineDisplay = true;


    public boolean isOrderlineDisplayed() {
        return orderlineDisplay;
    }

    public void setScanningAtDropOff(boolean scanningAtDropOff) {
        this.scanningAtDropOff = scanningAtDropOff;
    }

    public String getPackageIdentifier() {
        // Blank or whitespace-only values become null: "  " gives null, while " P1 " is returned
        // untrimmed. equals still compares the raw field, so "" and null make tasks unequal.
        return packageIdentifier == null || packageIdentifier.trim().isEmpty() ? null : packageIdentifier;
    }

    public void setScanningAtPickup(boolean scanningAtPickup) {
        this.scanningAtPickup = scanningAtPickup;
    }

    public OrderPriceInfo getPriceInfo() {
        return this.priceInfo;
    }

    public void setSchedulerEndTime(String schedulerEndTime) {
        this.schedulerEndTime = schedulerEndTime;
    }

    public String getReasonCode() {
        return this.reasonCode;
    }

    public void setSchedulerStartTime(String schedulerStartTime) {
        this.schedulerStartTime = schedulerStartTime;
    }

    public String getRejectedDescription() {
        return this.rejectedDescription;
    }

    public void setSignatureRequired(Boolean signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

    public RelatedInfo getRelatedInfo() {
        return this.relatedInfo;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public RestrictionInfo getRestrictionInfo() {
        return this.restrictionInfo;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getSchedulerEndTime() {
        return this.schedulerEndTime;
    }

    public void setTotalOrderQty(int totalOrderQty) {
        this.totalOrderQty = totalOrderQty;
    }

    public String getSchedulerStartTime() {
        return this.schedulerStartTime;
    }

    public void setTotes(List<Tote> totes) {
        // Stores the caller's list reference rather than copying it, so later changes to that list
        // show through getTotes.
        this.totes = totes;
    }

    public String getRelatedInfoValue() {
        // Turns the shopping time into a string by concatenation, or gives an empty string when
        // there is no related info.
        return this.relatedInfo != null ? relatedInfo.getShoppingTimeInMinutes() + "" : "";
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setUnattendedEligibility(Boolean unattendedEligibility) {
        this.unattendedEligibility = unattendedEligibility;
    }

    public String getEffectiveStatus() {
        // Delivery status wins when non-null and non-empty, so deliveryStatus "" with status "X"
        // yields "X". Otherwise status is returned as it is, which may be null.
        return deliveryStatus != null && !deliveryStatus.isEmpty() ? deliveryStatus : status;
    }

    public int getTenantId() {
        return this.tenantId;
    }

    public int getTotalOrderQty() {
        return this.totalOrderQty;
    }

    public List<Tote> getTotes() {
        return this.totes;
    }

    public String getTripId() {
        return this.tripId;
    }

    public boolean isColdChainEnabled() {
        return this.isColdChainEnabled;
    }

    public boolean isFinished() {
        // Finished means the effective status resolves to DELIVERED, REJECTED or USER_THANKED. The
        // == checks are null-safe, so if fromName gives null, none match and the result is false.
        TaskStatusType status = TaskStatusType.fromName(this.getEffectiveStatus());
        return TaskStatusType.DELIVERED == status || TaskStatusType.REJECTED == status || TaskStatusType.USER_THANKED == status;
    }

    public boolean isContactlessDelivery() {
        return this.contactlessDelivery;
    }

    public boolean isReturnable() {
        return this.returnable;
    }

    public boolean isScanningAtDropOff() {
        return this.scanningAtDropOff;
    }

    public boolean isScanningAtPickup() {
        return this.scanningAtPickup;
    }

    public Boolean getSignatureRequired() {
        return this.signatureRequired;
    }

    public Boolean getUnattendedEligibility() {
        return this.unattendedEligibility;
    }

    public void setBillingInfo(BillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }

    public void setColdChainEnabled(boolean coldChainEnabled) {
        this.isColdChainEnabled = coldChainEnabled;
    }

    public long getActualDeliveryTime() {
        return this.actualDeliveryTime;
    }

    public void setContactlessDelivery(boolean contactlessDelivery) {
        this.contactlessDelivery = contactlessDelivery;
    }

    public long getArrivedAtCustomerLocationTime() {
        return this.arrivedAtCustomerLocationTime;
    }

    public void setCustomerEndTime(long customerEndTime) {
        this.customerEndTime = customerEndTime;
    }

    public BillingInfo getBillingInfo() {
        return this.billingInfo;
    }

    public void setCustomerInfo(Customer customerInfo) {
        this.customerInfo = customerInfo;
    }

    @Override
    public int compareTo(Object o) {
        // Orders tasks lexicographically by the raw deliveryStatus, not by the effective status.
        // The argument must be a Task, and both tasks need a non-null deliveryStatus for
        // String.compareTo.
        Task other = (Task) o;
        return this.deliveryStatus.compareTo(other.deliveryStatus);
    }

    // Prefers the customer's phone number, falling back to the dispatcher's.
    public String getContactPhone() {
        // An empty primary phone also triggers the fallback, and the result is null when the
        // dispatcher number is unset too.
        if (this.customerInfo != null && this.customerInfo.getPrimaryPhone() != null
                && !this.customerInfo.getPrimaryPhone().isEmpty()) {
            return this.customerInfo.getPrimaryPhone();
        }
        return this.dispatcherContactNo;
    }

    public void setDeliveryInstructions(String deliveryInstructions) {
        this.deliveryInstructions = deliveryInstructions;
    }

    public long getCustomerEndTime() {
        return this.customerEndTime;
    }

    public void setDeliveryPriority(DeliveryPriority deliveryPriority) {
        this.deliveryPriority = deliveryPriority;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Classes must match exactly, so an instance of a subclass never equals a plain Task.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        Task task = (Task) obj;
        // Requires matching identifiers, schedule strings, order lines, customer, billing, price,
        // reason and status fields. Enums and primitives compare directly and the rest use
        // null-safe Objects.equals, so order lines must hold equal items in the same order. The
        // scanning and contactless flags, totes, drop-off ETA and delivery priority play no part.
        if (this.primaryKey != task.primaryKey || this.dropNumber != task.dropNumber || this.totalOrderQty != task.totalOrderQty || !Objects.equals(this.packageIdentifier, task.packageIdentifier) || !Objects.equals(isColdChainEnabled, task.isColdChainEnabled) || !Objects.equals(this.id, task.id) || !Objects.equals(this.orderId, task.orderId) || !Objects.equals(this.estDeliveryTime, task.estDeliveryTime) || !Objects.equals(this.schedulerStartTime, task.schedulerStartTime) || !Objects.equals(this.schedulerEndTime, task.schedulerEndTime) || !Objects.equals(this.deliveryInstructions, task.deliveryInstructions) || this.orderType != task.orderType || !Objects.equals(this.orderLines, task.orderLines) || !Objects.equals(this.customerInfo, task.customerInfo) || !Objects.equals(this.doorStepTime, task.doorStepTime) || !Objects.equals(this.billingInfo, task.billingInfo) || !Objects.equals(this.priceInfo, task.priceInfo) || !Objects.equals(this.reasonCode, task.reasonCode) || !Objects.equals(this.rejectedDescription, task.rejectedDescription) || this.eventStatus != task.eventStatus || !Objects.equals(this.dispatcherContactNo, task.dispatcherContactNo) || !Objects.equals(this.tripId, task.tripId) || !Objects.equals(this.status, task.status) || !Objects.equals(this.deliveryStatus, task.deliveryStatus) || !Objects.equals(this.storeId, task.storeId) || !Objects.equals(this.customerEndTime, task.customerEndTime)) {
            return false;
        }
        return true;
    }

    public Customer getCustomerInfo() {
        return this.customerInfo;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getDeliveryInstructions() {
        return this.deliveryInstructions;
    }

    public void setDispatcherContactNo(String dispatcherContactNo) {
        this.dispatcherContactNo = dispatcherContactNo;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public DeliveryPriority getDeliveryPriority() {
        return this.deliveryPriority;
    }

    public void setDropNumber(int dropNumber) {
        this.dropNumber = dropNumber;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives and folds every listed field, with order lines hashed
        // by their list contents.
        return Objects.hash(this.primaryKey, this.id, this.dropNumber, this.orderId, this.estDeliveryTime, this.schedulerStartTime, this.schedulerEndTime, this.deliveryInstructions, this.orderType, this.totalOrderQty, this.orderLines, this.customerInfo, this.doorStepTime, this.billingInfo, this.priceInfo, this.reasonCode, this.rejectedDescription, this.eventStatus, this.dispatcherContactNo, this.tripId, this.status, this.deliveryStatus, this.storeId, this.packageIdentifier, this.isColdChainEnabled, this.tenantId, this.customerEndTime);
    }

    public void setDropOffEta(long dropOffEta) {
        this.dropOffEta = dropOffEta;
    }

    public String getDeliveryStatus() {
        return this.deliveryStatus;
    }

    public void setEstDeliveryTime(String estDeliveryTime) {
        this.estDeliveryTime = estDeliveryTime;
    }

    public void setEventStatus(TaskEventStatusType eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoadedLocation(LoadedLocationType loadedLocation) {
        this.loadedLocation = loadedLocation;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderLines(List<OrderItem> orderLines) {
        // Stores the given list itself, so changes the caller makes afterwards alter this task's
        // order lines, its equality and its hash.
        this.orderLines = orderLines;
    }

    public String getDispatcherContactNo() {
        return this.dispatcherContactNo;
    }

    public void setOrderSize(OrderSize orderSize) {
        this.orderSize = orderSize;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public int getDropNumber() {
        return this.dropNumber;
    }

    public void setOrderlineDisplayed(Boolean isOrderLineDisplay) {
        // Unboxes its Boolean argument into the primitive field, so passing null throws
        // NullPointerException.
        this.orderlineDisplay = isOrderLineDisplay;
    }

    public long getDropOffEta() {
        return this.dropOffEta;
    }

    public void setPackageIdentifier(String packageIdentifier) {
        this.packageIdentifier = packageIdentifier;
    }

    public void setPriceInfo(OrderPriceInfo priceInfo) {
        // Can replace the non-null default price info with null, and getPriceInfo returns whatever
        // is stored.
        this.priceInfo = priceInfo;
    }

    public String getEstDeliveryTime() {
        return this.estDeliveryTime;
    }

    public void setPrimaryKey(long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public LoadedLocationType getLoadedLocation() {
        return this.loadedLocation;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setRejectedDescription(String rejectedDescription) {
        this.rejectedDescription = rejectedDescription;
    }

    public List<OrderItem> getOrderLines() {
        return this.orderLines;
    }

    public void setRelatedInfo(RelatedInfo relatedInfo) {
        this.relatedInfo = relatedInfo;
    }

    public OrderSize getOrderSize() {
        return this.orderSize;
    }

    public void setRestrictionInfo(RestrictionInfo restrictionInfo) {
        this.restrictionInfo = restrictionInfo;
    }

    public OrderType getOrderType() {
        // A null order type is reported as OrderType.UNKNOWN. equals and hashCode use the raw
        // field, where null and UNKNOWN differ.
        return this.orderType == null ? OrderType.UNKNOWN : this.orderType;
    }

    public void setReturnable(boolean returnable) {
        this.returnable = returnable;
    }

    public String getStatus() {
        return this.status;
    }

    public TaskEventStatusType getEventStatus() {
        return this.eventStatus;
    }
}
