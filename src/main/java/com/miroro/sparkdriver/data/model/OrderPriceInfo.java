/*
 * Holds six mutable float amounts for an order's pricing (total, raw total, discount, delivery
 * charges, tax and fees). It is serializable and compared by value across all six, and nothing
 * here derives one amount from another.
 */
package com.miroro.sparkdriver.data.model;

import java.io.Serializable;
import java.util.Objects;

public class OrderPriceInfo implements Serializable {
    /**
     * Amounts that are never set stay at 0.0f.
     */
    private float deliveryCharges;
    private float rawTotal;
    private float total;
    private float totalDiscount;
    private float totalFee;
    private float totalTax;

    public float getDeliveryCharges() {
        return this.deliveryCharges;
    }

    public float getRawTotal() {
        return this.rawTotal;
    }

    public float getTotal() {
        return this.total;
    }

    public float getTotalDiscount() {
        return this.totalDiscount;
    }

    public float getTotalFee() {
        return this.totalFee;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so subclass instances never equal a plain
        // OrderPriceInfo.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OrderPriceInfo orderPriceInfo = (OrderPriceInfo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching how
        // the boxed Floats in hashCode behave, so equal objects share a hash.
        if (Float.compare(orderPriceInfo.total, this.total) == 0 && Float.compare(orderPriceInfo.rawTotal, this.rawTotal) == 0 && Float.compare(orderPriceInfo.totalDiscount, this.totalDiscount) == 0 && Float.compare(orderPriceInfo.deliveryCharges, this.deliveryCharges) == 0 && Float.compare(orderPriceInfo.totalTax, this.totalTax) == 0 && Float.compare(orderPriceInfo.totalFee, this.totalFee) == 0) {
            return true;
        }
        return false;
    }

    public float getTotalTax() {
        return this.totalTax;
    }

    public void setDeliveryCharges(float deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public void setRawTotal(float rawTotal) {
        this.rawTotal = rawTotal;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares; the field order changes the hash value
        // but not the equals-hashCode contract.
        return Objects.hash(Float.valueOf(this.total), Float.valueOf(this.rawTotal), Float.valueOf(this.totalDiscount), Float.valueOf(this.deliveryCharges), Float.valueOf(this.totalTax), Float.valueOf(this.totalFee));
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setTotalDiscount(float totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public void setTotalTax(float totalTax) {
        this.totalTax = totalTax;
    }
}
