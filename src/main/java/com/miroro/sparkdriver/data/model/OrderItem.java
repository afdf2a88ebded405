/*
 * Describes one mutable, serializable order line with quantities, prices, product identity and
 * substitution data, and classifies it from its productType string. resolveProductType returns a
 * display category that can override the type with an age-restricted label, while getItemType maps
 * the same string onto OrderItemType and falls back to MISCELLANEOUS. equals and hashCode cover
 * the fields together, so two items are equal only when their values match.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class OrderItem implements Serializable {
    /**
     * This is the label resolveProductType returns for age-restricted items; as an instance field
     * it is also fed into hashCode.
     */
    private final String AGE_RESTRICTED_ITEM = "AGE RESTRICTED";
    /**
     * The JSON key ageRestrFlag maps onto this field; resolveProductType treats it as set only
     * when it reads "true" in any letter case.
     */
    @SerializedName("ageRestrFlag")
    private String ageRestrictedFlag;
    private String description;
    private String id;
    private Long itemId;
    /**
     * The list is public and has no accessors here, so callers read and write it directly; it
     * still takes part in equals and hashCode.
     */
    public List<LineUPCDetails> lineDespenseDetails;
    private String lineStatus;
    private int pickedQuantity;
    private String pickedUOM;
    private Long productId;
    private String productImageURL;
    private String productType;
    private int quantity;
    private int rejectedQuantity;
    private String returnReason;
    private int substitutedItemsQuantity;
    private List<Substitute> substitutedLines;
    private String taskId;
    private double totalPrice;
    private double totalTax;
    private String tripId;
    private UnitOfMeasureType unitOfMeasureType;
    private double unitPrice;
    private String uom;
    private String upc;

    public double getUnitPrice() {
        return this.unitPrice;
    }

    public String getUom() {
        return this.uom;
    }

    /**
     * Null and an empty list both count as having no substitutes.
     */
    public boolean hasSubstitutedLines() {
        List<Substitute> lines = this.substitutedLines;
        return lines != null && !lines.isEmpty();
    }

    /**
     * The match is exact and case-sensitive against the enum name, so "alcohol" or a null
     * productType gives false.
     */
    public boolean isAlcohol() {
        String type = this.productType;
        return type != null && type.equals(OrderItemType.ALCOHOL.name());
    }

    /**
     * Uses the same exact-name test as isAlcohol, against PHARMACY.
     */
    public boolean isPharmacy() {
        String type = this.productType;
        return type != null && type.equals(OrderItemType.PHARMACY.name());
    }

    public void setAgeRestrictedFlag(String ageRestrictedFlag) {
        this.ageRestrictedFlag = ageRestrictedFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setPickedQuantity(int pickedQuantity) {
        this.pickedQuantity = pickedQuantity;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductImageURL(String productImageURL) {
        this.productImageURL = productImageURL;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRejectedQuantity(int rejectedQuantity) {
        this.rejectedQuantity = rejectedQuantity;
    }

    public void setSubstitutedItemsQuantity(int substitutedItemsQuantity) {
        this.substitutedItemsQuantity = substitutedItemsQuantity;
    }

    public void setSubstitutedLines(List<Substitute> substitutedLines) {
        this.substitutedLines = substitutedLines;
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

    public void setUnitOfMeasureType(UnitOfMeasureType unitOfMeasureType) {
        this.unitOfMeasureType = unitOfMeasureType;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getAgeRestrictedFlag() {
        return this.ageRestrictedFlag;
    }

    public String getDescription() {
        return this.description;
    }

    public Long getItemId() {
        return this.itemId;
    }

    public String getLineStatus() {
        return this.lineStatus;
    }

    public int getPickedQuantity() {
        return this.pickedQuantity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
        // OrderItem.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OrderItem orderItem = (OrderItem) obj;
        // Doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps this in step with the boxed values hashCode uses; the enum unit type is compared
        // by identity.
        if (Double.compare(orderItem.unitPrice, this.unitPrice) == 0 && Double.compare(orderItem.totalPrice, this.totalPrice) == 0 && Double.compare(orderItem.totalTax, this.totalTax) == 0 && this.quantity == orderItem.quantity && this.pickedQuantity == orderItem.pickedQuantity && this.rejectedQuantity == orderItem.rejectedQuantity && this.substitutedItemsQuantity == orderItem.substitutedItemsQuantity && Objects.equals(this.AGE_RESTRICTED_ITEM, this.AGE_RESTRICTED_ITEM) && Objects.equals(this.lineDespenseDetails, orderItem.lineDespenseDetails) && Objects.equals(this.id, orderItem.id) && Objects.equals(this.productId, orderItem.productId) && Objects.equals(this.upc, orderItem.upc) && Objects.equals(this.description, orderItem.description) && Objects.equals(this.itemId, orderItem.itemId) && Objects.equals(this.uom, orderItem.uom) && Objects.equals(this.pickedUOM, orderItem.pickedUOM) && Objects.equals(this.ageRestrictedFlag, orderItem.ageRestrictedFlag) && Objects.equals(this.substitutedLines, orderItem.substitutedLines) && Objects.equals(this.lineStatus, orderItem.lineStatus) && Objects.equals(this.productType, orderItem.productType) && Objects.equals(this.taskId, orderItem.taskId) && Objects.equals(this.tripId, orderItem.tripId) && Objects.equals(this.productImageURL, orderItem.productImageURL) && this.unitOfMeasureType == orderItem.unitOfMeasureType && Objects.equals(this.returnReason, orderItem.returnReason)) {
            return true;
        }
        return false;
    }

    public String getPickedUOM() {
        return this.pickedUOM;
    }

    public Long getProductId() {
        return this.productId;
    }

    public String getId() {
        return this.id;
    }

    public String getProductImageURL() {
        return this.productImageURL;
    }

    @Override
    public int hashCode() {
        // Boxes the primitives for Objects.hash so that items equal under equals hash alike.
        return Objects.hash(this.AGE_RESTRICTED_ITEM, this.lineDespenseDetails, this.id, this.productId, this.upc, this.description, this.itemId, Double.valueOf(this.unitPrice), Double.valueOf(this.totalPrice), Double.valueOf(this.totalTax), Integer.valueOf(this.quantity), this.uom, Integer.valueOf(this.pickedQuantity), this.pickedUOM, Integer.valueOf(this.rejectedQuantity), this.ageRestrictedFlag, this.substitutedLines, this.lineStatus, this.productType, Integer.valueOf(this.substitutedItemsQuantity), this.taskId, this.tripId, this.productImageURL, this.unitOfMeasureType, this.returnReason);
    }

    /**
     * Flag "TRUE" with type "CHILLED" gives "AGE RESTRICTED"; flag "true" with "ALCOHOL" gives
     * "ALCOHOL", because returned, unavailable, pharmacy and alcohol types keep their own name;
     * flag null with an empty type gives "MISCELLANEOUS". Unlike getItemType, an unrecognised
     * non-empty type string is returned unchanged.
     */
    public String resolveProductType() {
        // Starts true and is cleared if the flag is not "true" or the type is one of the four
        // excluded ones.
        boolean ageRestricted = true;
        String flag = this.ageRestrictedFlag;
        if (!(flag != null ? flag.equalsIgnoreCase("true") : false) || OrderItemType.RETURNED.name().equals(this.productType) || OrderItemType.UNAVAILABLE_ITEMS.name().equals(this.productType) || OrderItemType.PHARMACY.name().equals(this.productType) || OrderItemType.ALCOHOL.name().equals(this.productType)) {
            ageRestricted = false;
        }
        // Age restriction wins over productType; otherwise a null or empty type becomes the
        // MISCELLANEOUS name.
        return ageRestricted ? this.AGE_RESTRICTED_ITEM : (this.productType == null || this.productType.isEmpty()) ? OrderItemType.MISCELLANEOUS.name() : this.productType;
    }

    /**
     * Ignores the age flag; a null, empty or unrecognised productType maps to MISCELLANEOUS, so
     * "FROZEN" gives FROZEN but "frozen" does not.
     */
    public OrderItemType getItemType() {
        OrderItemType orderItemType;
        if (this.productType == null || this.productType.isEmpty()) {
            orderItemType = OrderItemType.MISCELLANEOUS;
        } else {
            try {
                // valueOf is case-sensitive and throws IllegalArgumentException for any name not
                // among the constants, which is caught below.
                orderItemType = OrderItemType.valueOf(this.productType);
            } catch (IllegalArgumentException e) {
                orderItemType = OrderItemType.MISCELLANEOUS;
            }
        }
        return orderItemType;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public int getRejectedQuantity() {
        return this.rejectedQuantity;
    }

    public int getSubstitutedItemsQuantity() {
        return this.substitutedItemsQuantity;
    }

    /**
     * Returns the held list itself, so changes made through it alter this item's equality and
     * hash.
     */
    public List<Substitute> getSubstitutedLines() {
        return this.substitutedLines;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public double getTotalPrice() {
        return this.totalPrice;
    }

    public double getTotalTax() {
        return this.totalTax;
    }

    public String getTripId() {
        return this.tripId;
    }
}
