/*
 * Serializable holder of a service type, a shopping time in minutes and a store arrival time; the
 * arrival time is a Long that may be null, while shopping minutes default to 0.
 */
package com.miroro.sparkdriver.data.model;

import java.io.Serializable;

public class RelatedInfo implements Serializable {
    private ServiceType serviceType;
    private int shoppingTimeInMinutes;
    private Long storeArrivalTime;

    public ServiceType getServiceType() {
        return this.serviceType;
    }

    public int getShoppingTimeInMinutes() {
        return this.shoppingTimeInMinutes;
    }

    public Long getStoreArrivalTime() {
        return this.storeArrivalTime;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
