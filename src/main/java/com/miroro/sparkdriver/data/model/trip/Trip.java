/*
 * Mutable trip record covering identifiers, status, mileage and timing figures, task lists,
 * pricing, payment and fraud-check settings, filled through setters or JSON mapping and read
 * through getters. A few methods derive answers rather than return fields: rounded travel time,
 * presence checks on tasks, start point and cancellations, and whether the status counts as
 * started. Trips are equal and hash alike by tripId alone, and sort by tripStartDateTime.
 */
package com.miroro.sparkdriver.data.model.trip;

import com.google.gson.annotations.SerializedName;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.earnings.TransactionStatus;
import com.miroro.sparkdriver.data.model.earnings.TransactionStatusUpdate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Implements raw Comparable, so compareTo accepts any Object and casts it; passing anything but a
 * Trip throws ClassCastException.
 */
public class Trip implements Comparable, Serializable {

    private String tripId;
    private String displayTripId;
    private TripStatus status;
    private String tripExternalId;
    /**
     * Both calculated totals are primitives defaulting to 0.0, which
     * hasCalculatedMileageAndTravelTime treats as absent.
     */
    private double totalCalculatedMileage;
    private double totalCalculatedTravelTime;
    private Long tripStartDateTime;
    private Long storeArrivalTime;
    private List<EvviVo> shoppingTasks;
    private List<Task> deliveryTasks;
    private List<DisplayPriceBreakupItem> displayPriceBreakup;
    /**
     * Planned mileage starts at 0 rather than null, so getTotalPlannedMileage returns 0 until a
     * value is set.
     */
    private Double totalPlannedMileage = 0D;
    private Double totalActualMileage;
    private Long actualCompletedTime;
    private Long actualStartTime;
    private boolean contactlessLoading;
    private String tripStatus;
    /**
     * Payment status starts as PENDING and both dates below start at the moment the object is
     * constructed, until overwritten.
     */
    private String paymentStatus = "PENDING";
    private Date paymentDate = new Date();
    private Date acceptedDate = new Date();
    private OfferPrice offerPrice;
    private PriceBreakup priceBreakup;
    /**
     * Read from and written to JSON under the key clientEventLatestTimeStamp, not
     * lastModifiedDate.
     */
    @SerializedName("clientEventLatestTimeStamp")
    private Long lastModifiedDate;
    private Double amount;
    /**
     * Starts as DISABLED, so the getter returns null only if null is assigned later.
     */
    private TripPickReadyStatus tripPickReadyStatus = TripPickReadyStatus.DISABLED;
    private Date displayShiftStart;
    private int totalCanceledTasks;
    private int totalOrders;
    private int totalDeliveryTasks;
    private boolean isScanningMandatoryAtPickup;
    /**
     * Unlike the boxed start time, the end time is a primitive, so it reads as 0 when never set.
     */
    private long tripEndDateTime;
    private int fraudArrivedAtStoreMaxRetryCount;
    private int fraudArrivedAtCustomerLocationMaxRetryCount;
    private DeliveryStartPoint deliveryStartPoint;
    private TransactionStatus transactionStatus;
    private TransactionStatusUpdate transactionStatusUpdate;
    private String waitTimeMessage;
    private String vendorDeepLinkUrl;
    private Date date;
    private String orderId;
    private boolean fraudDetectionEnabled = false;

    public double getTotalCalculatedMileage() {
        return totalCalculatedMileage;
    }

    public int getTotalCalculatedTravelTime() {
        // Rounds to two decimals with HALF_DOWN, then intValue drops the fraction: 12.7 becomes
        // 12.70 then 12, 12.996 becomes 13.00 then 13, and 12.995 rounds down to 12.99 then 12. So
        // the result is truncation except within half a hundredth below the next whole number.
        BigDecimal bd = BigDecimal.valueOf(totalCalculatedTravelTime).setScale(2, RoundingMode.HALF_DOWN);
        return bd.intValue();
    }

    public int getTotalDeliveryTasks() {
        return totalDeliveryTasks;
    }

    public int getTotalOrders() {
        return totalOrders;
    }

