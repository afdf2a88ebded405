/*
 * Mutable bean of trip strings (order number, customer and shopper phones, user id and name) that
 * PickingSDK.startPicking serializes with Gson into tripInfoString. Gson reads the private fields
 * by name, so renaming a field changes the JSON keys. With Gson's default settings, null fields
 * are left out of the output.
 */
package com.miroro.gif.model;

public class TripInfo {
    private String customerOrderNbr;

    public String getCustomerOrderNbr() {
        return this.customerOrderNbr;
    }

    public void setCustomerOrderNbr(String customerOrderNbr) {
        this.customerOrderNbr = customerOrderNbr;
    }

    public String getCustomerPhoneNbr() {
        return this.customerPhoneNbr;
    }

    public void setCustomerPhoneNbr(String customerPhoneNbr) {
        this.customerPhoneNbr = customerPhoneNbr;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShopperPhoneNbr() {
        return this.shopperPhoneNbr;
    }

    public void setShopperPhoneNbr(String shopperPhoneNbr) {
        this.shopperPhoneNbr = shopperPhoneNbr;
    }

    private String customerPhoneNbr;
    private String userId;
    private String userName;
    private String shopperPhoneNbr;


}
