/*
 * Mutable, serializable line item holding a picked quantity and product identifiers; the JSON key
 * universalProductCode is mapped onto upc.
 */
package com.miroro.sparkdriver.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class LineUPCDetails implements Serializable {

    private int pickedQuantity;
    @SerializedName("universalProductCode")
    private String upc;
    private String productBarcode;
    private String ageRestrictedFlag;
    private Long productId;

    public int getPickedQuantity() {
        return pickedQuantity;
    }

    public String getProductBarcode() {
        return productBarcode;
    }

    public String getUpc() {
        return upc;
    }

    public void setAgeRestrictedFlag(String ageRestrictedFlag) {
        this.ageRestrictedFlag = ageRestrictedFlag;
    }

    public void setPickedQuantity(int pickedQuantity) {
        this.pickedQuantity = pickedQuantity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // LineUPCDetails.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LineUPCDetails that = (LineUPCDetails) obj;
        return pickedQuantity == that.pickedQuantity && Objects.equals(upc, that.upc) &&
                Objects.equals(productBarcode, that.productBarcode) && Objects.equals(ageRestrictedFlag, that.ageRestrictedFlag) && Objects.equals(productId, that.productId);
    }

    public void setProductBarcode(String productBarcode) {
        this.productBarcode = productBarcode;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects hash alike. Because
        // the setters change these fields, modifying an instance stored in a hash-based set or map
        // changes its hash.
        return Objects.hash(upc, productBarcode, pickedQuantity, ageRestrictedFlag, productId);
    }
}