    public Double getTotalPlannedMileage() {
        return totalPlannedMileage;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public TransactionStatusUpdate getTransactionStatusUpdate() {
        return transactionStatusUpdate;
    }

    public long getTripEndDateTime() {
        return tripEndDateTime;
    }

    public String getTripExternalId() {
        return tripExternalId;
    }

    public String getTripId() {
        return tripId;
    }

    public TripPickReadyStatus getTripPickReadyStatus() {
        return tripPickReadyStatus;
    }

    public Long getTripStartDateTime() {
        return tripStartDateTime;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public String getVendorDeepLinkUrl() {
        return vendorDeepLinkUrl;
    }

    public String getWaitTimeMessage() {
        return waitTimeMessage;
    }

    public boolean hasCanceledTasks() {
        // True for one or more cancelled tasks; zero or a negative count gives false.
        return totalCanceledTasks > 0;
    }

    public boolean hasDeliveryStartPoint() {
        return this.deliveryStartPoint != null;
    }

    public boolean hasDeliveryTasks() {
        // A null list and an empty list both count as having no delivery tasks.
        return deliveryTasks != null && !deliveryTasks.isEmpty();
    }

    public boolean hasCalculatedMileageAndTravelTime() {
        // Requires both values to be nonzero; an unset field stays at 0.0, so either one missing
        // gives false.
        return totalCalculatedMileage != 0 && totalCalculatedTravelTime != 0;
    }

    public boolean isStatusActive() {
        // The null check keeps a null status from reaching TripStatus.isStartedTrip and reports it
        // as not active.
        return status != null && TripStatus.isStartedTrip(status);
    }

    public boolean isContactlessLoading() {
        return contactlessLoading;
    }

    public boolean isScanningMandatoryAtPickup() {
        return isScanningMandatoryAtPickup;
    }

    public void setContactlessLoading(boolean contactlessLoading) {
        this.contactlessLoading = contactlessLoading;
    }

    public void setDeliveryStartPoint(DeliveryStartPoint deliveryStartPoint) {
        this.deliveryStartPoint = deliveryStartPoint;
    }

    public void setDeliveryTasks(List<Task> deliveryTasks) {
        this.deliveryTasks = deliveryTasks;
    }

    public void setDisplayShiftStart(Date displayShiftStart) {
        this.displayShiftStart = displayShiftStart;
    }

    public Long getActualCompletedTime() {
        return actualCompletedTime;
    }

    public void setDisplayTripId(String displayTripId) {
        this.displayTripId = displayTripId;
    }

    public Long getActualStartTime() {
        return actualStartTime;
    }

    public void setFraudArrivedAtCustomerLocationMaxRetryCount(int fraudArrivedAtCustomerLocationMaxRetryCount) {
        this.fraudArrivedAtCustomerLocationMaxRetryCount = fraudArrivedAtCustomerLocationMaxRetryCount;
    }

    public Double getAmount() {
        return amount;
    }

    public void setFraudArrivedAtStoreMaxRetryCount(int fraudArrivedAtStoreMaxRetryCount) {
        this.fraudArrivedAtStoreMaxRetryCount = fraudArrivedAtStoreMaxRetryCount;
    }

    @Override
    public int compareTo(Object o) {
        Trip t = (Trip) o;
        // Orders trips by ascending start time. Both Long values are unboxed here, so either trip
        // lacking a start time throws NullPointerException; callers sorting trips must make sure
        // every start time is set.
        return Long.compare(this.tripStartDateTime, t.tripStartDateTime);
    }

    public Date getDate() {
        return date;
    }

    public void setFraudDetectionEnabled(boolean fraudDetectionEnabled) {
        this.fraudDetectionEnabled = fraudDetectionEnabled;
    }

    public DeliveryStartPoint getDeliveryStartPoint() {
        return deliveryStartPoint;
    }

    public void setLastModifiedDate(Long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing classes exactly means an instance of a subclass never equals a plain Trip, and
        // vice versa.
        if (obj == null || getClass() != obj.getClass()) return false;
        Trip trip = (Trip) obj;
        // Identity is tripId alone; this trip's tripId must be non-null or this line throws, while
        // a null tripId on the other trip just yields false.
        return tripId.equals(trip.tripId);
    }

    public List<Task> getDeliveryTasks() {
        return deliveryTasks;
    }

    public void setOfferPrice(OfferPrice offerPrice) {
        this.offerPrice = offerPrice;
    }

    public List<DisplayPriceBreakupItem> getDisplayPriceBreakup() {
        return displayPriceBreakup;
    }

    public void setScanningMandatoryAtPickup(boolean scanningMandatoryAtPickup) {
        isScanningMandatoryAtPickup = scanningMandatoryAtPickup;
    }

    public Date getDisplayShiftStart() {
        return displayShiftStart;
    }

    public void setShoppingTasks(List<EvviVo> shoppingTasks) {
        this.shoppingTasks = shoppingTasks;
    }

    @Override
    public int hashCode() {
        // Hashes only tripId to stay consistent with equals; Objects.hash gives a fixed value for
        // a null id instead of throwing.
        return Objects.hash(tripId);
    }

    public void setStatus(TripStatus status) {
        this.status = status;
    }

    public String getDisplayTripId() {
        return displayTripId;
    }

    public void setTotalActualMileage(double totalActualMileage) {
        // The primitive argument is boxed, so this setter can never store null in
        // totalActualMileage.
        this.totalActualMileage = totalActualMileage;
    }

    public void setTotalDeliveryTasks(int totalDeliveryTasks) {
        this.totalDeliveryTasks = totalDeliveryTasks;
    }

    public void setTotalPlannedMileage(Double totalPlannedMileage) {
        this.totalPlannedMileage = totalPlannedMileage;
    }

    public void setTripExternalId(String tripExternalId) {
        this.tripExternalId = tripExternalId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripPickReadyStatus(TripPickReadyStatus tripPickReadyStatus) {
        this.tripPickReadyStatus = tripPickReadyStatus;
    }

    public int getFraudArrivedAtCustomerLocationMaxRetryCount() {
        return fraudArrivedAtCustomerLocationMaxRetryCount;
    }

    public void setTripStartDateTime(Long tripStartDateTime) {
        this.tripStartDateTime = tripStartDateTime;
    }

    public void setWaitTimeMessage(String waitTimeMessage) {
        this.waitTimeMessage = waitTimeMessage;
    }

    public int getFraudArrivedAtStoreMaxRetryCount() {
        return fraudArrivedAtStoreMaxRetryCount;
    }

    public boolean isFraudDetectionEnabled() {
        return fraudDetectionEnabled;
    }

    public Long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public OfferPrice getOfferPrice() {
        return offerPrice;
    }

    public List<EvviVo> getShoppingTasks() {
        return shoppingTasks;
    }

    public TripStatus getStatus() {
        return status;
    }

    public Long getStoreArrivalTime() {
        return storeArrivalTime;
    }

    public Double getTotalActualMileage() {
        return totalActualMileage;
    }
}
