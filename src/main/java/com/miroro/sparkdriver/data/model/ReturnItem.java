/*
 * Holds one returnable order line as Gson maps it from JSON. It carries product identity,
 * quantities, prices, reject and return reasons, and the substitutes offered for it. Equality and
 * hashing rest on the upc alone, so a hash-based collection treats two lines with the same upc as
 * one. isFullyRejected compares the count set by setRejectedQuantity against the initial count.
 * The barcode and upc getters turn null into an empty string.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReturnItem implements Serializable {

    /**
     * Gson reads and writes this field under the JSON key ageRestrFlag, not under the field's own
     * name.
     */
    @SerializedName("ageRestrFlag")
    private String ageRestrictedFlag;
    private String description;
    private int initialQuantity;
    private boolean isChecked;
    private Long itemId;
    private String productBarcode;
    private Long productId;
    private String productImageURL;
    private OrderItemType productType;
    private String rejectReasonCode;
    /**
     * Starts at zero, so until a rejection is recorded the item counts as fully rejected only when
     * its initial quantity is also zero.
     */
    private int rejectedQuantity = 0;
    private String returnReason;
    private List<Substitute> substituteList;
    private String taskId;
    private double totalPrice;
    private String tripId;
    private double unitPrice;
    private String uom;
    private String upc;
    private Task task;

    /**
     * True only when the whole initial quantity was rejected: initial 3 with rejected 3 gives
     * true, and rejected 2 gives false. A rejected count above the initial one also gives false.
     */
    public boolean isFullyRejected() {
        return initialQuantity == rejectedQuantity;
    }

    public void setAgeRestrictedFlag(String ageRestrictedFlag) {
        this.ageRestrictedFlag = ageRestrictedFlag;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInitialQuantity(int initialQuantity) {
        this.initialQuantity = initialQuantity;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setProductBarcode(String productBarcode) {
        this.productBarcode = productBarcode;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductImageURL(String productImageURL) {
        this.productImageURL = productImageURL;
    }

    public void setProductType(OrderItemType productType) {
        this.productType = productType;
    }

    public void setRejectReasonCode(String rejectReasonCode) {
        this.rejectReasonCode = rejectReasonCode;
    }

    public void setRejectedQuantity(int rejectedQuantity) {
        this.rejectedQuantity = rejectedQuantity;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public void setSubstituteList(List<Substitute> substituteList) {
        this.substituteList = substituteList;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public String getAgeRestrictedFlag() {
        return ageRestrictedFlag;
    }

    public String getDescription() {
        return description;
    }

    public int getInitialQuantity() {
        return initialQuantity;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getProductBarcode() {
        // Null becomes an empty string, so callers can compare or display the barcode without a
        // null check.
        return productBarcode == null ? "" : productBarcode;
    }

    /**
     * Equality depends only on upc. This item's upc must match the other item's upc.
     * An item without a upc equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ReturnItem that = (ReturnItem) obj;
        // Two items whose upc is null both report an empty string from getUpc yet stay unequal. An
        // explicitly set empty upc, by contrast, matches another empty one.
        if (upc != null) {
            return upc.equals(that.upc);
        }
        return false;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductImageURL() {
        return productImageURL;
    }

    public OrderItemType getProductType() {
        return productType;
    }

    @Override
    public int hashCode() {
        // Keyed on upc alone so it agrees with equals, and a null upc gives 0.
        return (upc != null ? upc.hashCode() : 0);
    }

    public String getRejectReasonCode() {
        return rejectReasonCode;
    }

    public int getRejectedQuantity() {
        return rejectedQuantity;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public List<Substitute> getSubstituteList() {
        return substituteList;
    }

    public String getTaskId() {
        return taskId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getTripId() {
        return tripId;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getUom() {
        return uom;
    }

    public String getUpc() {
        // Reports a missing upc as an empty string, while equals and hashCode read the raw field
        // instead.
        return upc == null ? "" : upc;
    }

}
