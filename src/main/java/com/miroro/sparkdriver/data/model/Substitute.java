/*
 * Describes one substitute product offered for a return line, as Gson maps it: identifiers,
 * quantity, prices, unit of measure, age flag and per-line UPC details. Equality and hashing cover
 * ten fields, while imageUrl stays outside both. Two substitutes differing only in image therefore
 * compare equal.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Substitute implements Serializable  {

    /**
     * Read and written under the JSON key ageRestrFlag.
     */
    @SerializedName("ageRestrFlag")
    private String ageRestrictedFlag;
    public List<LineUPCDetails> lineDespenseDetails;
    private String description;
    private Long itemId;
    private Long itemPk;
    private int quantity;
    /**
     * The accessors name this taskId, but Gson binds the field by its own name task_id unless a
     * naming policy says otherwise.
     */
    private String task_id;
    private double totalPrice;
    private double unitPrice;
    private String uom;

    public String getAgeRestrictedFlag() {
        return ageRestrictedFlag;
    }

    public String getDescription() {
        return description;
    }

    public Long getItemId() {
        return itemId;
    }

    public Long getItemPk() {
        return itemPk;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Substitute that = (Substitute) obj;
        // Prices go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0. Lists and
        // objects use null-safe Objects.equals, so for standard lists the detail list matches only
        // with equal elements in the same order.
        return Double.compare(that.unitPrice, unitPrice) == 0
                && Double.compare(that.totalPrice, totalPrice) == 0
                && quantity == that.quantity
                && Objects.equals(lineDespenseDetails, that.lineDespenseDetails)
                && Objects.equals(task_id, that.task_id)
                && Objects.equals(itemPk, that.itemPk)
                && Objects.equals(itemId, that.itemId)
                && Objects.equals(description, that.description)
                && Objects.equals(uom, that.uom)
                && Objects.equals(ageRestrictedFlag, that.ageRestrictedFlag);
    }

    public String getTaskId() {
        return task_id;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the doubles, and Double.hashCode agrees with the Double.compare
        // checks in equals, so equal substitutes hash alike.
        return Objects.hash(lineDespenseDetails, task_id, itemPk, itemId, description, uom, unitPrice, totalPrice, quantity, ageRestrictedFlag);
    }

    public String getUom() {
        return uom;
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

    public void setItemPk(Long itemPk) {
        this.itemPk = itemPk;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTaskId(String taskId) {
        this.task_id = taskId;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /** The substitute's product image, as the returns list shows it. */
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
